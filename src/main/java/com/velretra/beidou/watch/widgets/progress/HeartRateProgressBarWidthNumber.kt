/*
 * Draws a circular heart-rate gauge: a grey 300-degree track open at the bottom, the value text
 * with its unit in the middle, an optional caption below it and an optional dot at the current
 * progress on the track. The track is overlaid either with fixed 60-degree colored bands or with
 * one color that sweeps in proportion to progress. Styled attributes read in init set the sizes,
 * colors and text options. onMeasure makes the view square and works out the radius that onDraw
 * uses for every shape. All drawing shares the inherited paint, so each step sets the style,
 * width, color and typeface it needs.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.FontUtils

class HeartRateProgressBarWidthNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalProgressBarWithNumber(context, attrs) {

    /**
     * More than one entry draws fixed bands, one entry draws a progress sweep, and an empty array
     * leaves only the grey track.
     */
    private var arcColors: IntArray
    /**
     * Starts from the attribute or 30dp, but onMeasure replaces it with a value derived from the
     * final size.
     */
    private var radius = dp2px(30)
    private var heartImage: Bitmap? = null

    /**
     * The track starts at 120 degrees, measured clockwise from 3 o'clock, and spans five sweeps of
     * 60, ending at 420 (that is, 60). This leaves the 60 to 120 degree gap at the bottom.
     */
    private val arcOffsetAngle = 120.0f
    private val sweepAngle = 60f
    /**
     * A negative value, which is the default when the attribute is missing, makes
     * drawHeartRateValue center the number vertically instead of placing its top at this offset.
     */
    private var textMarginTop = -1f

    private var textUnitSize = sp2px(10f)
    private var textUnitColor = -0x3ff2f
    private var progressText = ""
    private var progressTextBold = true

    private var bottomText = ""
    private var bottomTextSize = sp2px(10f)
    private var bottomTextColor = -0x3ff2f

    private val oval = RectF()
    private var imageRect: Rect
    /**
     * SRC_IN keeps a colored arc only where the grey track was already drawn in the layer, so the
     * bands take the track's rounded ends.
     */
    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private var maxPaintWidth = 0
    /**
     * Zero, the default when the attribute is missing, turns the progress dot off.
     */
    private var progressDotColor: Int


    init {
        arcColors = intArrayOf(
            context.getColor(R.color.app_dark_blue),
            context.getColor(R.color.app_light_green),
            context.getColor(R.color.app_light_yellow),
            context.getColor(R.color.app_light_orange),
            context.getColor(R.color.app_light_red)
        )
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HeartRateProgressBarWidthNumber)
        radius = ta.getDimension(
            R.styleable.HeartRateProgressBarWidthNumber_heart_radius, radius.toFloat()
        ).toInt()
        textMarginTop = ta.getDimension(R.styleable.HeartRateProgressBarWidthNumber_heart_rate_text_margin_top, -1f)
        textUnitColor = ta.getColor(
            R.styleable.HeartRateProgressBarWidthNumber_heart_rate_text_unit_color,
            textUnitColor
        )
        textUnitSize = ta.getDimension(
            R.styleable.HeartRateProgressBarWidthNumber_heart_rate_text_unit_size, textUnitSize
        )
        bottomText = ta.getString(R.styleable.HeartRateProgressBarWidthNumber_heart_rate_bottom_text) ?: ""
        bottomTextColor = ta.getColor(
            R.styleable.HeartRateProgressBarWidthNumber_heart_rate_bottom_text_color,
            bottomTextColor
        )
        bottomTextSize = ta.getDimension(
            R.styleable.HeartRateProgressBarWidthNumber_heart_rate_bottom_text_size, bottomTextSize
        )
        val image = ta.getDrawable(R.styleable.HeartRateProgressBarWidthNumber_heart_rate_image_src)
        val typeface = ta.getInt(R.styleable.HeartRateProgressBarWidthNumber_heart_text_typeface, 0)
        heartImage = null
        // Typeface attribute value 1 selects the FontUtils typeface. This only applies while
        // progressTextBold is true.
        if (typeface == 1) {
            progressTypeface = FontUtils.getTypeFace(context)
        }
        progressDotColor = ta.getColor(R.styleable.HeartRateProgressBarWidthNumber_heart_rate_progress_dot_color, 0)
        ta.recycle()

        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        // The drawable is rasterized once at 100x100 here, not on each draw.
        heartImage = image?.toBitmap(100, 100, Bitmap.Config.ARGB_8888)
        imageRect = Rect(dp2px(50), dp2px(21), dp2px(74), dp2px(40))
    }

    /**
     * No invalidate is called, so the new colors appear on the next draw pass.
     */
    fun setArcColors(colors: IntArray) {
        arcColors = colors
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wider of the two stroke heights sets the inset, so a stroke centered on the oval
        // edge is not clipped.
        maxPaintWidth = Math.max(reachedProgressBarHeight, unReachedProgressBarHeight)
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight
        val width = View.resolveSize(expect, widthMeasureSpec)
        val height = View.resolveSize(expect, heightMeasureSpec)
        val realWidth = Math.min(width, height)
        // For example, a 200px square with no padding and a 10px stroke gives a radius of (200 - 0
        // - 10) / 2 = 95.
        radius = (realWidth - paddingStart - paddingEnd - maxPaintWidth) / 2
        imageRect.left = radius - dp2px(10)
        imageRect.right = imageRect.right - dp2px(2)
        // Width and height are both set to the smaller resolved size, so the gauge stays circular.
        setMeasuredDimension(realWidth, realWidth)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Shifting by half the stroke makes the oval at (0,0)-(2r,2r) sit fully inside the view.
        val center = paddingLeft + maxPaintWidth / 2f
        canvas.save()
        canvas.translate(center, center)
        drawArcs(canvas)
        drawHeartRateValue(canvas)
        canvas.restore()
        // The second translation moves the origin to the circle's center, which drawProgressDot
        // rotates around.
        val offset = center + radius
        canvas.save()
        canvas.translate(offset, offset)
        drawProgressDot(canvas)
        canvas.restore()
    }

    private fun drawProgressDot(canvas: Canvas) {
        if (progressDotColor == 0 || progress == 0) {
            return
        }
        alpha = 1.0f
        paint.color = progressDotColor
        // The point (0, radius) starts at 90 degrees, so rotating by 30 + fraction x 300 places it
        // at 120 + fraction x 300, on the track. For example, progress 50 of max 100 gives 180,
        // which puts the dot at the top.
        val degree = progress.toFloat() / max * 300f + 30f
        canvas.rotate(degree)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(0f, radius.toFloat(), dp2px(8).toFloat(), paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#FF202020")
        // This stroke width stays on the paint, and drawArcs resets it before the next frame's
        // arcs.
        paint.strokeWidth = 8f
        canvas.drawCircle(0f, radius.toFloat(), dp2px(8).toFloat(), paint)
    }

    private fun drawIcon(canvas: Canvas) {
        heartImage?.let { canvas.drawBitmap(it, null, imageRect, paint) }
    }

    private fun drawArcs(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = reachedProgressBarHeight.toFloat()

        oval.set(0f, 0f, (radius * 2).toFloat(), (radius * 2).toFloat())
        // The layer gives SRC_IN a transparent destination outside the grey track. Its bottom edge
        // stops at 2r, which is beside the open gap.
        val layer = canvas.saveLayer(
            (-maxPaintWidth).toFloat(),
            (-maxPaintWidth).toFloat(),
            (radius * 2 + maxPaintWidth).toFloat(),
            (radius * 2).toFloat(),
            paint
        )

        // draw background progress
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.parseColor("#FF525252")
        canvas.drawArc(oval, arcOffsetAngle, sweepAngle * 5, false, paint)

        paint.xfermode = xferMode
        if (arcColors.size > 1) {
            paint.strokeCap = Paint.Cap.SQUARE
            for ((index, arcColor) in arcColors.withIndex()) {
                // Band i starts at 120 + 60i. Any colors past the fifth land in the bottom gap,
                // where SRC_IN leaves nothing visible.
                val xAngle = arcOffsetAngle + index * SECTION_ANGLE
                paint.color = arcColor
                canvas.drawArc(oval, xAngle, sweepAngle, false, paint)
            }
        } else if (arcColors.size == 1) {
            paint.xfermode = xferMode
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = arcColors[0]
            // For example, progress 50 of max 100 gives 50 x 300 / 100 = 150 degrees of color.
            val angle = progress * sweepAngle * 5 / max
            canvas.drawArc(oval, arcOffsetAngle, angle, false, paint)
        }

        paint.xfermode = null
        canvas.restoreToCount(layer)
    }

    fun setProgressText(text: String) {
        progressText = text
    }

    fun setProgressTextBold(bold: Boolean) {
        progressTextBold = bold
    }

    private fun drawHeartRateValue(canvas: Canvas) {
        // draw progress value, falling back to the current progress when no text is set
        paint.textSize = textSize
        // An empty progressText shows the numeric progress, and zero progress is shown as "__"
        // rather than 0.
        val text = if (progressText.isEmpty()) {
            if (progress == 0) {
                "__"
            } else {
                progress.toString()
            }
        } else {
            progressText
        }
        val metric = paint.fontMetrics
        val height = metric.descent - metric.ascent
        val offsetHeight = height / 2

        paint.color = textColor
        paint.style = Paint.Style.FILL

        if (progressTextBold) {
            paint.typeface = progressTypeface
        } else {
            paint.typeface = Typeface.DEFAULT
        }
        // The width is measured with the number's own size and typeface, so the unit placed after
        // it lines up with the drawn text.
        val textWidth = paint.measureText(text)
        // Origin is the oval's top-left corner, so radius is the horizontal center.
        val offset = radius - textWidth / 2
        val ascent = paint.ascent()
        val baseLine = if (textMarginTop < 0) {
            // This baseline centers the full ascent-to-descent box on the circle's center.
            radius + offsetHeight - paint.descent()
        } else {
            // Ascent is negative, so subtracting it puts the top of the glyphs at textMarginTop.
            textMarginTop - ascent
        }
        canvas.drawText(text, offset, baseLine, paint)

        // heart rate unit
        val unitOffset = offset + textWidth + dp2px(2)
        paint.typeface = Typeface.DEFAULT
        paint.textSize = textUnitSize
        paint.color = textUnitColor
        canvas.drawText(unitOfProgress ?: "", unitOffset, baseLine, paint)

        if (bottomText.isEmpty()) {
            return
        }

        // bottom text
        paint.color = bottomTextColor
        paint.typeface = Typeface.DEFAULT
        paint.textSize = bottomTextSize

        val hrmWidth = paint.measureText(bottomText)
        val hrmOffset = radius - hrmWidth / 2

        // The caption is centered horizontally and drawn 25dp below the number's baseline, so it
        // moves with the number.
        canvas.drawText(bottomText, hrmOffset, (baseLine + dp2px(25)), paint)
    }

    companion object {
        private const val SECTION_ANGLE = 60
    }
}
