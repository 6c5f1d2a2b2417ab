/*
 * Shows a chart marker for line, bar or combined charts, with the formatted x label, a string
 * picked from markerList by the touched x, and a unit. setChartView caches the line and/or bar
 * data. refreshContent then collects every entry at the touched x into hightLightList with its
 * pixel position, and keeps the one with the smallest data y. draw paints a vertical line and one
 * dot per collected point, then draws the layout at an offset that getOffsetForDrawingAtPoint
 * keeps inside the chart.
 */
package com.velretra.beidou.watch.widgets.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.KqdChartMarkerBinding
import com.velretra.common.utils.AndroidUtils

@SuppressLint("ViewConstructor")
class KqdMarkerView(
    context: Context
) : MarkerView(context, R.layout.kqd_chart_marker) {

    /** Chart高度 */
    private var chartHeight = -1

    private var lineData: ChartData<out IDataSet<*>>? = null
    private var barData: ChartData<out IDataSet<*>>? = null

    /**
     * The property setter gets a different JVM name so it does not clash with setMarkerList, which
     * has the same signature. Both simply replace the list.
     */
    @set:JvmName("markerListValue")
    var markerList = arrayListOf<String>()
    fun setMarkerList(list: ArrayList<String>) { markerList = list }
    @set:JvmName("unitValue")
    var unit = ""
    fun setUnit(text: String) { unit = text }

    /** 画线的Paint */
    val linePaint: Paint = Paint()

    /** 画圆点的Paint */
    val hightLightDotPaint: Paint = Paint()
    var isDrawHightLightDot: Boolean = true

    /**
     * The dot radius is 4dp, converted to pixels once at construction.
     */
    var hightLightDotRadius: Float = AndroidUtils.dip2px(context, 4f)

    /**
     * Rebuilt on every refreshContent and read by draw, so it always reflects the last touched x.
     */
    private val hightLightList: MutableList<Highlight> = arrayListOf()

    /** 可以认为是当前点击事设置的所有焦点中最-最下方的点 */
    private var minYHightLight: Highlight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)

    /**
     * When true, the vertical line starts at the pixel y of minYHightLight; when false, it starts
     * at the touch position.
     */
    var isDrawVerticalLineFromMinHightLight = true

    /** 重新用一个对象减少内存使用 */
    private val offsetForDrawingAtPoint = MPPointF()

    private val binding: KqdChartMarkerBinding =
        KqdChartMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 线画笔设置
        linePaint.color = context.getColor(R.color.white)
        linePaint.strokeWidth = AndroidUtils.dip2px(context, 1f)
        // 点画笔设置
        hightLightDotPaint.color = Color.WHITE
        hightLightDotPaint.strokeWidth = AndroidUtils.dip2px(context, 1f)
    }

    override fun setChartView(chart: Chart<*>?) {
        super.setChartView(chart)
        if (chart == null || chart.data == null) return
        when (chart) {
            is CombinedChart -> {
                // For a combined chart both data types are cached. A plain line chart or bar chart
                // fills only its own field.
                lineData = (chart.data as CombinedData).lineData
                barData = (chart.data as CombinedData).barData
            }

            is LineChart -> {
                lineData = chart.data as LineData
            }

            is BarChart -> {
                barData = chart.data as BarData
            }
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.xAxisDataTextView.setTextColor(color)
        binding.markerValueTextView.setTextColor(color)
    }

    fun setDotColor(@ColorInt color: Int) {
        // Also recolors the vertical line, so the line and the dots always share one color.
        linePaint.color = color
        hightLightDotPaint.color = color
    }

    fun setBorderDrawable(border: Drawable) {
        binding.markerRootView.background = border
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Both the list and the minimum are reset so that points from the previous touch never
        // carry over.
        hightLightList.clear()
        // 重置，最小高亮点
        minYHightLight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)

        // X轴文本
        binding.xAxisDataTextView.text =
            chartView.xAxis.valueFormatter.getFormattedValue(e?.x ?: 0f)
        val x = e?.x
        lineData?.dataSets?.forEach { lineDataSet ->
            (lineDataSet as LineDataSet).values.forEach {
                if (it.x == x) {
                    val entry = it
                    // The pixel lookup is passed as a lambda so that addHightLightPoint can both
                    // use and recycle the pooled point. As with the bar loop below, matching uses
                    // exact float equality on x.
                    addHightLightPoint(entry) {
                        // The cast requires the chart to be a bar/line-type chart that has axis
                        // transformers; the line data set's axis chooses which transformer
                        // converts values to pixels.
                        return@addHightLightPoint (chartView as BarLineScatterCandleBubbleDataProvider)
                            .getTransformer(lineDataSet.axisDependency)
                            .getPixelForValues(entry.x, entry.y)
                    }
                }
            }
        }
        barData?.dataSets?.forEach { barDataSet ->
            (barDataSet as BarDataSet).values.forEach {
                if (it.x == x) {
                    val entry = it
                    addHightLightPoint(entry) {
                        return@addHightLightPoint (chartView as BarLineScatterCandleBubbleDataProvider)
                            .getTransformer(barDataSet.axisDependency)
                            .getPixelForValues(entry.x, entry.y)
                    }
                }
            }
        }


        // Truncates x to an index, so x = 3.7 reads markerList[3]. A null entry reads index 0, and
        // an x with no list element throws IndexOutOfBoundsException.
        binding.markerValueTextView.text = markerList[(e?.x ?: 0f).toInt()]
        binding.markerUnitTextView.text = unit
        // Must run after both loops, because it reads the list they filled.
        calculateMinHightLightPointInAllDataSet()
        super.refreshContent(e, highlight)
    }

    private fun addHightLightPoint(
        entry: Entry,
        getMPPoint: () -> MPPointD
    ) {
        // The point comes from the library's object pool and is returned by recycleInstance once x
        // and y are copied, so it must not be kept.
        val point = getMPPoint()
        val x = point.x.toFloat()
        val y = point.y.toFloat()
        // The data values go into the Highlight and the pixel position into its draw coordinates;
        // the data set index is always 0.
        val highlight = Highlight(entry.x, entry.y, 0)
        highlight.setDraw(x, y)
        hightLightList.add(highlight)
        MPPointD.recycleInstance(point)
    }

    /**
     * 找到当前最小的高亮点，即显示在最底部的高亮点
     */
    private fun calculateMinHightLightPointInAllDataSet() {
        hightLightList.forEach {
            // Compares data y, not pixel y. With <=, a tie goes to the later point, and any real
            // value beats the Float.MAX_VALUE seed.
            if (it.y <= minYHightLight.y) {
                minYHightLight = it
            }
        }
    }

    /** 重写作用是修改显示位置 */
    override fun getOffset(): MPPointF {
        // 缓存Chart高度
        if (chartHeight < 0) {
            // Stays -1 until a chart is attached, so the height is looked up again on the next
            // call.
            chartHeight = chartView?.height ?: -1
        }
        var offY = -(height)
        if (chartHeight > 0) {
            offY = -chartHeight
        }
        // Centres the marker horizontally over the touch point and lifts it by the chart's height,
        // or by its own height if the chart height is unknown.
        return MPPointF(
            (-(width / 2)).toFloat(),
            offY.toFloat()
        )
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Copies into one reused object instead of allocating a new one on every frame.
        val offset = offset
        offsetForDrawingAtPoint.x = offset.x
        offsetForDrawingAtPoint.y = offset.y
        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        // XY轴数据超出范围处理，左右
        if (offsetForDrawingAtPoint.x + posX < chart!!.contentRect.left) {
            if (chart is LineChart) {
                offsetForDrawingAtPoint.x = chart.contentRect.left - posX - (chart.axisLeft.xOffset) / 2
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.left - posX
            }
        } else if (chart != null && posX + width + offsetForDrawingAtPoint.x > chart.contentRect.right) {
            if (chart is LineChart) {
                offsetForDrawingAtPoint.x = (chart.contentRect.right - posX - width
                        + (chart.axisRight.xOffset) / 2)
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.right - posX - width
            }
        }
        // XY轴数据超出范围处理，上下
        if (offsetForDrawingAtPoint.y + posY < 0) {
            offsetForDrawingAtPoint.y = -posY
        } else if (chart != null && posY + height + offsetForDrawingAtPoint.y > chart.height) {
            offsetForDrawingAtPoint.y = chart.height - posY - height
        }
        return offsetForDrawingAtPoint
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas.save()
        // minYHightLight still holds the MAX_VALUE seed when nothing matched the touched x.
        val drawPointY: Float = if (isDrawVerticalLineFromMinHightLight) minYHightLight.drawY else posY
        canvas.drawLine(posX, drawPointY, posX, posY + offset.y + height, linePaint)
        // 绘制焦点
        if (isDrawHightLightDot) {
            hightLightList.forEach {
                // Every dot uses posX for its x, so points from all data sets are stacked on one
                // vertical line, each at its own pixel y.
                canvas.drawCircle(posX, it.drawY, hightLightDotRadius, hightLightDotPaint)
            }
        }
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y)
        // Draws the layout at the clamped position; restoreToCount then undoes the translation.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

}
