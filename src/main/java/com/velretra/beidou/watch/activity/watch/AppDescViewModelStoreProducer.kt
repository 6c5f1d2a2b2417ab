/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it share that
 * activity's store.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 Activity 的 ViewModelStore
 */
internal class AppDescViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
