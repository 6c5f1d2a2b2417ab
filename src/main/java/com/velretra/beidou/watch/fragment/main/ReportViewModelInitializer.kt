/*
 * Factory for the report view model; each invoke ignores the extras and returns a new
 * ReportViewModel.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.ReportViewModel

class ReportViewModelInitializer : Function1<CreationExtras, ViewModel> {
  override fun invoke(extras: CreationExtras): ViewModel {
    return ReportViewModel()
  }
}
