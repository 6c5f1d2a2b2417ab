/*
 * Builds a new FirmwareUpgradeViewModel on every invocation and ignores the given CreationExtras.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel

class CustomSemicircleActivityDfuViewModelInitializer : Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): ViewModel {
        // The constructor takes no arguments, so nothing from extras reaches the view model.
        return FirmwareUpgradeViewModel()
    }
}
