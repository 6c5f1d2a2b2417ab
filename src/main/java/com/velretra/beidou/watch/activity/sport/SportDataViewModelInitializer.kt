/*
 * Acts as a view model initializer that ignores the creation extras and builds a new
 * SportDataViewModel on every call.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.SportDataViewModel

class SportDataViewModelInitializer() : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return SportDataViewModel()
    }
}
