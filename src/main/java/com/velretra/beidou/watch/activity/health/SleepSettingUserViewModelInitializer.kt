/*
 * Builds a fresh UserViewModel on every call and ignores the creation extras it is given, so no
 * saved state or arguments reach it.
 */
package com.velretra.beidou.watch.activity.health

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.UserViewModel

class SleepSettingUserViewModelInitializer : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return UserViewModel()
    }
}
