/*
 * Draws a chart marker that shows the formatted x value and up to two data values for the touched
 * x, with a vertical guide line and optional dots at every series point that shares that x.
 * setChartView caches the line and bar data of the attached chart. refreshContent then scans those
 * cached data sets, collects a Highlight with pixel coordinates for each matching entry, and fills
 * the text views according to the chart class and the mainDataType and subDataType strings.
 * getOffset and getOffsetForDrawingAtPoint place the box. draw uses the Highlights from the last
 * refreshContent, so refreshContent must run before draw for the same point.
 */
package com.velretra.beidou.watch.widgets.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.MPPointF
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.chart.SportChartDetailDataManager
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.CommonChartMarkerBinding
import com.velretra.beidou.watch.widgets.chart.MaxMinBarChart
import com.velretra.common.utils.AndroidUtils

class CombinedDataMarkerView(context: Context?) : MarkerView(context, R.layout.common_chart_marker) {

    /**
     * Each property gets its own JVM setter name because the explicit setX function next to it
     * would otherwise clash with the generated setter of the same signature; the same pattern
     * repeats for the other configurable properties.
     */
    @set:JvmName("subDataTypeValue")
    var subDataType: String? = ""
    fun setSubDataType(value: String?) { subDataType = value }
    @set:JvmName("mainDataTypeValue")
    var mainDataType: String? = ""
    fun setMainDataType(value: String?) { mainDataType = value }

    private lateinit var binding: CommonChartMarkerBinding

    /**
     * Both fields are cached by setChartView and read only by refreshContent; either may stay null
     * when the chart has no series of that kind.
     */
    private var lineData: ChartData<out IDataSet<*>>? = null
    private var barData: ChartData<out IDataSet<*>>? = null

    @set:JvmName("leftDataFormatValue")
    var leftDataFormat = ""
    fun setLeftDataFormat(value: String) { leftDataFormat = value }

    @set:JvmName("rightDataFormatValue")
    var rightDataFormat = ""
    fun setRightDataFormat(value: String) { rightDataFormat = value }

    //为true时, 垂直线从Y值最小的高亮点开始画
    @set:JvmName("isDrawVerticalLineFromMinHightLightValue")
    var isDrawVerticalLineFromMinHightLight = false
    fun setDrawVerticalLineFromMinHightLight(value: Boolean) { isDrawVerticalLineFromMinHightLight = value }

    //图表的高度, 缓存后用于计算偏移
    private var chartHeight = -1
    /**
     * Paint for the vertical guide line drawn in draw; its colour and stroke width are set in
     * init.
     */
    val linePaint = Paint()

    @set:JvmName("deviceNameValue")
    var deviceName = ""
    fun setDeviceName(value: String) { deviceName = value }


    //是否自己绘制所有高亮点
    @set:JvmName("drawHightLightDotValue")
    var isDrawHightLightDot = false
    fun setDrawHightLightDot(draw: Boolean) { isDrawHightLightDot = draw }
    /**
     * Paint and pixel radius for the dots drawn at each collected highlight when
     * isDrawHightLightDot is true.
     */
    val hightLightDotPaint = Paint()
    var hightLightDotRadius = 1f

    //当前x处所有高亮的数据
    private val hightLightList = mutableListOf<Highlight>()

