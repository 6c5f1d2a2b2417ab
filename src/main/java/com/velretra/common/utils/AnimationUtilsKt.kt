/*
 * Extensions that attach a lambda to an Animator's start or end callback and return the same
 * Animator for chaining.
 */
@file:JvmName("AnimationUtilsKt")

package com.velretra.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

fun Animator.onAnimationEnd(onAnimationEnd: () -> Unit): Animator {
    // Each call adds a new listener, so calling twice runs both lambdas.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd.invoke()
        }
    })
    return this
}

fun Animator.onAnimationStart(onAnimationStart: () -> Unit): Animator {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onAnimationStart.invoke()
        }
    })
    return this
}
