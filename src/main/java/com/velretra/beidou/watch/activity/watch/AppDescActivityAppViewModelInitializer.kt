/*
 * Supplies a ViewModel factory function that ignores its CreationExtras and always builds a new
 * AppViewModel.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.AppViewModel

class AppDescActivityAppViewModelInitializer :
    kotlin.jvm.functions.Function1<CreationExtras, ViewModel> {
    override fun invoke(addInitializer: CreationExtras): ViewModel {
        return AppViewModel()
    }
}
