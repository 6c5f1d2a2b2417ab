/*
 * Factory for the cache data view model; each invoke ignores the extras and returns a new
 * CacheDataViewModel.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.CacheDataViewModel

class CacheDataViewModelInitializer : Function1<CreationExtras, ViewModel> {
  override fun invoke(extras: CreationExtras): ViewModel {
    return CacheDataViewModel()
  }
}
