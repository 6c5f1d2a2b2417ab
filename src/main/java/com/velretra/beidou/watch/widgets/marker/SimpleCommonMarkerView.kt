/*
 * Shows a marker for a chart backed by CombinedData, with the highlighted x, a bar value suffixed
 * "km" and a line value suffixed "min". setChartView keeps the line and bar parts, and
 * refreshContent scans them for entries at exactly the highlighted x. draw paints a rounded border
 * rectangle and a vertical line from the point to the marker, then the inflated layout. Border and
 * line colours come from colour resources and start as app_light_yellow.
 */
package com.velretra.beidou.watch.widgets.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import androidx.annotation.ColorRes

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.CommonChartMarkerBinding
import com.velretra.common.utils.AndroidUtils

class SimpleCommonMarkerView(context: Context) : MarkerView(context, R.layout.common_chart_marker) {
    /**
     * Filled by setChartView; while null, the matching value shows as 0.
     */
    private var lineData: LineData? = null;
    private var barData: BarData? = null;
    private var chartHeight: Int = -1
    private val linePaint = Paint().apply {
        color = context.getColor(R.color.app_light_yellow)
        strokeWidth = AndroidUtils.dip2px(context, 1f)
    }
    private val borderPaint = Paint().apply {
        color = context.getColor(R.color.app_light_yellow)
        style = Paint.Style.STROKE
        strokeWidth = AndroidUtils.dip2px(context, 1f)
    }
    /**
     * Inflates the binding layout and adds it to this view as a child.
     */
    private val binding = CommonChartMarkerBinding.inflate(LayoutInflater.from(context), this, true);
    override fun setChartView(chart: Chart<out ChartData<*>>?) {
        super.setChartView(chart)
        if (chart != null) {
            if (chart.data == null) {
                return
            }
            // Throws ClassCastException if the chart data isn't CombinedData.
            val direction = chart.data as CombinedData
            lineData = direction.lineData
            barData = direction.barData
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        binding.xAxisDataTextView.text = e?.x?.toString() ?: ""
        val x = e?.x
        // Stay 0 when no entry matches, shown as "0km" and "0min".
        var leftValue: Float = 0.0f;
        var rightValue: Float = 0.0f;
        lineData?.dataSets?.forEach {
            val lineDataSet: LineDataSet = it as LineDataSet
            lineDataSet.values.forEach {
                // If several line sets have an entry at this x, the last one scanned wins; the bar
                // loop below works the same way.
                if (it.x == x) {
                    rightValue = it.y
                }
            }
        }
        barData?.dataSets?.forEach {
            val barDataSet: BarDataSet = it as BarDataSet
            barDataSet.values.forEach {
                if (it.x == x) {
                    leftValue = it.y
                }
            }
        }

        // %.0f rounds to whole units in the default locale, so 12.6 shows as "13km".
        binding.leftDataTextView.text = String.format("%.0fkm", leftValue)
        binding.rightDataTextView.text = String.format("%.0fmin", rightValue)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        var i: Int = -height
        if (chartHeight < 0) {
            chartHeight = chartView?.height ?: -1;
        }
        if (chartHeight > 0)
            i = -chartHeight
        // Same placement as above the chart height, shifted a further 5dp left: width 100 px at
        // density 2 gives x = -60.
        return MPPointF(
            (-width / 2).toFloat() - AndroidUtils.dip2px(
                context,
                5f
            ), i.toFloat()
        )
    }


    /**
     * Resolves one colour resource into both paints.
     */
    fun setBorderAndLineColor(@ColorRes color: Int) {
        setVerticalLineColor(color)
        setBorderColor(color)
    }

    fun setBorderColor(@ColorRes color: Int) {
        borderPaint.color = context.getColor(color);
    }

    fun setVerticalLineColor(@ColorRes color: Int) {
        linePaint.color = context.getColor(color)
    }

    /**
     * Reused on each draw instead of allocating a new rect.
     */
    var borderRectF = RectF()
    // Assignments are ignored; the radius stays 0.
    var borderRadius:Float = 0f
        set(value) {}

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        return super.getOffsetForDrawingAtPoint(posX, posY)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY)
        val saveId: Int = canvas.save()
        // Spans the marker's width centred on posX, with its edges at the marker's top and bottom
        // after the offset.
        borderRectF.set(
            posX - width / 2,
            posY + offsetForDrawingAtPoint.y + height,
            posX + width / 2,
            posY + offsetForDrawingAtPoint.y
        );
        canvas.drawRoundRect(borderRectF,borderRadius,borderRadius,borderPaint)
        // Runs from the highlighted point to the marker's bottom edge.
        canvas.drawLine(
            posX,
            posY,
            posX,
            posY + offsetForDrawingAtPoint.y + height,
            linePaint
        )
        // Moves the origin to the marker's offset position before the layout is drawn.
        canvas.translate(
            posX + offsetForDrawingAtPoint.x,
            posY + offsetForDrawingAtPoint.y
        )
        draw(canvas)
        canvas.restoreToCount(saveId)

    }
}
