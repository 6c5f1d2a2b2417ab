/*
 * Supplies the CreationExtras used when a view model is created for the activity.
 */
package com.velretra.beidou.watch.activity.guide

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls back to the activity's default extras,
        // so invoke never yields null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
