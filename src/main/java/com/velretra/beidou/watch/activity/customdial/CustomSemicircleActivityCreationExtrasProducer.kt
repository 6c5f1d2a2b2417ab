/*
 * Supplies CreationExtras for view-model creation. It returns the optional producer's result when
 * that result exists, and otherwise the activity's default extras.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CustomSemicircleActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall through to the default below.
        val result = extrasProducer?.invoke()
        if (result != null) {
            return result
        }

        return activity.defaultViewModelCreationExtras
    }
}
