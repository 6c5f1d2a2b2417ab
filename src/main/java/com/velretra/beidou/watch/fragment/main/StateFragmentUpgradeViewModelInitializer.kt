/*
 * Builds a new UpgradeViewModel on each call and ignores the CreationExtras it is given, acting as
 * a view model initializer.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel

class StateFragmentUpgradeViewModelInitializer : Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): ViewModel = UpgradeViewModel()
}
