/*
 * Builds a fresh UserViewModel on every call; the creation extras it receives are ignored.
 */
package com.velretra.beidou.watch.activity.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.UserViewModel

class UserViewModelInitializer : (CreationExtras) -> ViewModel{       override fun invoke(extras: CreationExtras)=UserViewModel()
    }
