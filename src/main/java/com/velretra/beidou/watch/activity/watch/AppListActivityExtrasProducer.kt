/*
 * Acts as a function that supplies CreationExtras for building a ViewModel tied to the given
 * activity.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

//用于获取ViewModel的创建信息
class AppListActivityExtrasProducer constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras{
        // A null producer falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
