/*
 * Supplies the activity's ViewModelStore, so the view models created through it are kept for the
 * activity's lifetime.
 */
package com.velretra.beidou.watch.activity.guide

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
