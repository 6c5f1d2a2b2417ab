/*
 * Chooses the ViewModel factory: the lazy owner's default factory when it has one, else the
 * fragment's own default factory.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class MineFragmentViewModelsFactory10(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
    /**
     * The as? cast yields null for owners without a default factory, which sends resolution to the
     * fragment fallback.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
