/*
 * Lazily yields the host activity's default ViewModel factory; invoking it before the fragment is
 * attached throws from requireActivity.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class MineFragmentActivityFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
