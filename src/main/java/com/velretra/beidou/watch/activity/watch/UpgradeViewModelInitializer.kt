/*
 * Factory function that ignores its creation extras and builds a new UpgradeViewModel on every
 * call.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel

class UpgradeViewModelInitializer :
    (CreationExtras) -> ViewModel {
    override fun invoke(addInitializer: CreationExtras): ViewModel {
        return UpgradeViewModel()
    }
}
