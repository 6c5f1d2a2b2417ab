/*
 * Factory for the after-sales view model that ignores the creation extras and returns a new
 * AfterSalesViewModel on every invoke.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.data.retrofit.aftersales.viewmodel.AfterSalesViewModel

class AfterSalesViewModelInitializer : Function1<CreationExtras, ViewModel> {
  override fun invoke(extras: CreationExtras): ViewModel {
    return AfterSalesViewModel()
  }
}
