package com.velretra.beidou.watch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

// Shows the remaining views one after another once the current animation ends.
class ShowTextViewListener(
    private val textViews: Array<View>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Drops the head and passes the rest on, so [a, b, c] becomes showTextView(b, c); chaining
        // stops at one view.
        if (textViews.size > 1) {
            val textViewArray = textViews.copyOfRange(1, textViews.size)
            DialogManager.showTextView(*textViewArray)
        }
    }
}
