/*
 * Draws a circular progress ring with a text label over its centre. First a full circle is drawn
 * in the unreached colour. Over it goes an arc in the reached colour, starting at startAngle and
 * covering progress/max of 360 degrees. The init block reads the styled attributes before
 * initPaints, because the paints copy the colours, sizes and typeface from those fields. onMeasure
 * forces a square size and recomputes radius from it. onDraw then shifts the canvas by the padding
 * and half the thickest stroke, so the ring and the text are drawn in local coordinates from 0 to
 * 2*radius.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.FontUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RoundProgressBarWidthNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalProgressBarWithNumber(context, attrs) {
    private var radius: Int = dp2px(30)
    private var textUnitSize: Float = sp2px(10f).toFloat()
    private var textUnitColor: Int = -261935 //text color
    private var textAlignMode: Int = -261935

    private var pointWidth: Int = dp2px(2)
    private var pointColor: Int = -2894118 //point color

    private lateinit var measurePaint: Paint

    private lateinit var measureUnitPaint: Paint

    private val startAngle: Float

    private val arcRect = RectF()

    private var maxPaintWidth: Int = 0

    private var textMarginTop = 0f
    private var unitKcal = ""

    private var pointPaint = Paint()

    /**
     * When this is empty, drawTexts shows the numeric progress instead.
     */
    var progressStr: String = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber)

        radius = typedArray.getDimension(R.styleable.RoundProgressBarWidthNumber_radius, radius.toFloat()).toInt()
        startAngle = typedArray.getInteger(R.styleable.RoundProgressBarWidthNumber_progress_start_angle, 0).toFloat()
        // A default of -1 marks the margin as unset, and any negative value makes drawTexts centre
        // the text vertically in the ring.
        textMarginTop = typedArray.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_text_margin_top, -1f)
        textUnitColor = typedArray.getColor(R.styleable.RoundProgressBarWidthNumber_progress_text_unit_color, textUnitColor)
        // The fallback is the sp-scaled value this field starts with.
        textUnitSize = typedArray.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_text_unit_size, textUnitSize)
        // A value of 0 makes calculateContentWidth add the unit's width, so the number and unit
        // are centred together; any other value centres only the number.
        textAlignMode = typedArray.getInt(R.styleable.RoundProgressBarWidthNumber_progress_text_gravity, 1)
        unitKcal = context.getString(R.string.unit_kcal)

        pointWidth = typedArray.getDimension(R.styleable.RoundProgressBarWidthNumber_point_width, pointWidth.toFloat()).toInt()
        pointColor = typedArray.getColor(R.styleable.RoundProgressBarWidthNumber_point_color, pointColor)

        // The default value 1 swaps the inherited typeface for the FontUtils one. This must happen
        // before initPaints, which copies progressTypeface into both text paints.
        val typeFaceValue = typedArray.getInt(R.styleable.RoundProgressBarWidthNumber_progress_text_typeface, 1)
        if (typeFaceValue == 1) {
            progressTypeface = FontUtils.getTypeFace(context)
        }
        typedArray.recycle()
        initPaints(context)
    }

    private fun initPaints(context: Context) {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeCap = Paint.Cap.ROUND

        // The paint is taken from a fresh TextView so the text paints start from a TextView's
        // default settings before being overridden here.
        measurePaint = TextView(context).paint
        measurePaint.color = textColor
        measurePaint.textSize = textSize
        measurePaint.style = Paint.Style.FILL
        measurePaint.strokeCap = Paint.Cap.ROUND
        measurePaint.typeface = progressTypeface

        measureUnitPaint = TextView(context).paint
        measureUnitPaint.color = textUnitColor
        measureUnitPaint.textSize = textUnitSize
        measureUnitPaint.style = Paint.Style.FILL
        measureUnitPaint.typeface = progressTypeface


        pointPaint.isAntiAlias = true
        pointPaint.isDither = true
        pointPaint.color = pointColor
        pointPaint.style = Paint.Style.STROKE
        pointPaint.strokeCap = Paint.Cap.ROUND
        pointPaint.strokeWidth = pointWidth.toFloat()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Half of the thickest stroke lies outside the radius on each side, so the full stroke
        // width has to be reserved in the size.
        maxPaintWidth = Math.max(reachedProgressBarHeight,
                unReachedProgressBarHeight)

        // For example, a 60px radius, a 10px stroke and no padding give an expected side of 130.
        val expect = radius * 2 + maxPaintWidth + paddingLeft + paddingRight
        val width = View.resolveSize(expect, widthMeasureSpec)
        val height = View.resolveSize(expect, heightMeasureSpec)
        val realWidth = Math.min(width, height)
        // For example, a 200x150 result with 5px padding per side and a 10px stroke gives
        // realWidth 150 and radius (150-10-10)/2 = 65, so the ring always fits the square.
        radius = (realWidth - paddingLeft - paddingRight - maxPaintWidth) / 2
        setMeasuredDimension(realWidth, realWidth)

    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {

        canvas.save()

        // After this shift the ring's centre sits at (radius, radius), and its outer stroke edge
        // touches the padding.
        canvas.translate(paddingLeft + maxPaintWidth / 2f,
                paddingTop + maxPaintWidth / 2f)
        drawProgressBars(canvas)

        drawTexts(canvas)

        canvas.restore()

    }

    fun setProgressText(text: String) {
        this.progressStr = text
    }

    private fun drawProgressBars(canvas: Canvas) {

        /**
         * draw unreached bar
         */
        paint.color = unReachedBarColor
        paint.strokeWidth = unReachedProgressBarHeight.toFloat()
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(),
                paint)

        // The max check avoids dividing by zero, and nothing is drawn over the unreached circle at
        // zero progress.
        if (progress > 0 && max > 0) {
            /**
             * draw reached bar
             */
            paint.color = reachedBarColor
            paint.strokeWidth = reachedProgressBarHeight.toFloat()
            // For example, progress 25 of max 100 gives 90 degrees. Angles run clockwise from the
            // 3 o'clock position.
            val sweepAngle = 1.0f * progress / max * 360f
            // Kotlin's indexed-set operator calls RectF.set(left, top, right, bottom), giving the
            // 2r square that bounds the circle drawn above.
            arcRect[0f, 0f, (radius * 2).toFloat()] = (radius * 2).toFloat()
            // With useCenter false, only the stroked arc is drawn, with no wedge to the centre.
            canvas.drawArc(arcRect, startAngle, sweepAngle.toFloat(), false, paint)
        }
    }

    private fun drawDot(canvas: Canvas) {
        if (progress > 0 && max > 0) {
            pointPaint.maskFilter = BlurMaskFilter(10.toFloat(), BlurMaskFilter.Blur.SOLID)
            val sweepAngle = 1.0 * progress / max * 360f
            val endAngle = startAngle + sweepAngle
            val centerX: Double = radius * cos(PI / 180 * endAngle)
            val centerY: Double = radius * sin(PI / 180 * endAngle)
            canvas.drawCircle((centerX + radius).toFloat(), (centerY + radius).toFloat(), pointWidth / 2f, pointPaint)

        }
    }

    private fun drawTexts(canvas: Canvas) {
        if (needDrawText) {
            val text = if (TextUtils.isEmpty(progressStr)) {
                progress.toString()
            } else {
                progressStr
            }
            val textPaintWidth = measurePaint.measureText(text)
            val textWidth = calculateContentWidth(textPaintWidth)
            val fontMetrics = measurePaint.fontMetrics
            // With ascent -20 and descent 5 this gives 7.5. A baseline at radius+7.5 spans
            // radius-12.5 to radius+12.5, so the glyph box is vertically centred.
            val textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
            // the canvas is already translated by the padding and half the stroke width
            val startX = measuredWidth / 2f - textWidth / 2f - (paddingLeft + maxPaintWidth / 2f)
            val startY = if (textMarginTop < 0) {
                (radius.toFloat() + textHeight)
            } else {
                (textMarginTop) - measurePaint.ascent()
            }
            canvas.drawText(text, startX, startY, measurePaint)
            // The unit always follows right after the number. In non-zero align modes only the
            // number is centred, so the unit extends to its right.
            var startUnitTextX = startX + textPaintWidth
            canvas.drawText(unitOfProgress ?: "", startUnitTextX, startY, measureUnitPaint)
        }

    }

    private fun calculateContentWidth(progressTextWidth: Float): Float {
        var width = progressTextWidth
        if (textAlignMode == 0) {
            width += measureUnitPaint.measureText(unitOfProgress)
        }
        return width
    }

    companion object {
        private const val ALL_CENTER_MODE = 0
        private const val PROGRESS_CENTER_MODE = 1
    }
}
