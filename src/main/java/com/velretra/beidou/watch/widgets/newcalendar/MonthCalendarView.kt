/*
 * Draws each day cell of a month grid for the calendar library's MonthView: the day number is
 * centered in the cell at the inherited text baseline, in a separate paint when the day lies
 * before now, and the selected day gets a thin outlined oval with its number redrawn in the
 * selected color. The scheme and selected hooks draw nothing, so all drawing happens in
 * onDrawText, which picks paints from isCurrentDay, isCurrentMonth, isSelected and the result of
 * isPastDay. The paints and the oval inset unit are built once in init from dp sizes and resource
 * colors and shared by every cell.
 */
package com.velretra.beidou.watch.widgets.newcalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.velretra.beidou.watch.R
import java.text.SimpleDateFormat
import java.util.Date

class MonthCalendarView(context: Context) : MonthView(context) {
    private val TAG = "MonthCalendarView"
    private val textPaint = Paint()
    private val pastTextPaint = Paint()
    private val selectedTextPaint = Paint()
    private val selectedCirclePaint = Paint()
    /**
     * Set once in init to 4dp in pixels; onDrawText uses it as the inset unit for the selection
     * oval, not as a drawn radius.
     */
    private var mCircleRadius = 0f

    init {
        // Every text paint centers horizontally, so the x passed to drawText must be the cell
        // middle, which onDrawText supplies as basicX.
        textPaint.isAntiAlias = true
        textPaint.textSize = dp2px(14f)
        textPaint.color = context.getColor(R.color.text_color)
        textPaint.textAlign = Paint.Align.CENTER

        pastTextPaint.isAntiAlias = true
        pastTextPaint.textSize = dp2px(14f)
        pastTextPaint.color = context.getColor(R.color.text_color_20)
        pastTextPaint.textAlign = Paint.Align.CENTER

        selectedTextPaint.isAntiAlias = true
        selectedTextPaint.textSize = dp2px(14f)
        selectedTextPaint.color = context.getColor(R.color.app_light_green)
        selectedTextPaint.textAlign = Paint.Align.CENTER

        selectedCirclePaint.isAntiAlias = true
        // STROKE makes drawArc outline the oval instead of filling it over the day number.
        selectedCirclePaint.style = Paint.Style.STROKE
        selectedCirclePaint.strokeWidth = dp2px(1f)
        selectedCirclePaint.color = context.getColor(R.color.text_color)
        selectedCirclePaint.textAlign = Paint.Align.CENTER

        mCircleRadius = dp2px(4f)
    }

    /**
     * Left empty, so scheme marks never appear in this month view.
     */
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int
    ) {
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int, y: Int,
        hasScheme: Boolean
    ): Boolean {
        // Draws nothing; the selection ring is drawn in onDrawText from its isSelected flag.
        return true
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // x is the cell's left edge and mItemWidth is inherited from MonthView; with x = 200 and a
        // width of 100 the text is centered at 250.
        val basicX = x + mItemWidth * 0.5
        if (calendar == null) return
        // Not zero-padded, e.g. 2024-3-5; isPastDay relies on SimpleDateFormat's default lenient
        // parsing to read it with the yyyy-MM-dd pattern.
        val keyStr = "${calendar.year}-${calendar.month}-${calendar.day}"
        // Today inside the displayed month skips the past check; isPastDay would report today as
        // past because its midnight is before now.
        if (calendar.isCurrentDay && calendar.isCurrentMonth) {
            canvas?.drawText(
                calendar.day.toString(),
                basicX.toFloat(),
                mTextBaseLine + y,
                textPaint
            )

            if (isSelected) {
                // Inset by 2.5 units at the sides and half a unit at top and bottom; with a 4px
                // unit and a 100x80 cell the oval spans x+10 to x+90 and y+2 to y+78.
                val circleRectF = RectF(
                    (x + mCircleRadius * 2.5).toFloat(),
                    y + mCircleRadius / 2,
                    (x + mItemWidth - mCircleRadius * 2.5).toFloat(),
                    y + mItemHeight - mCircleRadius / 2
                )
                canvas?.drawArc(circleRectF, 0f, 360f, false, selectedCirclePaint)
                // Drawn over the number already drawn with textPaint, so the selected color shows.
                canvas?.drawText(
                    calendar.day.toString(),
                    basicX.toFloat(),
                    mTextBaseLine + y,
                    selectedTextPaint
                )
            }
        } else {
            if (isPastDay(keyStr)) {
                canvas?.drawText(
                    calendar.day.toString(),
                    basicX.toFloat(),
                    mTextBaseLine + y,
                    pastTextPaint
                )
            } else {
                canvas?.drawText(
                    calendar.day.toString(),
                    basicX.toFloat(),
                    mTextBaseLine + y,
                    textPaint
                )

                if (isSelected) {
                    val circleRectF = RectF(
                        (x + mCircleRadius * 2.5).toFloat(),
                        y + mCircleRadius / 2,
                        (x + mItemWidth - mCircleRadius * 2.5).toFloat(),
                        y + mItemHeight - mCircleRadius / 2
                    )
                    canvas?.drawArc(circleRectF, 0f, 360f, false, selectedCirclePaint)
                    canvas?.drawText(
                        calendar.day.toString(),
                        basicX.toFloat(),
                        mTextBaseLine + y,
                        selectedTextPaint
                    )
                }
            }
        }
    }

    /**
     * Parses the key to midnight of that day in the default time zone and compares it with the
     * current instant, so earlier days and today itself return true; an unparseable key throws
     * ParseException.
     */
    private fun isPastDay(pastDay: String): Boolean {
        val now = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val d: Date = sdf.parse(pastDay)
        return d.before(now)
    }

    /**
     * dp转px
     */
    private fun dp2px(dpVal: Float): Float {
        // Multiplies by the display density; 14dp at density 2.0 gives 28px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, resources.displayMetrics
        )
    }

    /**
     * sp转px
     */
    private fun sp2px(spVal: Float): Float {
        // Scales by the density times the user's font scale setting.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal, resources.displayMetrics
        )
    }
}