    //所有高亮点中Y值最小的一个, 用于画垂直线
    private var minYHightLight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)

    init {
        // The layout is inflated into this view, so the later draw(canvas) renders these text
        // views and their background.
        binding = CommonChartMarkerBinding.inflate(LayoutInflater.from(context), this, true)
        linePaint.color = this.context.getColor(R.color.app_light_yellow)
        linePaint.strokeWidth = AndroidUtils.dip2px(this.context, 1f).toFloat()

        // Falls back to black when no context was passed, while the line paint reads the view's
        // own context.
        hightLightDotPaint.color = context?.getColor(R.color.text_color) ?: Color.BLACK
        hightLightDotPaint.strokeWidth = AndroidUtils.dip2px(this.context, 1f).toFloat()
    }

    /**
     * Data is captured only if the chart already has data at this call, and data assigned to the
     * chart later is not seen. Fields cached by an earlier call are kept unless this call
     * overwrites them.
     */
    override fun setChartView(chart: Chart<*>?) {
        super.setChartView(chart)
        if (chart != null && chart.data != null) {
            if (chart is CombinedChart) {
                (chart.data as CombinedData).let {
                    lineData = it.lineData
                    barData = it.barData
                }
            } else if (chart is LineChart) {
                lineData = chart.data
            } else if (chart is BarChart) {
                barData = chart.data
            }
        }
    }


    fun setTitleTextColor(color: Int) {
        binding.xAxisDataTextView.setTextColor(color)
    }

    fun setLeftTextColor(color: Int) {
        binding.leftDataTextView.setTextColor(color)
    }

    fun setRightTextColor(color: Int) {
        // Transparent works as a hide request: GONE also removes the text view from the layout, so
        // the measured marker shrinks.
        if (color == Color.TRANSPARENT) {
            binding.rightDataTextView.visibility = View.GONE
        } else {
            binding.rightDataTextView.visibility = View.VISIBLE
            binding.rightDataTextView.setTextColor(color)
        }
    }

    fun setBorderDrawable(border: Drawable) {
        binding.markerRootView.background = border
    }

    fun setLeftTextStartDrawable(drawable: Drawable?) {
        binding.leftDataTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setRightTextStartDrawable(drawable: Drawable?) {
        binding.rightDataTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    // Property forms of the setters above, as ChartViewManager writes them.
    @set:JvmName("titleTextColorValue")
    var titleTextColor = Color.BLACK
        set(value) { field = value; setTitleTextColor(value) }
    @set:JvmName("leftTextColorValue")
    var leftTextColor = Color.BLACK
        set(value) { field = value; setLeftTextColor(value) }
    @set:JvmName("rightTextColorValue")
    var rightTextColor = Color.BLACK
        set(value) { field = value; setRightTextColor(value) }
    /**
     * Assigning null stores null but leaves the current background in place.
     */
    @set:JvmName("borderDrawableValue")
    var borderDrawable: Drawable? = null
        set(value) { field = value; value?.let { setBorderDrawable(it) } }
    @set:JvmName("leftTextStartDrawableValue")
    var leftTextStartDrawable: Drawable? = null
        set(value) { field = value; setLeftTextStartDrawable(value) }

    /**
     * Entries are matched by exact float equality with e.x across every data set, not only the one
     * the highlight belongs to. When e is null nothing matches and the title shows the formatted
     * value of 0.
     */
    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        hightLightList.clear()
        minYHightLight = Highlight(Float.MAX_VALUE, Float.MAX_VALUE, 0)
        binding.xAxisDataTextView.text = chartView.xAxis.valueFormatter.getFormattedValue(e?.x ?: 0F)

        val x = e?.x
        // leftData, built next, has one slot per line data set but at least two, so the
        // leftData[0] and leftData[1] reads below stay in bounds; a data set with no entry at x
        // leaves its slot null.
        val lineData = lineData
        //折线图各数据集在当前x处的值
        val leftData: Array<Float?> = arrayOfNulls(maxOf(2, lineData?.dataSets?.size ?: 2))
        lineData?.dataSets?.forEachIndexed { set_i, iLineDataSet ->
            val lineDataSet = iLineDataSet as LineDataSet
            lineDataSet.values.forEach { entry ->
                if (entry.x == x) {
                    addHightLightPoint(entry) {
                        (chartView as BarLineScatterCandleBubbleDataProvider).getTransformer(lineDataSet.axisDependency).getPixelForValues(entry.x, entry.y)
                    }
                    // If one data set holds several entries at this x, each adds a dot, but the
                    // last one's y fills the slot.
                    leftData[set_i] = entry.y
                }
            }
        }

        // rightData gets two slots when there is no bar data or no bar data set, otherwise exactly
        // one per data set. A single bar data set therefore yields size 1, which the BarChart
        // branch guards with size > 1.
        val barData = barData
        //柱状图各数据集在当前x处的值
        val rightData: Array<Float?> = arrayOfNulls(if (barData?.dataSets?.size == 0) 2 else barData?.dataSets?.size ?: 2)
        var rightYVals: List<Float> = mutableListOf()
        barData?.dataSets?.forEachIndexed { set_i, iBarDataSet ->
            val barDataSet = iBarDataSet as BarDataSet
            barDataSet.values.forEachIndexed { y_i, iBarEntry ->
                val barEntry = iBarEntry as BarEntry
                if (barEntry.x == x) {
                    addHightLightPoint(barEntry) {
                        (chartView as BarLineScatterCandleBubbleDataProvider).getTransformer(barDataSet.axisDependency).getPixelForValues(barEntry.x, barEntry.y)
                    }
                    rightData[set_i] = barEntry.y
                    // Only stacked entries carry yVals; the list from the last matching stacked
                    // entry is kept for the MaxMinBarChart text.
                    barEntry.yVals?.let { rightYVals = it.toList() }
                }
            }
        }

        // This must run after both scans so that every collected point is compared.
        calculateMinHightLightPointInAllDataSet()

        //设置文本
        if (chartView is CombinedChart) {
            // In a combined chart the first bar value fills the left text through the kilometer
            // string, and the first line value fills the right text through the time string.
            binding.leftDataTextView.text = context.getString(R.string.unit_chart_kilometer, rightData[0])
            binding.rightDataTextView.text = context.getString(R.string.unit_chart_time, leftData[0])
        } else if (chartView is MaxMinBarChart) {
            // The two stack parts are read as a base and an increment: yVals [60, 40] give 60 and
            // 100. With any other stack size the left text keeps its previous content. This check
            // comes before the BarChart one, which would otherwise take any chart that is also a
            // BarChart.
            if (rightYVals.size == 2)
                binding.leftDataTextView.text =
                    String.format(leftDataFormat, rightYVals[0], rightYVals[0] + rightYVals[1])
        } else if (chartView is BarChart) {
            binding.leftDataTextView.text = String.format(leftDataFormat, rightData[0])
            if (rightData.size > 1)
                binding.rightDataTextView.text = String.format(rightDataFormat, rightData[1])
        } else {
            // Any other chart formats leftData[0] by mainDataType, and, when subDataType is set,
            // leftData[1] for the right text; missing values print as 0 in the plain formats.
            when (mainDataType) {
                "坡度" -> {
                    binding.leftDataTextView.text = String.format(leftDataFormat, leftData[0] ?: 0f)
                }
                "速度" -> {
                    binding.leftDataTextView.text = String.format(leftDataFormat, leftData[0] ?: 0f)
                }

                "配速" -> {
                    // For a device name containing TA806 the plotted value goes straight to
                    // Sport.formatPace. Otherwise a zero or missing value becomes 1 and is
                    // subtracted from SportChartDetailDataManager.paceMaxValue, so a maximum of
                    // 900 and a plotted 300 give formatPace(600).
                    if (deviceName.contains("TA806")) {
                        binding.leftDataTextView.text = Sport.formatPace(leftData[0]?.toInt() ?: 0)
                    } else {
                        val leftValue: Float = if (leftData[0] == 0f) 1f else leftData[0] ?: 1f
                        binding.leftDataTextView.text = if (leftValue == 0f) "--" else Sport.formatPace(SportChartDetailDataManager.paceMaxValue - leftValue)
                    }
                }

                "百米泳速" -> {
                    // A zero or missing value becomes 1 and fractions are cut off before 1000.0 is
                    // divided by it, so a plotted 25 formats 40.0.
                    val leftValue = if (leftData[0] == 0f) 1 else (leftData[0] ?: 1f).toInt()
                    binding.leftDataTextView.text = Sport.formatPace(1000.0 / leftValue)
                }

                else -> {
                    binding.leftDataTextView.text = String.format(leftDataFormat, leftData[0] ?: 0f)
                }
            }

            // When subDataType is null or empty the right text is left untouched. Otherwise the
            // same pace and swim cases as above apply, reading leftData[1] instead.
            if (!TextUtils.isEmpty(subDataType)) when (subDataType) {
                "速度" -> {
                    binding.rightDataTextView.text = String.format(rightDataFormat, leftData[1] ?: 0f)
                }

                "配速" -> {
                    if (deviceName.contains("TA806")) {
                        binding.rightDataTextView.text = Sport.formatPace(leftData[1]?.toInt() ?: 0)
                    } else {
                        val rightValue: Float = if (leftData[1] == 0f) 1f else leftData[1] ?: 1f
                        binding.rightDataTextView.text = if (rightValue == 0f) "--" else Sport.formatPace(SportChartDetailDataManager.paceMaxValue - rightValue)
                    }
                }

                "百米泳速" -> {
                    val rightValue = leftData[1] ?: 1f
                    val value = if (rightValue == 0f) 1 else rightValue.toInt()
                    binding.rightDataTextView.text = Sport.formatPace(1000.0 / value)
                }

                else -> {
                    binding.rightDataTextView.text = String.format(rightDataFormat, leftData[1] ?: 0f)
                }
            }
        }

        // The base call measures and lays out the view. It has to follow the text updates so that
        // width and height, used for the offsets and the guide line, match the new content.
        super.refreshContent(e, highlight)
    }

    /**
     * The lambda returns a pooled MPPointD from the transformer. Its pixel coordinates are copied
     * into the Highlight's draw position, then the point goes back to the pool and must not be
     * read again. Every highlight is stored with data set index 0.
     */
    private fun addHightLightPoint(entry: Entry, getMPPoint: () -> MPPointD) {
        val point = getMPPoint()
        val x = point.x.toFloat()
        val y = point.y.toFloat()
        hightLightList.add(Highlight(entry.x, entry.y, 0).apply { setDraw(x, y) })
        MPPointD.recycleInstance(point)
    }

    /**
     * Compares data y values, not pixel positions, and uses <=, so on a tie the later point in the
     * list wins; with an empty list the sentinel set in refreshContent stays.
     */
    private fun calculateMinHightLightPointInAllDataSet() {
        hightLightList.forEach {
            if (it.y <= minYHightLight.y) minYHightLight = it
        }
    }

    /**
     * Centres the box horizontally and lifts it by the chart height, or by the marker's own height
     * when none is cached. The chart height is read until it is no longer negative; a height of 0
     * is cached as 0, after which the marker height is always used.
     */
    override fun getOffset(): MPPointF {
        var res = -height
        if (chartHeight < 0) {
            chartHeight = chartView?.height ?: -1
        }
        if (chartHeight > 0) res = -chartHeight
        return MPPointF((-(width / 2)).toFloat(), res.toFloat())
    }

    /**
     * Reused on every call, so each returned offset is overwritten by the next call.
     */
    private val offsetForDrawingAtPoint = MPPointF()

    /**
     * 保证marker不会超出图表的左右和上下边界
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = offset
        offsetForDrawingAtPoint.x = offset.x
        offsetForDrawingAtPoint.y = offset.y

        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        // For posX 20, width 100 and a content left edge of 30, the initial x offset of -50 would
        // put the left edge at -30, so x becomes 10 and the box starts at 30. The right edge is
        // clamped the same way.
        if (offsetForDrawingAtPoint.x + posX < chart.contentRect.left) {
            if (chart is LineChart) {
                // Line charts let the box reach half the axis xOffset past the content edge on
                // either side.
                offsetForDrawingAtPoint.x = chart.contentRect.left - posX - chart.axisLeft.xOffset / 2
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.left - posX
            }
        } else if (chart != null && posX + width + offsetForDrawingAtPoint.x > chart.contentRect.right) {
            if (chart is LineChart) {
                offsetForDrawingAtPoint.x = chart.contentRect.right - posX - width + chart.axisRight.xOffset / 2
            } else {
                offsetForDrawingAtPoint.x = chart.contentRect.right - posX - width
            }
        }

        // For posY 300 and a cached chart height of 500, the offset of -500 would reach -200, so y
        // becomes -300 and the box sits at the chart's top.
        if (offsetForDrawingAtPoint.y + posY < 0) offsetForDrawingAtPoint.y = -posY
        else if (chart != null && posY + height + offsetForDrawingAtPoint.y > chart.height) offsetForDrawingAtPoint.y = chart.height - posY - height

        return offsetForDrawingAtPoint
    }

    /**
     * 所有位置已经由相应的方法获取了, 直接画线和view
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // The same clamped offset places both the box and the end of the guide line.
        val offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY)

        // The save brackets the translate below so the chart's later drawing is not shifted. The
        // guide line runs at posX from posY, or from the lowest-valued highlight's pixel y when
        // isDrawVerticalLineFromMinHightLight is set, to the marker's bottom edge: with posY 300,
        // clamped y -300 and height 80 it ends at 80.
        val saveId = canvas!!.save()

        //绘制基准线
        canvas.drawLine(
            posX,
            if (isDrawVerticalLineFromMinHightLight) minYHightLight.drawY else posY,
            posX, posY + offsetForDrawingAtPoint.y + height,
            linePaint
        )

        //绘制高亮点
        if (isDrawHightLightDot) hightLightList.forEach {
            // All dots share posX because every highlight was collected at the same x value.
            canvas.drawCircle(posX, it.drawY, hightLightDotRadius, hightLightDotPaint)
        }

        // Moves the origin to the box's top-left corner so that View.draw renders the inflated
        // layout there.
        canvas.translate(posX + offsetForDrawingAtPoint.x, posY + offsetForDrawingAtPoint.y)
        draw(canvas)

        canvas.restoreToCount(saveId)
    }
}
