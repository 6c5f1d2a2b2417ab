/*
 * Builds the skin view model, ignoring the creation extras, so every instance is created with no
 * arguments.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

class SkinViewModelInitializer : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return WatchSkinViewModel()
    }
}
