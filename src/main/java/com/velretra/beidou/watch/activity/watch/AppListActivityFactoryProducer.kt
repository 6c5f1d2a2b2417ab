/*
 * Acts as a function that returns the factory used to build ViewModels for the given activity.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

//处理ViewModel的创建逻辑
class AppListActivityFactoryProducer constructor(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory{
        // The property is read on every call, and this class keeps no copy of the factory.
        return (thisViewModels.defaultViewModelProviderFactory)
    }
}
