/*
 * Lambda-style ViewModel factory: each invoke ignores its creation extras and returns a new
 * AppViewModel.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.AppViewModel

internal class AppViewModelInitializer : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return AppViewModel()
    }
}
