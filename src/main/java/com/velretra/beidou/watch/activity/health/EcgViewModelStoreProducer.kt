/*
 * Returns the activity's ViewModelStore on each call, which scopes ViewModels to this activity.
 */
package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 Activity 的 ViewModelStore
 */
internal class EcgViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
