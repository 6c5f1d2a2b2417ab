package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer runs again on every invoke; its result is never cached.
 */
class SleepSettingExtrasProducer(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
