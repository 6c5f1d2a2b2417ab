/*
 * Returns the lazy owner's default ViewModel factory, or the fragment's default factory when the
 * owner provides none.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class MineFragmentViewModelsFactory20(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
    /**
     * Accessing ownerDelegate.value here may create the owner; a null from the as? cast selects
     * the fragment fallback.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
