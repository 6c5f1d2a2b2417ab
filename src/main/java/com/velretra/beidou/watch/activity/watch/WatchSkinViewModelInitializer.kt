/*
 * Builds a ViewModel factory whose only initializer creates a WatchSkinViewModel with no
 * arguments.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel

val WatchSkinViewModelFactory = viewModelFactory {
    initializer {
        WatchSkinViewModel()
    }
}
