/*
 * Delegates every call to ownerProducer, so any caching must come from the caller.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModelStoreOwner

private class MineFragmentViewModelsOwner12(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
