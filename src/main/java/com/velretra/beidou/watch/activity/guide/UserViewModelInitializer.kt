/*
 * Builds the UserViewModel when a view model factory asks for one.
 */
package com.velretra.beidou.watch.activity.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.UserViewModel
import kotlin.jvm.functions.Function1

class UserViewModelInitializer : Function1<CreationExtras, ViewModel> {
    override fun invoke(extras: CreationExtras): ViewModel {
        // The extras are ignored, and each call returns a new instance.
        return UserViewModel()
    }
}
