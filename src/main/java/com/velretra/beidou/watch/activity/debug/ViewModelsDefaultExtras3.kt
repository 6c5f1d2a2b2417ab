/*
 * Returns the CreationExtras for a ViewModel lookup. It uses the producer's result when a producer
 * is given, and otherwise the activity's default creation extras.
 */
package com.velretra.beidou.watch.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsDefaultExtras3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
