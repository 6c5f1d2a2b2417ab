/*
 * Returns the activity's default ViewModel factory, read from the activity on each call rather
 * than cached.
 */
package com.velretra.beidou.watch.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AppViewModelFactoryProducer(private val activity: ComponentActivity):()->ViewModelProvider.Factory{        override fun invoke()= activity.defaultViewModelProviderFactory
    }
