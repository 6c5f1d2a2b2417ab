/*
 * Supplies ViewModel creation extras from the given producer, and uses the activity's defaults
 * when the producer is absent or returns null.
 */
package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供 CreationExtras，未指定或返回空时使用 Activity 默认值
 */
internal class EcgViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
