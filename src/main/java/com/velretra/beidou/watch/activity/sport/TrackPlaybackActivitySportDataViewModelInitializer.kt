/*
 * Serves as a view model initializer that ignores the given CreationExtras and builds a new
 * argument-less SportDataViewModel on every call.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.SportDataViewModel

import kotlin.jvm.functions.Function1

class TrackPlaybackActivitySportDataViewModelInitializer : Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): ViewModel = SportDataViewModel()
}
