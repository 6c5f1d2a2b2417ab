/*
 * Builds a WatchSkinViewModel with no arguments for a ViewModel factory and ignores the
 * CreationExtras passed in.
 */
package com.velretra.beidou.watch.activity.debug

import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

class WatchSkinViewModelInitializer : (CreationExtras) -> WatchSkinViewModel {
    override fun invoke(creationExtras: CreationExtras): WatchSkinViewModel = WatchSkinViewModel()
}
