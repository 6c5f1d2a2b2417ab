/*
 * Returns the activity's default ViewModelProvider.Factory on each call, wherever a
 * factory-producer lambda is expected.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 Activity 默认的 ViewModelProvider.Factory
 */
internal class AppDescViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
