/*
 * Wraps a ViewModelStoreOwner producer and calls it again on every invoke, caching nothing itself.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class StateFragmentOwnerGetter2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
