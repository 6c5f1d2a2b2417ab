/*
 * Supplies the activity's ViewModel factory function, producing a fresh EcgViewModel on every call
 * and ignoring the passed extras.
 */
package com.velretra.beidou.watch.activity.health

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.EcgViewModel

class EcgViewModelInitializer : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return EcgViewModel()
    }
}
