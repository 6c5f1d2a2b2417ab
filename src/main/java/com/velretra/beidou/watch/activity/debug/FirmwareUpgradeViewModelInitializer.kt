/*
 * Supplies a ViewModel initializer that builds a FirmwareUpgradeViewModel with no arguments and
 * ignores the CreationExtras it receives.
 */
package com.velretra.beidou.watch.activity.debug

import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel

class FirmwareUpgradeViewModelInitializer : (CreationExtras) -> FirmwareUpgradeViewModel {
    override fun invoke(creationExtras: CreationExtras): FirmwareUpgradeViewModel = FirmwareUpgradeViewModel()
}
