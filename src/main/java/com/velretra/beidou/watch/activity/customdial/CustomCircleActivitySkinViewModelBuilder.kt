/*
 * Factory lambda that builds a fresh WatchSkinViewModel and ignores the creation extras it
 * receives.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

class CustomCircleActivitySkinViewModelBuilder : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return WatchSkinViewModel()
    }
}
