package com.velretra.beidou.watch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

// Restarts the animator set every time an animation ends, so the light keeps flashing.
class LightShowListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
    /**
     * The set restarts from its own end callback, so flashing continues until this listener is
     * removed.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }
}
