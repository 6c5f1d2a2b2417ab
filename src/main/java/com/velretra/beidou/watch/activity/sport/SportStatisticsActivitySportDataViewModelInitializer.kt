/*
 * Creates a fresh SportDataViewModel on every call, ignoring the given creation extras entirely.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.SportDataViewModel

fun sportDataViewModelInitializer(extras: CreationExtras): ViewModel {
    return SportDataViewModel()
}
