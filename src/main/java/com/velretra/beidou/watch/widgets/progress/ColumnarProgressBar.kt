/*
 * Draws a horizontal level indicator made of vertical bars, one per colour in lineColors, with a
 * bracketed level label below the vertical centre and a triangular marker at the centre line.
 * onDraw calls drawValue, drawLine and drawProgressDot in that order. All three read the inherited
 * progress, and the first two also share the inherited paint, each setting its style before
 * drawing. When viewType is 0, progress picks the label text, which bar is lit and where the
 * marker sits; otherwise the label comes from the layout attribute and the marker is placed at -1.
 * onMeasure sizes the height so the label drawn below the centre fits inside the view.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class ColumnarProgressBar @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : HorizontalProgressBarWithNumber(context, attrs) {

    /**
     * A negative value means unset; onMeasure and drawValue then use a 25dp gap below the centre
     * line instead.
     */
    private var textMarginTop = -1f
    private var columnarLevelTextSize = sp2px(10F)
    private var columnarLevelTextColor = -0x3FF2F
    private val levelTextPaint = Paint()
    private val dotPaint = Paint()

    /**
     * The size of this array sets how many bars and cells there are, and init always replaces the
     * two-colour default.
     */
    private var lineColors = intArrayOf(Color.parseColor("#FF98E1E1"), Color.parseColor("#FF55A2F2"))

    /**
     * Read from the layout attribute, but when viewType is 0 drawValue overwrites it on every
     * draw.
     */
    private var columnarLevelText: String? = null

    /**
     * Any value other than 0 keeps the attribute label, and it also leaves the marker position at
     * -1.
     */
    private var viewType = 0

    init {
        // Every attribute is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnarProgressBar)
        textMarginTop = attributes.getDimension(R.styleable.ColumnarProgressBar_columnar_text_margin_top, -1F)
        columnarLevelText = attributes.getString(R.styleable.ColumnarProgressBar_columnar_level_text)
        columnarLevelTextSize = attributes.getDimension(R.styleable.ColumnarProgressBar_columnar_level_text_size, columnarLevelTextSize)
        columnarLevelTextColor = attributes.getColor(R.styleable.ColumnarProgressBar_columnar_level_text_color, -0x3FF2F)
        viewType = attributes.getInt(R.styleable.ColumnarProgressBar_columnar_view_type, 0)
        attributes.recycle()
        // Either branch gives the same eight colours, so the bar always has eight cells whatever
        // viewType is.
        if (viewType == 0) {
            lineColors = intArrayOf(
                context.getColor(R.color.color11),
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_yellow),
                context.getColor(R.color.app_light_orange),
                context.getColor(R.color.color12),
                context.getColor(R.color.app_light_red)
            )
        } else {
            lineColors = intArrayOf(
                context.getColor(R.color.color11),
                context.getColor(R.color.app_dark_blue),
                context.getColor(R.color.app_light_blue),
                context.getColor(R.color.app_light_green),
                context.getColor(R.color.app_light_yellow),
                context.getColor(R.color.app_light_orange),
                context.getColor(R.color.color12),
                context.getColor(R.color.app_light_red)
            )
        }
        // This paint is shared with the base class and later switched to STROKE by drawLine, so
        // onDraw gets no fixed style from this setup.
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        levelTextPaint.style = Paint.Style.FILL
        levelTextPaint.isAntiAlias = true
        levelTextPaint.isDither = true
        levelTextPaint.textSize = textSize
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content takes the offered width, as the base bar does, and a height whose lower half
        // holds the level label that drawValue puts below the centre line.
        levelTextPaint.textSize = columnarLevelTextSize
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With the margin unset this is twice (25dp + 1dp + label descent). That doubled lower
        // half leaves room for the label baseline at height / 2 + 26dp plus its descent.
        val height = (2 * ((if (textMarginTop < 0) dp2px(25).toFloat() else textMarginTop) + dp2px(1) + levelTextPaint.descent())).toInt()
        val measuredWidth = View.resolveSize(width, widthMeasureSpec)
        val measuredHeight = View.resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        drawValue(canvas)
        drawLine(canvas)
        drawProgressDot(canvas)
    }

    private fun drawValue(canvas: Canvas){
        val fontMetrics = paint.fontMetrics
        val top = fontMetrics.ascent
        val bottom = fontMetrics.descent
        val baseline = paint.ascent()
        // This local shadows the field and turns it into an absolute baseline: half the height
        // plus the margin, or plus 25dp when the margin is unset.
        val textMarginTop = if (this.textMarginTop < 0) (height / 2 + dp2px(25)).toFloat() else height / 2 + this.textMarginTop
        if (viewType == 0) {
            // Progress 0 to 7 picks one of eight status strings; any other value, negative ones
            // included, shows the no-data string.
            columnarLevelText = when (progress) {
                0 -> getString(R.string.training_status1)
                1 -> getString(R.string.training_status2)
                2 -> getString(R.string.training_status3)
                3 -> getString(R.string.training_status4)
                4 -> getString(R.string.training_status5)
                5 -> getString(R.string.training_status6)
                6 -> getString(R.string.training_status7)
                7 -> getString(R.string.training_status8)
                else -> getString(R.string.chart_no_data)
            }
        }
        // Formatted into a local so the stored text is not wrapped again on every redraw
        val levelText = String.format("【%s】", columnarLevelText)
        levelTextPaint.color = columnarLevelTextColor
        levelTextPaint.typeface = Typeface.DEFAULT
        levelTextPaint.textSize = columnarLevelTextSize
        val measureText: Float = levelTextPaint.measureText(levelText)
        // Centres the label horizontally; for example, a 300px view and an 80px label give x = 150
        // - 40 = 110.
        val x = width / 2 - measureText / 2
        canvas.drawText(levelText, x, textMarginTop + dp2px(1), levelTextPaint)
    }

    /**
     * 绘制直线
     */
    private fun drawLine(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp2px(10).toFloat()
        paint.strokeCap = Paint.Cap.BUTT
        // The 40px of insets is shared out over the bars; for example, a 360px width gives 320 / 8
        // = 40px per cell.
        val cellWidth = (width - 20 - 20).toFloat() / lineColors.size
        val startHeight = dp2px(2).toFloat()
        val endHeight = height / 2.toFloat()
        // Only this bar gets its own colour, and every other bar is drawn in color13.
        val selectedIndex = findSelectedIndex()
        var checkedIndex = 0
        for (line in lineColors) {
            checkedIndex++
            if (selectedIndex == checkedIndex - 1) {
                paint.color = line
            } else {
                paint.color = context.getColor(R.color.color13)
            }
            val path = Path()
            // Bar k (1-based) sits at (k - 1) * cellWidth + 30. With 40px cells, bar 3 is at x =
            // 110, and each bar runs from 2dp down to the vertical centre.
            path.moveTo(checkedIndex * cellWidth - cellWidth + 30, startHeight)
            path.lineTo(checkedIndex * cellWidth - cellWidth + 30, endHeight)
            canvas.drawPath(path, paint)
        }
        paint.xfermode = null
    }

    /**
     * For both view types, progress 0 to 7 maps to the same index. Any other value falls back to
     * 0, so the first bar lights up.
     */
    fun findSelectedIndex(): Int {
        return if (viewType == 0) {
            when (progress) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                else -> 0
            }
        } else {
            when (progress) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                else -> 0
            }
        }
    }

    /**
     * 绘制模糊多彩的线
     */
    private fun drawBlurLine(canvas: Canvas) {
        // Draws one blurred bar, the first cell whose right edge passes pos, and then returns at
        // once.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp2px(10).toFloat()
        paint.strokeCap = Paint.Cap.BUTT
        val cellWidth = (width - 20 - 20).toFloat() / lineColors.size
        val startHeight = dp2px(2).toFloat()
        val endHeight = height / 2.toFloat()
        var pos = -1.0f
        if (viewType == 0) {
            val lineWidth = (width - 20 - 20).toFloat() / lineColors.size
            // Splits the max - min range into one band per colour. With 0 to 100 and eight
            // colours, each band is 12.5 wide, so progress 30 falls in [25.1, 37.5] and pos = 2 *
            // lineWidth + 30.
            val everyWidth = (max - min) / lineColors.size.toFloat()
            //注意使用精度
            val progress = progress.toFloat()
            pos = if (0f <= progress && progress <= everyWidth) {
                lineWidth * 0 + 30
            } else if (everyWidth + 0.1f <= progress && progress <= 2 * everyWidth) {
                lineWidth * 1 + 30
            } else if (2 * everyWidth + 0.1f <= progress && progress <= 3 * everyWidth) {
                lineWidth * 2 + 30
            } else if (3 * everyWidth + 0.1f <= progress && progress <= 4 * everyWidth) {
                lineWidth * 3 + 30
            } else if (4 * everyWidth + 0.1f <= progress && progress <= 5 * everyWidth) {
                lineWidth * 4 + 30
            } else if (5 * everyWidth + 0.1f <= progress && progress <= 6 * everyWidth) {
                lineWidth * 5 + 30
            } else if (6 * everyWidth + 0.1f <= progress && progress <= 7 * everyWidth) {
                lineWidth * 6 + 30
            } else if (7 * everyWidth + 0.1f <= progress && progress <= 8 * everyWidth) {
                lineWidth * 7 + 30
            } else {
                -1.0f
            }
        }
        var rectCount = 0
        for (line in lineColors) {
            rectCount++
            if (rectCount * cellWidth > pos) {
                paint.color = line
                paint.alpha = 255
                // SOLID keeps the bar opaque and adds a blurred glow outside it. This filter stays
                // set on the shared paint after the call.
                paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID)
                val path = Path()
                path.moveTo(rectCount * cellWidth - cellWidth + 30, startHeight)
                path.lineTo(rectCount * cellWidth - cellWidth + 30, endHeight)
                canvas.drawPath(path, paint)
                return
            }
        }
        paint.xfermode = null
    }

    /**
     * 绘制当前进度点
     */
    private fun drawProgressDot(canvas: Canvas) {
        // The save, translate and restore let the marker path be built at origin 0 while drawing
        // it at pos.
        canvas.save()
        alpha = 1f
        var pos = -1f
        if (viewType == 0) {
            val lineWidth = (width - 20 - 20).toFloat() / lineColors.size
            // These are the same bands as drawBlurLine, but with a 13px offset. Progress 30 of 0
            // to 100 in 40px cells gives pos = 13 + 80 = 93.
            val everyWidth = (max - min) / lineColors.size.toFloat()
            //注意使用精度
            val progress = progress.toFloat()
            pos = if (0f <= progress && progress <= everyWidth) {
                13f + lineWidth * 0
            } else if (everyWidth + 0.1f <= progress && progress <= 2 * everyWidth) {
                13f + lineWidth * 1
            } else if (2 * everyWidth + 0.1f <= progress && progress <= 3 * everyWidth) {
                13f + lineWidth * 2
            } else if (3 * everyWidth + 0.1f <= progress && progress <= 4 * everyWidth) {
                13f + lineWidth * 3
            } else if (4 * everyWidth + 0.1f <= progress && progress <= 5 * everyWidth) {
                13f + lineWidth * 4
            } else if (5 * everyWidth + 0.1f <= progress && progress <= 6 * everyWidth) {
                13f + lineWidth * 5
            } else if (6 * everyWidth + 0.1f <= progress && progress <= 7 * everyWidth) {
                13f + lineWidth * 6
            } else if (7 * everyWidth + 0.1f <= progress && progress <= 8 * everyWidth) {
                13f + lineWidth * 7
            } else {
                -1f
            }
        }
        // The apex is 17px right of pos, so 93 + 17 = 110 lines the marker up under the bar at x =
        // 110. When pos is -1, the marker sits at the left edge.
        canvas.translate(pos, 0f)
        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        // The triangle's apex is 10px above the centre line, and its 34px-wide base is 20px below
        // it.
        path.moveTo(18f - 1f, height / 2f - 10f)
        path.lineTo(0f, height / 2f + 20f)
        path.lineTo(18f + 16f, height / 2f + 20f)
        path.lineTo(18f - 1f, height / 2f - 10f)
        path.close()
        // The marker is filled with text_color first. Then a 4px item_background stroke, centred
        // on the same outline, gives it a border.
        dotPaint.color = context.getColor(R.color.text_color)
        dotPaint.style = Paint.Style.FILL
        dotPaint.strokeWidth = 0f
        canvas.drawPath(path, dotPaint)
        dotPaint.color = context.getColor(R.color.item_background)
        dotPaint.style = Paint.Style.STROKE
        dotPaint.strokeWidth = 4f
        canvas.drawPath(path, dotPaint)
        canvas.restore()
    }
}
