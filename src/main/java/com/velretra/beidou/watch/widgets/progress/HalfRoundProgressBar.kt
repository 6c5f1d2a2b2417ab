/*
 * Draws a half-circle progress bar. The full 180° track is drawn in the unreached colour, and an
 * arc covering progress / max of it is drawn over it in the reached colour. onMeasure makes the
 * view square and recomputes radius and maxPaintWidth, which onDraw then relies on, so measuring
 * must come before drawing. onDraw shifts the canvas by the padding plus half the widest stroke,
 * so the arc's bounding square can start at 0,0 without the stroke being clipped. Both arcs begin
 * at startAngle and sweep clockwise, as Canvas angles run.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.velretra.beidou.watch.R

/**
 * * 半圆形进度条：进度显示在半圆形上
 */
class HalfRoundProgressBar : HorizontalProgressBarWithNumber {

    companion object {
        val TAG: String = javaClass.name
    }


    /**
     * Half of this value is added to the drawing offset so the thickest stroke stays inside the
     * padding.
     */
    private var maxPaintWidth = 0
    private val angle = 180f
    /**
     * The attribute default is 0, the 3 o'clock direction, so by default the arc sweeps clockwise
     * through the bottom half.
     */
    private var startAngle = 180f
    private var radius = dp2px(30)
    private val oval = RectF() // 用于定义的圆弧的形状和大小的界限

    private var iconWidth = 0
    private var iconImage: Bitmap? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.HalfRoundProgressBar)
        startAngle = attributes.getInteger(R.styleable.HalfRoundProgressBar_half_round_start_angle, 0).toFloat()
        radius = attributes.getDimension(R.styleable.HalfRoundProgressBar_half_round_radius, radius.toFloat()).toInt()
        iconWidth = attributes.getDimension(R.styleable.HalfRoundProgressBar_half_round_icon_width, iconWidth.toFloat()).toInt()
        val drawable = attributes.getDrawable(R.styleable.HalfRoundProgressBar_half_round_icon_src)
        attributes.recycle()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize

        paint.strokeCap = Paint.Cap.ROUND
        // The icon is rasterised at a fixed 100x100, whatever iconWidth is.
        iconImage = drawable?.toBitmap(100, 100, Bitmap.Config.ARGB_8888)
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        maxPaintWidth = Math.max(reachedProgressBarHeight, unReachedProgressBarHeight)
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight
        // Taking the smaller resolved side forces a square. With radius 60, stroke 10 and no
        // padding, expect is 130; if the parent offers only 100, radius becomes (100 - 10) / 2 =
        // 45.
        val width = Math.min(View.resolveSize(expect, widthMeasureSpec), View.resolveSize(expect, heightMeasureSpec))
        radius = (width - paddingLeft - paddingRight - maxPaintWidth) / 2
        setMeasuredDimension(width, width)
    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {
        //正式绘制过程
        canvas.save()
        canvas.translate((paddingLeft + maxPaintWidth / 2.toFloat()), (paddingTop + maxPaintWidth / 2.toFloat()))
        drawProgressBars(canvas)
        canvas.restore()
    }


    /**
     * 绘制两个进度条
     */
    private fun drawProgressBars(canvas: Canvas) {
        //绘制未达到的进度
        paint.color = unReachedBarColor
        paint.strokeWidth = unReachedProgressBarHeight.toFloat()
        // Sets the bounds (left, top, right, bottom) to a 2r square at the translated origin.
        oval[0f, 0f, radius * 2f] = radius * 2f
        canvas.drawArc(oval, startAngle, angle, false, paint)
        if (progress > 0 && max > 0) {
            //绘制已经达到进度
            paint.color = reachedBarColor
            paint.strokeWidth = reachedProgressBarHeight.toFloat()
            // Progress 30 of max 100 gives 0.3 * 180 = 54 degrees of reached arc.
            val painAngle = progress * 1.0f / max * 180
            canvas.drawArc(oval, startAngle, painAngle, false, paint)
        }
    }

    /**
     * 进度前面绘制图标
     */
    private fun drawIcon(canvas: Canvas) {
        if (progress > 0 && max > 0) {
            val proportion = progress * 1.0 / max * 180
            val angle = startAngle + proportion
            paint.strokeWidth = iconWidth.toFloat()
            // This point lies on the circle at the progress end. It is used as the bitmap's
            // top-left corner, not its centre.
            val x = (radius + radius * Math.cos(Math.toRadians(angle))).toFloat()
            val y = (radius + radius * Math.sin(Math.toRadians(angle))).toFloat()
            iconImage?.let { canvas.drawBitmap(it, x, y, paint) }
        }
    }
}
