/*
 * Acts as a function that returns the given activity's ViewModelStore, where its ViewModels are
 * kept.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

//提供Activity的ViewModelStore
class AppListActivityStoreProducer constructor(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
