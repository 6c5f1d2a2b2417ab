/*
 * Custom ProgressBar that draws a row of equal dashes across its width and colors the leading ones
 * by the current progress. The constructor reads sizes, colors, the dash count and a view type
 * from XML attributes into fields. onDraw paints the standard bar first and then the dashes on
 * top, all with one shared stroke paint.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar

import com.velretra.beidou.watch.R

class LineMultistageProgressBar : ProgressBar {
    val TAG = this::class.java.simpleName
    private var linePaint: Paint = Paint()
    private var unreachedColor: Int = -0x3ff2f
    private var reachedColor: Int = -0x3ff2f
    /**
     * Sizes start at 2dp in pixels and serve as defaults when the matching attribute is absent.
     */
    private var dividerWidth: Int = dp2px(2)
    private var columnWidth: Int = dp2px(2)
    private var columnHeight: Int = dp2px(2)
    private var viewType: Int = 0
    private var columnCount: Int = 0


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LineMultistageProgressBar)
        viewType = array.getInt(R.styleable.LineMultistageProgressBar_line_multistage_view_type, 0)
        unreachedColor = array.getColor(
            R.styleable.LineMultistageProgressBar_line_multistage_unreached_color,
            -0x3ff2f
        )
        reachedColor = array.getColor(
            R.styleable.LineMultistageProgressBar_line_multistage_reached_color,
            -0x3ff2f
        )
        dividerWidth = array.getDimension(
            R.styleable.LineMultistageProgressBar_divider_width,
            dividerWidth.toFloat()
        ).toInt()
        columnWidth = array.getDimension(
            R.styleable.LineMultistageProgressBar_column_width,
            columnWidth.toFloat()
        ).toInt()
        // With the default of 0 the drawing loop never runs, so no dashes appear unless the
        // attribute is set.
        columnCount = array.getInt(R.styleable.LineMultistageProgressBar_column_count, 0)
        columnHeight = array.getDimension(
            R.styleable.LineMultistageProgressBar_column_height,
            columnHeight.toFloat()
        ).toInt()
        array.recycle()
        linePaint.setStyle(Paint.Style.STROKE)
        linePaint.setAntiAlias(true)
        linePaint.setDither(true)
        // BUTT caps keep each dash exactly columnWidth long, with columnHeight as the stroke
        // thickness.
        linePaint.setStrokeCap(Paint.Cap.BUTT)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec), View.resolveSize(
                height,
                heightMeasureSpec
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas)
    }

    private fun drawLine(canvas: Canvas) {
        val viewWidth: Int = getWidth()
        val paddingLeft: Int = getPaddingLeft()
        val paddingRight: Int = getPaddingRight()
        var paddingX = paddingLeft.toFloat()
        val centerY = getHeight() / 2.0f

        // Dashes start at the left padding and step right by columnWidth plus dividerWidth, all
        // centered vertically. With 2px for each, dash 0 covers 0–2px past the padding, dash 1
        // covers 4–6px, and so on.
        for (i in 0 until columnCount) {
            // Colors are chosen only for view type 0; for any other type the paint keeps whatever
            // color it already has.
            if (viewType == 0) {
                // A progress of exactly 70 paints every dash in unreachedColor, whatever its
                // index.
                if (progress == 70) {
                    linePaint.setColor(unreachedColor)
                } else {
                    // Dashes up to index progress - min are reached: with min 0 and progress 3,
                    // dashes 0 to 3 take reachedColor and the rest take unreachedColor.
                    if (i < progress - min + 1) {
                        linePaint.setColor(reachedColor)
                    } else {
                        linePaint.setColor(unreachedColor)
                    }
                }
            }
            linePaint.setStrokeWidth(columnHeight.toFloat())
            val path = Path()
            path.moveTo(paddingX, centerY)
            path.lineTo(paddingX + columnWidth, centerY)
            canvas.drawPath(path, linePaint)
            paddingX += (dividerWidth + columnWidth).toFloat()
        }
        linePaint.setXfermode(null)
    }

    /**
     * The converted value is truncated toward zero, so 2dp at a density of 2.75 gives 5.5 and then
     * 5 pixels.
     */
    fun dp2px(dpVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(),
            super.getResources().getDisplayMetrics()
        ).toInt()
    }
}
