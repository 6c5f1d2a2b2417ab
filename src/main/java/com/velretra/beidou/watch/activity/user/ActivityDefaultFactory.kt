/*
 * Hands out the activity's default ViewModelProvider.Factory, which is read from the activity on
 * each invocation.
 */
package com.velretra.beidou.watch.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
