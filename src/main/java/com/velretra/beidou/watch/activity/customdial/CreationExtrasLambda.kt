/*
 * Supplies CreationExtras for a ViewModel lookup, preferring the caller's producer over the
 * activity's defaults.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the activity's
        // default extras.
        return (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }
}
