/*
 * Shows a chart marker that, for the touched x value, finds the matching line entry and bar entry
 * in the chart's CombinedData and shows the x value and both y values in an inflated layout.
 * setChartView must run before refreshContent so that the line and bar data are cached. draw
 * paints a red vertical line at the touch point, then draws the layout at the offset returned by
 * getOffset, which lifts the marker by the chart's height, cached on first use.
 */
package com.velretra.beidou.watch.widgets.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ViewMarkerHeartSpeedBinding
import com.velretra.common.utils.AndroidUtils

@SuppressLint("ViewConstructor")
class HeartAndSpeedMarkerView(
    context: Context
) : MarkerView(context, R.layout.view_marker_heart_speed) {

    /** Chart高度 */
    private var chartHeight = -1

    /**
     * Cached from the chart in setChartView. Until a chart with data is attached these stay null,
     * and refreshContent then shows 0 for both values.
     */
    private var lineData: LineData? = null
    private var barData: BarData? = null

    /** 画线的Paint */
    private val linePaint: Paint = Paint()

    private val binding: ViewMarkerHeartSpeedBinding =
        ViewMarkerHeartSpeedBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 线画笔设置
        linePaint.color = context.getColor(R.color.app_light_red)
        linePaint.strokeWidth = AndroidUtils.dip2px(context, 1f)
    }

    override fun setChartView(chart: Chart<*>?) {
        super.setChartView(chart)
        if (chart == null || chart.data == null) return
        // The cast requires the attached chart to hold CombinedData; any other data type throws
        // ClassCastException here.
        lineData = (chart.data as CombinedData).lineData
        barData = (chart.data as CombinedData).barData
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        binding.xAxisDataTextView.text = e?.x?.toString() ?: ""
        var time = 0f
        var speed = 0f
        val x = e?.x
        // Scans every entry of every data set with exact float equality, so an entry counts only
        // if its x is identical to the touched x; when several entries match, the last one scanned
        // wins.
        lineData?.dataSets?.forEach { lineDataSet ->
            (lineDataSet as LineDataSet).values.forEach {
                if (it.x == x) {
                    speed = it.y
                }
            }
        }
        barData?.dataSets?.forEach { barDataSet ->
            (barDataSet as BarDataSet).values.forEach {
                if (it.x == x) {
                    time = it.y
                }
            }
        }
        // The bar value goes to the left text and the line value to the right, each rounded to a
        // whole number, so 12.6 shows as 13.
        binding.leftDataTextView.text = String.format("%.0fkm", time)
        binding.rightDataTextView.text = String.format("%.0fmin", speed)
        super.refreshContent(e, highlight)
    }

    /** 重写作用是修改显示位置 */
    override fun getOffset(): MPPointF {
        // 缓存Chart高度
        if (chartHeight < 0) {
            // If no chart is attached yet this stays -1, so the next call tries again.
            chartHeight = chartView?.height ?: -1
        }
        var offY = -(height)
        if (chartHeight > 0) {
            offY = -chartHeight
        }
        return MPPointF(
            (-(width / 2)).toFloat() - AndroidUtils.dip2px(context, 5f),
            offY.toFloat()
        )
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        return super.getOffsetForDrawingAtPoint(posX, posY)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas.save()
        // The line ends at the marker's bottom edge, because the layout is drawn from posY +
        // offset.y and is height pixels tall.
        canvas.drawLine(posX, posY, posX, posY + offset.y + height, linePaint)
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y)
        // Draws this view's own layout at the translated origin; restoreToCount undoes the
        // translation so later chart drawing is unaffected.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }
}
