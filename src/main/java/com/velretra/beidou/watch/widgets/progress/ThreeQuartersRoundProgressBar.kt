/*
 * Draws a 270 degree ring gauge: a background arc in the unreached colour, with an arc in the
 * reached colour whose length is proportional to progress drawn over it. The constructor reads the
 * start angle and radius and sets a rounded stroke. onMeasure fixes a square size and recomputes
 * radius. onDraw offsets the canvas by the padding plus half the stroke, then draws both arcs
 * inside a square of side 2 * radius.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.velretra.beidou.watch.R

/**
 * 也可以看成3/4的进度条
 */
class ThreeQuartersRoundProgressBar : HorizontalProgressBarWithNumber {
    //进度条画笔的最大宽度
    private var maxPaintWidth = 0

    /**
     * 扫过的角度
     */
    private val angle = 270f

    /**
     * 起始角度
     */
    private var startAngle = 135f

    /**
     * 图像半径
     */
    private var radius = dp2px(30)

    /**
     * 圆形区域
     */
    private val oval: RectF

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        oval = RectF()
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ThreeQuartersRoundProgressBar)
        // If the attribute is absent the start angle is 0, the 3 o'clock position, which replaces
        // the 135 set at declaration; the gauge then runs 270 degrees clockwise from there.
        startAngle = ta.getInteger(R.styleable.ThreeQuartersRoundProgressBar_three_quarters_start_angle, 0).toFloat()
        radius = ta.getDimension(R.styleable.ThreeQuartersRoundProgressBar_three_quarters_radius, radius.toFloat()).toInt()
        ta.recycle()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        // Round caps extend each end by half the stroke width beyond the arc's angles.
        paint.strokeCap = Paint.Cap.ROUND
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        maxPaintWidth = Math.max(reachedProgressBarHeight, unReachedProgressBarHeight)
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight
        val width = Math.min(View.resolveSize(expect, widthMeasureSpec), View.resolveSize(expect, heightMeasureSpec))
        // The radius is recomputed from the measured side so the ring fits inside the padding; the
        // stroke takes up half of maxPaintWidth on each side.
        radius = (width - paddingLeft - paddingRight - maxPaintWidth) / 2
        setMeasuredDimension(width, width)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {

        canvas.save()
        canvas.translate(paddingLeft + maxPaintWidth /2f, paddingTop + maxPaintWidth /2f)
        drawProgressBars(canvas)
        canvas.restore()
    }

    private fun drawProgressBars(canvas: Canvas) {

        paint.color = unReachedBarColor
        paint.strokeWidth = unReachedProgressBarHeight.toFloat()

        // Indexed assignment calls oval.set(0, 0, 2r, 2r), the square both arcs are drawn in.
        oval[0f, 0f, radius * 2.toFloat()] = radius * 2f
        canvas.drawArc(oval, startAngle, angle, false, paint)//绘制背景圆弧

        // The background arc is always drawn. This guard skips the progress arc at zero progress
        // and avoids dividing by a zero max.
        if (progress > 0 && max > 0) {

            paint.color = reachedBarColor
            paint.strokeWidth = reachedProgressBarHeight.toFloat()
            // For example, progress 50 with max 200 gives 50 / 200 * 270 = 67.5 degrees.
            val sweepAngle = progress * 1.0f / max * 270

            canvas.drawArc(oval, startAngle, sweepAngle, false, paint)//绘制进度圆弧
        }
    }

    companion object {
        val TAG: String = javaClass.name
    }
}
