/*
 * Returns the activity's default ViewModelProvider.Factory. The factory is read at each call
 * rather than captured at construction.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CustomSemicircleActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
