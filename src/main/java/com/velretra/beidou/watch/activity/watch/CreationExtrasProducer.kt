/*
 * Supplies view-model creation extras at call time, using the given producer when present and
 * otherwise the activity's defaults.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                             private val owner: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
