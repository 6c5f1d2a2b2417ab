/*
 * Returns the lazily resolved owner's ViewModelStore; the first call creates that owner, and later
 * calls reuse it.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class MineFragmentViewModelsStore3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
