/*
 * Returns the activity's defaultViewModelProviderFactory whenever invoked, not a value captured
 * when this object was constructed.
 */
package com.velretra.beidou.watch.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactorySecond(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
