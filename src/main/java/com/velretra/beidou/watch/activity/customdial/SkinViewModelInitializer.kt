/*
 * Builds a new WatchSkinViewModel for the ViewModel factory. The creation extras are ignored, so
 * no saved state or arguments reach it.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

class SkinViewModelInitializer: Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): WatchSkinViewModel {
        return WatchSkinViewModel()
    }
}
