/*
 * Builds unstarted ObjectAnimators for common View properties: alpha, scale, translation, rotation
 * and scrollY. Each one gets a fixed 2000 ms duration and a start listener that makes the view
 * VISIBLE, so a hidden view appears once its animation begins. The caller starts or combines the
 * animators and can chain more callbacks through the extensions in AnimationUtilsKt.
 */
package com.velretra.common.utils

import android.animation.ObjectAnimator
import android.view.View

class AnimationUtils {

    companion object {

        /**
         * Milliseconds, shared by every animator built here.
         */
        private const val DEFAULT_ANIMATION_DURATION = 2000L

        fun createAlphaAnimation(
            view: View,
            from: Float = 0f,
            to: Float = 1f
        ): ObjectAnimator {
            // The defaults 0f to 1f fade the view in, and visibility is set only when the
            // animation starts, not when it is built.
            return ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createScaleXAnimation(
            view: View,
            from: Float = 1f,
            to: Float = 0.3f
        ): ObjectAnimator {
            // The default values shrink the width from full size to 30%.
            return ObjectAnimator.ofFloat(view, "scaleX", from, to).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createScaleYAnimation(
            view: View,
            from: Float = 1f,
            to: Float = 0.3f
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "scaleY", from, to).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createTranslationXAnimation(
            view: View,
            vararg distance: Float
        ): ObjectAnimator {
            // The varargs are keyframes passed straight to ofFloat; a single value animates from
            // the current translationX to it, and several are visited in order, e.g. (0f, 100f,
            // 0f) moves 100 px out and back.
            return ObjectAnimator.ofFloat(view, "translationX", *distance).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createTranslationYAnimation(
            view: View,
            vararg distance: Float
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "translationY", *distance).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createRotationAnimation(
            view: View,
            vararg angle: Float
        ): ObjectAnimator {
            // Angles are in degrees around the view's pivot; e.g. (0f, 360f) is one full turn.
            return ObjectAnimator.ofFloat(view, "rotation", *angle).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

        fun createScrollYAnimation(view: View, delta: Int): ObjectAnimator {
            // Only one value is given, so the animation runs from the current scrollY to delta;
            // delta works as a target position, not an offset.
            return ObjectAnimator.ofInt(view, "scrollY", delta).apply {
                duration = DEFAULT_ANIMATION_DURATION
                onAnimationStart(onAnimationStart = {
                    view.visibility = View.VISIBLE
                })
            }
        }

    }

}
