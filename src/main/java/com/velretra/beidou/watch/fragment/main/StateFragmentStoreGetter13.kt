/*
 * Returns the ViewModelStore of the lazily resolved owner; Lazy computes the owner on the first
 * invoke and reuses it afterwards.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class StateFragmentStoreGetter13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
