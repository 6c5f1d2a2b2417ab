/*
 * Draws an MPAndroidChart marker for line, bar or combined charts: a vertical guide line at the
 * touched x, a dot on every data point at that x, and a card showing the formatted x, a value from
 * markerList and label1. setChartView caches the chart's line and bar data. refreshContent then
 * collects every matching point with its pixel position and picks the one with the smallest value.
 * draw reads that shared list and the clamped offset, so refreshContent has to run before each
 * draw.
 */
package com.velretra.beidou.watch.widgets.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ViewMarkerHeartExerciseBinding
import com.velretra.common.utils.AndroidUtils

class HeartAndExerciseMarkerView(context: Context) : MarkerView(context, R.layout.view_marker_heart_exercise) {

    private var lineData: LineData? = null
    private var barData: BarData? = null
    /**
     * Chart height in pixels, negative until getOffset first reads it; after that a non-negative
     * value is kept.
     */
    private var chartHeight = -1
    /**
     * The JvmName on the generated accessor frees the plain JVM name for the explicit method
     * below, so both compile; the pairs that follow work the same way.
     */
    @set:JvmName("markerListValue")
    var markerList: ArrayList<String> = arrayListOf()
    fun setMarkerList(list: ArrayList<String>) { markerList = list }
    @set:JvmName("label1Value")
    var label1 = ""
    fun setLabel1(value: String) { label1 = value }
    @get:JvmName("linePaintOf")
    val linePaint = Paint()
    fun getLinePaint() = linePaint
    @get:JvmName("hightLightDotPaintOf")
    val hightLightDotPaint = Paint()
    fun getHightLightDotPaint() = hightLightDotPaint
    @set:JvmName("drawHightLightDotValue")
    var isDrawHightLightDot = true
    fun setDrawHightLightDot(draw: Boolean) { isDrawHightLightDot = draw }
    var hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
    private val hightLightList = mutableListOf<Highlight>()
    private var minYHightLight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)
    /**
     * When true, the guide line starts at the pixel height of the lowest-valued matching point
     * instead of at posY.
     */
    var isDrawVerticalLineFromMinHightLight = true

    private val binding = ViewMarkerHeartExerciseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        linePaint.color = context.getColor(R.color.white)
        linePaint.strokeWidth = AndroidUtils.dip2px(context, 1f)
        hightLightDotPaint.color = Color.WHITE
        hightLightDotPaint.strokeWidth = AndroidUtils.dip2px(context, 1f)
    }

    /**
     * Caches data by chart kind, keeping both line and bar data for a CombinedChart; a chart whose
     * data is still null caches nothing.
     */
    override fun setChartView(chart: Chart<*>?) {
        super.setChartView(chart)
        if (chart != null && chart.data != null) {
            when (chart) {
                is CombinedChart -> {
                    val combinedData = chart.data as CombinedData
                    lineData = combinedData.lineData
                    barData = combinedData.barData
                }
                is LineChart -> {
                    val lineData = chart.data as LineData
                    this.lineData = lineData
                }
                is BarChart -> {
                    val barData = chart.data as BarData
                    this.barData = barData
                }
            }
        }
    }

    /**
     * 每次显示时，都会被调用来更新MarkerView上的内容，如果图表被重绘，则会调用此方法。
     */
    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        hightLightList.clear()
        minYHightLight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)
        binding.tvDate.text = (chartView.xAxis.valueFormatter.getFormattedValue(e?.x ?: 0f)).toString()

        val xValue = e?.x
        lineData?.let {
            it.dataSets?.forEachIndexed { _, set ->
                set as LineDataSet
                // Exact float equality: only points whose x equals the entry's x are marked,
                // across every data set.
                set.values.forEach { point ->
                    if (point.x == xValue) {
                        addHightLightPoint(point) {
                            (chartView as BarLineScatterCandleBubbleDataProvider).getTransformer(set.axisDependency)
                                .getPixelForValues(point.x, point.y)
                        }
                    }
                }
            }
        }
        barData?.let {
            it.dataSets?.forEachIndexed { _, set ->
                set as BarDataSet
                set.values.forEachIndexed { _, point ->
                    if (point.x == xValue) {
                        addHightLightPoint(point) {
                            (chartView as BarLineScatterCandleBubbleDataProvider).getTransformer(set.axisDependency)
                                .getPixelForValues(point.x, point.y)
                        }
                    }
                }
            }
        }

        // x is truncated to an index: an entry at x 3.0 reads markerList[3], so "72,80" shows 72.
        val currentMarkers = (markerList[(e?.x ?: 0f).toInt()]).split(",")
        binding.tvViewHrValue.text = currentMarkers[0]
        binding.tvViewHr.text = label1

        calculateMinHightLightPointInAllDataSet()
        // 每次有新的数据发送时，调用父类来刷新MarkerView的位置
        super.refreshContent(e, highlight)
    }

    /**
     * Gets pixels through the lambda, copies them into a Highlight with data set index 0, then
     * returns the MPPointD to the library pool, so it must not be read afterwards.
     */
    private fun addHightLightPoint(entry: Entry, getMPPoint: () -> MPPointD) {
        val mPPointD = getMPPoint.invoke()
        val x = mPPointD.x.toFloat()
        val y = mPPointD.y.toFloat()
        hightLightList.add(Highlight(entry.x, entry.y, 0).apply {
            setDraw(x, y)
        })
        MPPointD.recycleInstance(mPPointD)
    }

    private fun calculateMinHightLightPointInAllDataSet() {
        hightLightList.forEach {
            // Compares data values rather than pixels; on a tie the later point wins because of
            // the less-or-equal test.
            if (it.y <= minYHightLight.y) {
                minYHightLight = it
            }
        }
    }

    /**
     * Centres the card on the touch x and lifts it by the chart height once known, otherwise by
     * its own height: width 200 and chart height 500 give (-100, -500).
     */
    override fun getOffset(): MPPointF {
        var height = -height
        if (chartHeight < 0) {
            chartHeight = chartView?.height ?: -1
        }
        if (chartHeight > 0) {
            height = -chartHeight
        }
        return MPPointF((-width / 2).toFloat(), height.toFloat())
    }

    private val offsetForDrawingAtPoint = MPPointF()

    /**
     * Clamps the offset so the card stays within the content area horizontally and within the
     * chart vertically; on line charts the card may extend half the axis x offset past the edge.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = offset

        offsetForDrawingAtPoint.x = offset.x
        offsetForDrawingAtPoint.y = offset.y
        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        // Example: posX 10, offset -100 and left edge 30 on a bar chart give an offset of 20, so
        // the card starts at 30.
        if (posX + offsetForDrawingAtPoint.x < chart.contentRect.left) {
            if (chart is LineChart) {
                offsetForDrawingAtPoint.x =
                    chart.contentRect.left - posX - chart.axisLeft.xOffset / 2
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.left - posX
            }
        } else if (chart != null && (posX + width + offsetForDrawingAtPoint.x > chart.contentRect.right)) {
            if (chart is LineChart) {
                offsetForDrawingAtPoint.x =
                    chart.contentRect.right - posX - width + chart.axisRight.xOffset / 2
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.right - posX - width
            }
        }
        // With the chart-height offset, posY 120 and height 500 give 120 - 500 < 0, so y becomes
        // -120 and the card top sits at 0.
        if (posY + offsetForDrawingAtPoint.y < 0) {
            offsetForDrawingAtPoint.y = -posY
        } else if (chart != null && (posY + height + offsetForDrawingAtPoint.y) > chart.height) { /* y 轴是在顶部， y坐标向下依次增加 */
            offsetForDrawingAtPoint.y = chart.height - posY - height
        }
        return offsetForDrawingAtPoint
    }

    /**
     * Paints the guide line and dots in chart coordinates before translating, then draws the card;
     * restoreToCount undoes the translation for later chart drawing.
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas!!.save()
        canvas.drawLine(
            posX,
            if (isDrawVerticalLineFromMinHightLight) minYHightLight.drawY else posY,
            posX,
            (posY + offset.y) + height,
            linePaint
        )
        if (isDrawHightLightDot) {
            hightLightList.forEach {
                // Every dot uses posX for x and each point's stored pixel y.
                canvas.drawCircle(posX, it.drawY, hightLightDotRadius, hightLightDotPaint)
            }
        }
        // Translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y)
        // The one-argument View.draw renders the inflated layout at the translated origin.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

}
