/*
 * Supplies ViewModel creation extras: the given producer's result when one was passed, otherwise
 * the activity's default extras.
 */
package com.velretra.beidou.watch.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserViewModelExtrasProducer(private val extrasProducer: (()->CreationExtras)?,
        private val activity: ComponentActivity
):()->CreationExtras{
        override fun invoke()= extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
