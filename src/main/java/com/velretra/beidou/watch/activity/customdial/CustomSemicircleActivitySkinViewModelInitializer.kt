/*
 * Creates a fresh WatchSkinViewModel on every call and ignores the CreationExtras.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

class CustomSemicircleActivitySkinViewModelInitializer : Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): ViewModel {
        // No extras are passed to the constructor.
        return WatchSkinViewModel()
    }
}
