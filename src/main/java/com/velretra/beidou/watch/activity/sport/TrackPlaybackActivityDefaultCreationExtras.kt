/*
 * Supplies the CreationExtras for a view model lookup: the given producer's result when a producer
 * exists, otherwise the activity's default extras.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

class TrackPlaybackActivityDefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
