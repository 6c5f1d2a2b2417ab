/*
 * A no-argument function that always returns the fragment captured at construction.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class StateFragmentFragmentGetter6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
