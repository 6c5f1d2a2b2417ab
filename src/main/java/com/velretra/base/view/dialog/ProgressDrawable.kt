/*
 * Draws a loading spinner of twelve rounded bars around the drawable's centre, each bar more
 * opaque than the one before. A repeating ValueAnimator calls onAnimationUpdate, which stores an
 * angle and invalidates. draw then rotates the whole ring by that angle. start and stop attach and
 * detach that listener.
 */
package com.velretra.base.view.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Animatable
import com.velretra.base.R
import com.scwang.smart.drawable.PaintDrawable

class ProgressDrawable(context: Context) : PaintDrawable(), Animatable, ValueAnimator.AnimatorUpdateListener {

    protected var mPath = Path()
    /**
     * Counts linearly from 30 to 3600 over 10 s and repeats forever; a null interpolator gives
     * linear timing.
     */
    protected var mValueAnimator: ValueAnimator = ValueAnimator.ofInt(30, 3600)

    protected var mWidth = 0
    protected var mHeight = 0
    protected var mProgressDegree = 0

    init {
        mValueAnimator.duration = 10000
        mValueAnimator.interpolator = null
        mValueAnimator.repeatCount = -1
        mValueAnimator.repeatMode = ValueAnimator.RESTART
        mPaint.color = context.getColor(R.color.window_background)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Integer division snaps the angle down to a multiple of 30, the spacing between bars; 59
        // becomes 30. The ring therefore jumps one bar about twelve times a second.
        mProgressDegree = animation.animatedValue as Int / 30 * 30
        invalidateSelf()
    }

    public override fun draw(canvas: Canvas) {
        val bound = bounds
        val width = bound.width()
        val height = bound.height()
        // Bar thickness scales with width and is at least 1 px. With width 220 the radius is 10,
        // and a bar spans x 160 to 220 at mid-height. The path is rebuilt only when the size
        // changes.
        val radius = width.toFloat() / 22f
        val gear = 12
        val radiusGear = Math.max(1f, radius)

        if (mWidth != width || mHeight != height) {
            mPath.reset()
            mPath.addCircle(width - radiusGear, height / 2f, radiusGear, Path.Direction.CW)
            mPath.addRect(width - radiusGear * 5, height / 2f - radiusGear, width - radiusGear, height / 2f + radiusGear, Path.Direction.CW)
            mPath.addCircle(width - radiusGear * 5, height / 2f, radiusGear, Path.Direction.CW)
            mWidth = width
            mHeight = height
        }

        canvas.save()
        canvas.rotate(mProgressDegree.toFloat(), width / 2f, height / 2f)
        // The rotations add up, placing the bars 30 degrees apart, and each later bar gets 17 more
        // alpha.
        for (i in 0 until gear) {
            mPaint.setAlpha((i + 5) * 17)
            canvas.rotate(360f / gear, width / 2f, height / 2f)
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }

    override fun start() {
        if (!mValueAnimator.isRunning) {
            // Adding the listener only when not running avoids registering it twice; stop removes
            // it, so the next start adds it again.
            mValueAnimator.addUpdateListener(this)
            mValueAnimator.start()
        }
    }

    override fun stop() {
        if (mValueAnimator.isRunning) {
            mValueAnimator.removeAllListeners()
            mValueAnimator.removeAllUpdateListeners()
            mValueAnimator.cancel()
        }
    }

    override fun isRunning(): Boolean {
        return mValueAnimator.isRunning
    }
}
