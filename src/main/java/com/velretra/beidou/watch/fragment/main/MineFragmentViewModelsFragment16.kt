/*
 * Always returns the captured fragment, usable where an owner producer is expected.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment

private class MineFragmentViewModelsFragment16(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
