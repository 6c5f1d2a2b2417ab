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

/**
 * Draws a horizontal line split into coloured segments, laid left to right along the view's
 * vertical middle. Each segment covers its lengthPer fraction of the width inside the padding.
 * Callers build the list with addSegment and clearSegment, and the list is read only in onDraw, so
 * changes appear on the next draw. A single segment fills the whole width whatever its fraction.
 * With more segments, each one except the last is cut 4px short to leave a gap.
 */
class SegmentedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : ProgressBar(context, attrs, defStyle) {
    val TAG: String = javaClass.name

    private var segments: MutableList<Segment>? = mutableListOf<Segment>()
    private var linePaint: Paint = Paint()
    private var segmentHeight = dp2px(2)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedProgressBar)
        // The height is used as the stroke width of each segment line.
        segmentHeight = typedArray.getDimension(R.styleable.SegmentedProgressBar_segment_progress_height, segmentHeight.toFloat()).toInt()
        typedArray.recycle()

        linePaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        linePaint.isDither = true
        // A BUTT cap ends each line exactly at its path end, so the 4px gaps are not covered by
        // round or square caps.
        linePaint.strokeCap = Paint.Cap.BUTT
        linePaint.strokeWidth = segmentHeight.toFloat()
    }

    /**
     * Segments are drawn in the order they are added. Fractions are not checked, so a total above
     * 1 runs past the right padding.
     */
    fun addSegment(color: Int, lengthPer: Float) {
        segments!!.add(Segment(color, lengthPer))
    }

    fun clearSegment() {
        segments?.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is the view's current size, which is 0 before the first layout, so only
        // an exact measure spec gives a non-zero size then.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec))
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, width 200 with 10px padding per side gives 180, so a 0.5 segment covers
        // 90px.
        val mTotalWidth = (width - paddingLeft - paddingRight).toFloat()
        val mStartY = height / 2f
        var startX = paddingLeft.toFloat()
        segments?.apply {
            // Here the segment's lengthPer is ignored and the line spans the whole inner width.
            if (this.size == 1) {
                linePaint.style = Paint.Style.STROKE
                linePaint.color = segments!![0].color
                val path = Path()
                path.moveTo(startX, mStartY)
                path.lineTo(startX + mTotalWidth, mStartY)
                canvas.drawPath(path, linePaint)
            } else {
                var i = 0
                while (i < this.size) {
                    //如果是最后一个
                    linePaint.color = segments!![i].color
                    linePaint.style = Paint.Style.STROKE
                    when (i) {
                        // The last segment gets no gap, so it ends exactly at its fraction's
                        // boundary.
                        segments!!.size - 1 -> {
                            val path = Path()
                            path.moveTo(startX, mStartY)
                            path.lineTo(startX + segments!![i].lengthPer * mTotalWidth, mStartY)
                            canvas.drawPath(path, linePaint)
                        }
                        else -> {
                            val path = Path()
                            path.moveTo(startX, mStartY)
                            // With the 0.5-of-180 example, the line runs from 10 to 96, leaving a
                            // 4px gap before the next segment at 100.
                            path.lineTo(startX + segments!![i].lengthPer * mTotalWidth - 4.0f, mStartY)
                            canvas.drawPath(path, linePaint)
                        }
                    }

                    // The start advances by the full fraction, not the shortened length, so each
                    // gap does not shift the segments after it.
                    startX += segments!![i].lengthPer * mTotalWidth
                    i++
                }
            }
        }
        linePaint.xfermode = null

    }

    private class Segment(val color: Int, val lengthPer: Float)

    fun dp2px(dpVal: Int): Int {
        /**
         * Multiplies by the display density and truncates. For example, 2dp at density 2.75 gives
         * 5.5, which becomes 5.
         */
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(), getResources().getDisplayMetrics()).toInt()
    }
}
