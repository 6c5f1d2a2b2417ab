/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * can be passed as a function.
 */
package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 Activity 默认的 ViewModelProvider.Factory
 */
internal class EcgViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
