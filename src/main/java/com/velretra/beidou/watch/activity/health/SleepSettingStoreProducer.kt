/*
 * Supplies the activity's ViewModel store on each call, so ViewModels created through it stay
 * scoped to that activity.
 */
package com.velretra.beidou.watch.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SleepSettingStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
