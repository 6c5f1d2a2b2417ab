/*
 * Supplies ViewModel creation extras: the given producer's result when one is passed, otherwise
 * the host activity's default extras.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class MineFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so call this
     * only after attachment.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
