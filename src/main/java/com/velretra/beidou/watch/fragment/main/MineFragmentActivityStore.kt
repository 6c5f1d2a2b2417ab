/*
 * Yields the host activity's ViewModelStore, so ViewModels created against it live as long as that
 * activity.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class MineFragmentActivityStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
