/*
 * Returns the activity's ViewModelStore, read when invoked, so view models are kept in that
 * activity's store.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CustomSemicircleActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
