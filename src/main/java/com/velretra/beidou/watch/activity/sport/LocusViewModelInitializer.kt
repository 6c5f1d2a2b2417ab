/*
 * Holds a CreationExtras initializer that ignores the extras and builds a new LocusViewModel each
 * time it is invoked.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.LocusViewModel

internal class LocusViewModelInitializer {
    companion object {
        val ADVANCED: CreationExtras.() -> ViewModel = {
            LocusViewModel()
        }
    }
}
