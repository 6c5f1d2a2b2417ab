/*
 * Returns the activity's own ViewModelStore on each call, so view models made through it are kept
 * there.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class TrackPlaybackActivityDefaultViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
