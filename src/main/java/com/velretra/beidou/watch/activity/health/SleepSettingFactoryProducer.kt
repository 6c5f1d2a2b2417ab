/*
 * Supplies the activity's default ViewModel factory, reading it on each call instead of capturing
 * it at construction.
 */
package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SleepSettingFactoryProducer(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
