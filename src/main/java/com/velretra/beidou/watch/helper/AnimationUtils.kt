/*
 * Shared helpers for a spinning icon on an image view and a vertical grow-in effect on a text
 * view.
 */
package com.velretra.beidou.watch.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

object AnimationUtils{
    /**
     * Holds only the most recently started rotation and is replaced on every call.
     */
    private var rotateAnimation: RotateAnimation? = null //旋转动画

    fun refreshStartAnimation(count:Int = Animation.INFINITE,view: ImageView){
        //内部定义了一个旋转动画（默认无限循环），使用【startAnimation】方法使view运行该动画
        //如果需要停止动画，请使用view.clearAnimation()
        view.clearAnimation()
        // Rotates about the view's centre, one turn per second at constant speed. Clearing first
        // stops a previous rotation from running on.
        rotateAnimation = RotateAnimation(
            0f, 359f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation?.interpolator = LinearInterpolator() //匀速
        rotateAnimation?.duration = 1000 //动画持续时间，单位为毫秒
        rotateAnimation?.repeatCount = count //重复次数
        view.startAnimation(rotateAnimation)
    }

    fun refreshIconStopAnimation(view: ImageView){
        view.clearAnimation()
    }
    fun showView(view:TextView){
        // Scales the height from 10% to full size over 500 ms, with the set's duration applied to
        // the animator. The width is untouched.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f)
        AnimatorSet().apply {
            playSequentially(animatorX)
            duration = 500
            start()
        }
    }
}
