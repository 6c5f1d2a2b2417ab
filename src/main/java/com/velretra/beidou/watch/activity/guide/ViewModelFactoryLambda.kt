/*
 * Hands the activity's default view model provider factory to code that creates view models
 * lazily.
 */
package com.velretra.beidou.watch.activity.guide

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryLambda(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity each time invoke runs.
        return activity.defaultViewModelProviderFactory
    }
}
