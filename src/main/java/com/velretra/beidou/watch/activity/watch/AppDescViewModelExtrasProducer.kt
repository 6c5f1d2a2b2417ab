/*
 * Uses the caller's CreationExtras when a producer is given and yields non-null. A null producer
 * or a null result falls back to the activity's defaults.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用传入的 CreationExtras，否则使用 Activity 默认的
 */
internal class AppDescViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
