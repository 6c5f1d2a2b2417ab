/*
 * Splits one horizontal line at the progress ratio and leaves a gap for the number there. init
 * lays styled attributes over the defaults. onMeasure sizes the height to the taller of the two
 * bars and the text. onDraw then draws the reached line, the number and the unreached line from
 * left to right. One paint serves both passes, so each pass sets the text size before it measures
 * text.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar
import com.velretra.beidou.watch.R
import kotlin.math.max

/**
 * Base of the app's progress bars: a horizontal bar whose reached part is drawn in one colour and
 * the rest in another, with the progress as a number (and unit) after the reached part. It reads
 * the HorizontalProgressBarWithNumber attributes and hands the paint, colours, heights, text
 * settings and the dp/sp helpers to the round, columnar and line bars that draw themselves.
 */
open class HorizontalProgressBarWithNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * onDraw changes this paint's colour, stroke width and typeface on every pass, so each drawing
     * step sets what it needs first.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    protected var textColor: Int = DEFAULT_TEXT_COLOR

    /**
     * Defaults are converted with the view's display metrics, and init may then replace them with
     * attribute values.
     */
    @JvmField
    protected var textSize: Float = sp2px(DEFAULT_TEXT_SIZE_SP)

    @JvmField
    var reachedBarColor: Int = DEFAULT_REACHED_COLOR

    @JvmField
    var unReachedBarColor: Int = DEFAULT_UNREACHED_COLOR

    /**
     * Used as the stroke width of the reached line, so it sets the line's thickness; 2 dp unless
     * the layout gives another value.
     */
    @JvmField
    protected var reachedProgressBarHeight: Int = dp2px(DEFAULT_BAR_HEIGHT_DP)

    @JvmField
    protected var unReachedProgressBarHeight: Int = dp2px(DEFAULT_BAR_HEIGHT_DP)

    /** Typeface of the progress number; null keeps the paint's default. */
    @JvmField
    var progressTypeface: Typeface? = null

    /** Text drawn after the number, e.g. "%" or "bpm"; null draws none. */
    @JvmField
    var unitOfProgress: String? = null

    /** progress_text_visibility: 0 (visible, the default) draws the number. */
    @JvmField
    protected var needDrawText: Boolean = true

    /** Gap between the bar and the number. */
    private var textOffset: Int = dp2px(DEFAULT_TEXT_OFFSET_DP)

    /**
     * Each attribute falls back to the field's current default when the layout does not set it.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber)
        textColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, textColor)
        textSize = ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize)
        reachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, reachedBarColor)
        unReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, unReachedBarColor)
        reachedProgressBarHeight = ta.getDimension(
            R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedProgressBarHeight.toFloat()
        ).toInt()
        unReachedProgressBarHeight = ta.getDimension(
            R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unReachedProgressBarHeight.toFloat()
        ).toInt()
        unitOfProgress = ta.getString(R.styleable.HorizontalProgressBarWithNumber_progress_text_unit)
        // Any value other than 0 hides the number, and also removes its height from measuring and
        // its width from the layout.
        needDrawText = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0) == 0
        textOffset = ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_xoffset, textOffset.toFloat()).toInt()
        ta.recycle()
        // Applied after reading the attributes, so the paint starts with the resolved size and
        // colour.
        paint.textSize = textSize
        paint.color = textColor
    }

    fun getReachedProgressBarHeight(): Int = reachedProgressBarHeight

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        paint.textSize = textSize
        val textHeight = if (needDrawText) (paint.descent() - paint.ascent()).toInt() else 0
        // Example: no padding, bars of 2 px and 6 px and a 30 px text give 30; resolveSize lets an
        // exact spec, or a smaller at-most one, win.
        val expect = paddingTop + paddingBottom + max(max(reachedProgressBarHeight, unReachedProgressBarHeight), textHeight)
        setMeasuredDimension(width, resolveSize(expect, heightMeasureSpec))
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val barWidth = (width - paddingLeft - paddingRight).toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val text = progress.toString() + (unitOfProgress ?: "")
        paint.textSize = textSize
        paint.typeface = progressTypeface
        val textWidth = if (needDrawText) paint.measureText(text) + textOffset else 0f
        // minOf guards against a min set above max, and coerceAtLeast(1) avoids dividing by zero
        // when max equals min.
        val range = (max - minOf(max, min)).coerceAtLeast(1)
        // Example: min 0, max 100, progress 40 gives 0.4; with a 300 px bar and 60 px of text,
        // reachedEnd is paddingLeft plus 96.
        val ratio = ((progress - min).toFloat() / range).coerceIn(0f, 1f)
        val reachedEnd = paddingLeft + (barWidth - textWidth) * ratio
        paint.style = Paint.Style.FILL
        if (ratio > 0f) {
            paint.color = reachedBarColor
            paint.strokeWidth = reachedProgressBarHeight.toFloat()
            canvas.drawLine(paddingLeft.toFloat(), centerY, reachedEnd, centerY, paint)
        }
        // The unreached line starts after the text block; at ratio 1 it starts at the right edge
        // and is skipped.
        val unreachedStart = reachedEnd + textWidth
        if (unreachedStart < width - paddingRight) {
            paint.color = unReachedBarColor
            paint.strokeWidth = unReachedProgressBarHeight.toFloat()
            canvas.drawLine(unreachedStart, centerY, (width - paddingRight).toFloat(), centerY, paint)
        }
        if (needDrawText) {
            paint.color = textColor
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on
            // the bar.
            val baseline = centerY - (paint.descent() + paint.ascent()) / 2
            // Starting half the offset past the reached end leaves the other half as a gap before
            // the unreached line.
            canvas.drawText(text, reachedEnd + textOffset / 2f, baseline, paint)
        }
    }

    protected fun dp2px(dpVal: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(), resources.displayMetrics).toInt()

    protected fun sp2px(spVal: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, resources.displayMetrics)

    private companion object {
        const val DEFAULT_TEXT_COLOR = -0xfc2f1a
        const val DEFAULT_TEXT_SIZE_SP = 10f
        const val DEFAULT_REACHED_COLOR = -0xfc2f1a
        const val DEFAULT_UNREACHED_COLOR = -0x2a2a2b
        const val DEFAULT_BAR_HEIGHT_DP = 2
        const val DEFAULT_TEXT_OFFSET_DP = 10
    }
}
