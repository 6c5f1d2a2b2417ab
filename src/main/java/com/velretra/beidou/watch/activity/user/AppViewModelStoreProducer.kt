/*
 * Returns the activity's own ViewModelStore, so the models it holds share that store's lifetime.
 */
package com.velretra.beidou.watch.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AppViewModelStoreProducer(private val activity: ComponentActivity):()->ViewModelStore{        override fun invoke()= activity.viewModelStore
    }
