/*
 * Turns lists of readings into configured MPAndroidChart views: single-value and stacked bar
 * charts, floating min-to-max bars, smoothed line charts with colored dots, and a hollow pie
 * chart. Each method follows the same order. It clears the chart, styles the chart and its axes,
 * maps each input element to an entry whose x is its list index, then either clears again when
 * every value is zero or attaches a data set, an optional marker, and calls notifyDataSetChanged.
 * showDaySleepChart can also return early when its input sizes differ. The object holds no state
 * of its own. All configuration lives in the chart passed in, so calling a method again on the
 * same chart restyles it and replaces its data. Axis labels come from per-index string lists, so
 * label i belongs to entry i, and all colors are resolved through the chart's own context.
 */
package com.velretra.beidou.watch.data.chart

import android.graphics.Color
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.DayBosInfo
import com.velretra.beidou.watch.data.model.DayHRInfo
import com.velretra.beidou.watch.data.model.DayPressureInfo
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.chart.MaxMinBarChart
import com.velretra.beidou.watch.widgets.marker.CombinedDataMarkerView
import com.velretra.beidou.watch.widgets.marker.KqdMarkerView
import com.velretra.beidou.watch.widgets.marker.RoundMarkerView
import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.DateUtils

object ChartViewManager {
    /**
     * Draws one bar per value in sleepData. Each bar is colored by its value and labelled by the
     * string at the same position in xList. An empty or all-zero list leaves the chart showing
     * only its no-data text.
     */
    fun showDaySleepChart(chartView: BarChart, sleepData: List<Int>, xList: List<String>, isShowXAxis: Boolean) {
        // Clearing first drops any earlier data, so the size-mismatch return just below leaves an
        // empty chart rather than stale bars.
        chartView.clear()
        // xList[index] is read for every value in the loop below, so a shorter xList would throw
        // there. Mismatched lengths are logged and the method stops before any styling.
        if (sleepData.size != xList.size) {
            Log.d("sleep", "数据长度不一致")
            return
        }
        val context = chartView.context
        // The resource lookup falls back to a fixed English text if the resources call yields
        // null.
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawValueAboveBar(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        // Installs a listener with empty bodies, replacing any listener a previous call left on
        // this chart, so selections trigger nothing.
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        // Scaling, pinch zoom and touch are all off, so this chart cannot be zoomed and never
        // shows a touch highlight.
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(false)
        chartView.setTouchEnabled(false)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = Color.TRANSPARENT
        val axisLeft = chartView.axisLeft
        // Grid dashes are 10 units long with 7-unit gaps and no phase offset. Every dashed grid in
        // this object uses the same pattern.
        axisLeft.enableGridDashedLine(10f, 7f, 0f)
        axisLeft.textColor = context.getColor(R.color.tip_text_color)
        axisLeft.axisLineColor = Color.TRANSPARENT
        // A floor of 0 makes bars start at the baseline. The library computes the axis range even
        // when the axis is not drawn, so this applies although the axis is disabled a few lines
        // below.
        axisLeft.axisMinimum = 0f
        // The caller decides whether x labels are drawn, and the same flag also decides whether
        // the entries animate in.
        chartView.xAxis.isEnabled = isShowXAxis
        chartView.axisLeft.isEnabled = false
        var color: Int
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<BarEntry> = ArrayList()
        var index = 0
        val colors: MutableList<Int> = ArrayList()
        for (sleep in sleepData) {
            // Values 1 to 4 each get their own color. Any other value gets 0, a fully transparent
            // ARGB int, so that bar keeps its slot but is invisible. Example: [1, 3, 0] gives a
            // purple bar of height 1, a red bar of height 3 and an invisible bar of height 0.
            color = when (sleep) {
                1 -> context.resources.getColor(R.color.app_light_purple, null)
                2 -> context.resources.getColor(R.color.app_dark_blue, null)
                3 -> context.resources.getColor(R.color.app_light_red, null)
                4 -> context.resources.getColor(R.color.app_light_green, null)
                else -> 0
            }
            colors.add(color)
            // The bar height is the value itself, and x is its position in the list, which matches
            // the index used for the label.
            yChartData.add(BarEntry(index.toFloat(), sleep.toFloat()))
            xChartData.add(xList[index])
            index++
        }

        // IndexAxisValueFormatter作用：不使用默认的浮点字符串 0.0 1.0 2.0，按下标返回List集合中的x数据
        chartView.xAxis.valueFormatter = IndexAxisValueFormatter(xChartData)
        // Assumes the series is empty until the scan finds a non-zero entry, at which point it
        // stops early.
        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        // Empty input or only zeros clears the chart, so the no-data text replaces a row of flat
        // bars.
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = BarDataSet(yChartData, "睡眠数据")
            barDataSet.setBarBorderWidth(0f)
            barDataSet.setDrawValues(false)
            // The color list was built in the same loop as the entries, so color i paints bar i.
            barDataSet.colors = colors
            barDataSet.setBarBorderColor(Color.TRANSPARENT)
            barDataSet.barShadowColor = Color.TRANSPARENT
            chartView.data = BarData(barDataSet)
            // Entries sit 1 apart on x, so a width of 1.8 makes neighbouring bars overlap and they
            // read as one continuous band. This must follow the data assignment, because
            // chartView.data is only non-null after it.
            chartView.data.barWidth = 1.8f
            if (isShowXAxis) {
                chartView.animateX(200)
                chartView.animateY(200)
            }
            // Makes the chart recompute its ranges from the new data before the next draw.
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Draws yList as a filled, smoothed red line with one point per element. X labels come from
     * DateUtils.getTimeText, and the marker view styled below shows the selected value.
     */
    fun showHRLineChart(chartView: LineChart, yList: MutableList<Int>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawBorders(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        // setScaleEnabled(false) turns off scaling on both axes, and the next line turns X back
        // on, leaving horizontal zoom only. Swapping the two lines would leave zoom fully off.
        chartView.setScaleEnabled(false)
        chartView.setScaleXEnabled(true)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.text_color_30)
        xAxis.axisLineColor = context.getColor(R.color.text_color_30)

        val leftAxis = chartView.axisLeft
        leftAxis.setDrawGridLines(true);
        leftAxis.axisLineColor = Color.TRANSPARENT
        // Leaves 40 percent of the value range empty above the highest point.
        leftAxis.spaceTop = 40f
        // The true flag forces exactly four evenly spaced labels instead of letting the library
        // choose how many.
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.textColor = context.getColor(R.color.text_color_30)
        leftAxis.axisMinimum = 0f
        // Both directions animate over 200 ms. The animation is requested here, before data is
        // attached.
        chartView.animateXY(200,200)
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<Entry> = ArrayList()
        var index = 0
        for (hr in yList) {
            // BarEntry is a subclass of Entry, so it is accepted by the LineDataSet built below.
            yChartData.add(BarEntry(index.toFloat(), hr.toFloat()))
            // The label argument grows by 600 per point, so point 3 asks for getTimeText(1800).
            // The !! on the next line makes a null result throw.
            val time = DateUtils.getTimeText(index * 10 * 60)
            xChartData.add(time!!)
            index++
        }
        // IndexAxisValueFormatter作用：不使用默认的浮点字符串 0.0 1.0 2.0，按下标返回List集合中的x数据
        chartView.xAxis.valueFormatter = IndexAxisValueFormatter(xChartData)

        // Only an entirely zero series counts as empty. Individual zero readings stay in the data
        // and plot at the baseline.
        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = LineDataSet(yChartData, "心率数据")
            // Turns off the library's crosshair lines for the highlighted point.
            barDataSet.setDrawVerticalHighlightIndicator(false)
            barDataSet.setDrawHorizontalHighlightIndicator(false)
            barDataSet.disableDashedLine()
            barDataSet.color = context.getColor(R.color.app_light_red)
            barDataSet.circleColor = context.getColor(R.color.app_light_red)
            barDataSet.lineWidth = 1f
            barDataSet.circleRadius = 1f
            barDataSet.setDrawCircleHole(false)
            // Circles are off, so only the line and its gradient fill are drawn. The circle color
            // and radius above have no visible effect while this stays false.
            barDataSet.setDrawCircles(false)
            barDataSet.setDrawValues(false)
            barDataSet.setDrawFilled(true)
            // The fill under the line comes from a drawable resource rather than a flat color.
            barDataSet.fillDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.chart_fill_red,
                null
            )
            // HORIZONTAL_BEZIER curves each segment with control points at the horizontal
            // midpoint. The line still passes through every point.
            barDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
            chartView.data = LineData(barDataSet)
            // A new marker is built on each call and replaces the chart's previous marker when it
            // is assigned below.
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = context.getColor(R.color.app_light_red)
            markerView.setDrawVerticalLineFromMinHightLight(true)
            markerView.chartView = chartView
            // A single %.0f placeholder rounds the value to a whole number, followed by the unit
            // string from resources. For example, 72.4 becomes "72" plus that unit.
            markerView.leftDataFormat = "%.0f${context.getString(R.string.unit_bpm)}"
            markerView.linePaint.color = context.getColor(R.color.app_light_red)
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE
            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_red_border)

            markerView.leftTextStartDrawable = context.resources.getDrawable(R.drawable.ic_heart_rate)

            // Right-hand text is made transparent, while the title and left text are white.
            markerView.rightTextColor = Color.TRANSPARENT
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Compact line chart with no axes, no touch and no animation. Its marker comes from a
     * programmatic highlight rather than a touch.
     */
    fun showHRMainLineChart(chartView: LineChart, yList: MutableList<Int>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawBorders(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(true)
        // With touch off, the highlightValue call below is the only way a marker appears on this
        // chart.
        chartView.setTouchEnabled(false)

        // A position is set, but the X axis is disabled on the next line, so no labels are drawn.
        chartView.xAxis.position = XAxis.XAxisPosition.TOP_INSIDE
        chartView.xAxis.isEnabled = false
        chartView.axisLeft.isEnabled = false
        chartView.axisRight.isEnabled = false
        chartView.axisLeft.axisMinimum = 0f
        // A zero-length animation draws the series at once.
        chartView.animateXY(0,0)
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<Entry> = ArrayList()
        var index = 0
        for (hr in yList) {
            yChartData.add(BarEntry(index.toFloat(), hr.toFloat()))
            // A null label is skipped here, whereas the other line charts force it with !!.
            val time = DateUtils.getTimeText(index * 10 * 60)
            if (time != null) {
                xChartData.add(time)
            }
            index++
        }

        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = LineDataSet(yChartData, "心率数据")
            barDataSet.setDrawVerticalHighlightIndicator(false)
            barDataSet.setDrawHorizontalHighlightIndicator(false)
            barDataSet.disableDashedLine()
            barDataSet.color = context.getColor(R.color.app_light_red)
            barDataSet.circleColor = context.getColor(R.color.app_light_red)
            barDataSet.lineWidth = 1f
            barDataSet.circleRadius = 1f
            barDataSet.setDrawCircleHole(false)
            barDataSet.setDrawCircles(false)
            barDataSet.setDrawValues(false)
            barDataSet.setDrawFilled(true)
            barDataSet.fillDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.chart_fill_red,
                null
            )
            barDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
            chartView.data = LineData(barDataSet)
            // Highlights x = 200 in data set 0 with callListener false, so no selection callback
            // fires, and the marker assigned below is drawn for it. This call has to come after
            // the data assignment, because the library checks the data set index against the
            // attached data.
            chartView.highlightValue(200f, 0, false)
            val markerView = RoundMarkerView(context)
            markerView.setDrawHightLightDot(true)
            // Uses a 2 dp dot, smaller than the 4 dp used by the other markers in this object.
            markerView.setHightLightDotRadius(AndroidUtils.dip2px(context, 2f))
            markerView.getHightLightDotPaint().setColor(context.getColor(R.color.app_light_red))
            markerView.setChartView(chartView)
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Builds one two-part stacked bar per index, pairing list with boList, and draws the bars
     * hanging down from the top edge.
     */
    fun showBoBarChart(chartView: BarChart, list: MutableList<Int>, boList: MutableList<Int>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawValueAboveBar(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setDrawGridBackground(false)
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(false)

        chartView.axisRight.isEnabled = false
        chartView.axisRight.setDrawAxisLine(false)
        chartView.axisLeft.axisMinimum = 0f
        chartView.axisLeft.setDrawAxisLine(false);
        chartView.axisLeft.isEnabled = false
        // Inverting the axis puts zero at the top, so with the minimum of 0 the bars grow
        // downward.
        chartView.axisLeft.isInverted = true

        chartView.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chartView.xAxis.setDrawGridLines(false)
        chartView.xAxis.isEnabled = false

        val barDataSets: ArrayList<IBarDataSet> = ArrayList()
        val yChartData: MutableList<BarEntry> = ArrayList()
        val colors: MutableList<Int> = ArrayList()

        var index = 0
        // boList is read at the same index, so it must be at least as long as list or this throws
        // IndexOutOfBoundsException. Extra boList values are ignored.
        for (dr in list) {
            val value = floatArrayOf(
                dr.toFloat(),
                boList[index].toFloat()
            )
            // A stacked entry's y is the sum of its parts, e.g. [3, 5] gives y = 8. The zero check
            // below therefore counts a bar as empty only when its parts sum to zero.
            yChartData.add(BarEntry(index.toFloat(), value))
            index++
        }
        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }

        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            // Stack colors apply by segment: the list value of each pair takes the first color and
            // the boList value takes the red.
            colors.add(context.resources.getColor(R.color.text_color_10, null))
            colors.add(context.resources.getColor(R.color.app_light_red,null))

            val set1 = BarDataSet(yChartData, "血氧饱和度")
            set1.setDrawValues(false)
            set1.colors = colors
            barDataSets.add(set1)

            val barData = BarData(barDataSets)
            chartView.data = barData
            // A width of 0.5 fills half of each unit gap. setFitBars pads the x range by half a
            // bar, so the first and last bars are not cut off at the edges.
            chartView.data.barWidth = 0.5f
            chartView.setFitBars(true)
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Draws one floating bar per DayHRInfo, spanning its minimum to its maximum, with x labels
     * built from each date.
     */
    fun showHRMaxMinBarChart(chartView: MaxMinBarChart, list: MutableList<DayHRInfo>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawValueAboveBar(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = Color.TRANSPARENT
        val axisLeft = chartView.axisLeft
        axisLeft.setLabelCount(4, true);
        axisLeft.enableGridDashedLine(10f, 7f, 0f)
        axisLeft.textColor = context.getColor(R.color.tip_text_color)
        axisLeft.axisLineColor = Color.TRANSPARENT
        axisLeft.axisMinimum = 0f
        chartView.xAxis.isEnabled = true
        chartView.axisLeft.isEnabled = true
        var color: Int
        var max = 0f
        var min = 0f
        var result = 0f

        val yChartData: MutableList<BarEntry> = ArrayList()
        var index = 0
        val colors: MutableList<Int> = ArrayList()
        val xChartData: MutableList<String> = ArrayList()
        for (br in list) {
            max = br.hrMax.toFloat()
            // 整天没有数据时 hrMin 为零，柱状图会显示错乱，此时取 hrMax
            min = (if (br.hrMin == 0) br.hrMax else br.hrMin).toFloat()
            // Each bar stacks a lower segment of height min under an upper one of height max −
            // min. Example: min 60 and max 130 give [60, 70], so the painted part runs from 60 to
            // 130. When hrMin is 0 the span is 0, so the day draws no visible bar.
            result = max-min

            val value = floatArrayOf(min, result)
            // The entry's y is min + (max − min) = max, so the zero check below treats the list as
            // empty only if every hrMax is zero.
            yChartData.add(BarEntry(index.toFloat(), value))

            // Each label comes from the date through CalendarUtil, one label per entry.
            xChartData.add(CalendarUtil.getXAxisData(br.date))
            index++
        }
        var isNullOrZeroData = true

        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }

        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            // Color 0 is fully transparent and belongs to the lower segment, so only the
            // min-to-max span is painted, in red.
            color = 0
            colors.add(color)
            color = context.resources.getColor(R.color.app_light_red, null)
            colors.add(color)

            chartView.xAxis.valueFormatter =
                IndexAxisValueFormatter(xChartData)
            val barDataSet = BarDataSet(yChartData, "睡眠数据")
            barDataSet.setDrawValues(false)
            barDataSet.colors = colors
            chartView.data = BarData(barDataSet)
            // Half-unit bars leave a gap between neighbouring days.
            chartView.data.barWidth = 0.5f
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = context.getColor(R.color.app_light_red)
            markerView.setDrawVerticalLineFromMinHightLight(true)

            markerView.chartView = chartView
            // Two %.0f placeholders, each rounded to a whole number, are joined by a dash and
            // followed by the unit string.
            markerView.leftDataFormat = "%.0f-%.0f${context.getString(R.string.unit_bpm)}"
            markerView.linePaint.color = context.getColor(R.color.app_light_red)
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE
            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_red_border)

            markerView.leftTextStartDrawable = context.resources.getDrawable(R.drawable.ic_heart_rate);

            markerView.rightTextColor = Color.TRANSPARENT
            // Here the animation starts after the data is attached, just before the marker is
            // installed.
            chartView.animateXY(200,200)
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Draws the values in list as slices of a hollow ring, one slice per value, painted from
     * colors.
     */
    fun showPieChart(pieChart: PieChart, list: FloatArray, colors:IntArray) {
        pieChart.clear()
        val context = pieChart.context
        pieChart.setNoDataText(context.getString(R.string.chart_no_data))
        pieChart.setNoDataTextColor(context.getColor(R.color.text_color_40))
        pieChart.description.isEnabled = false;
        pieChart.legend.isEnabled = false;
        pieChart.animateXY(200,200)
        pieChart.isDrawHoleEnabled = true //是否显示中间的空心
        pieChart.transparentCircleRadius = 0.9f // 透明圈半径
        pieChart.setTransparentCircleAlpha(255)
        // Both the hole and the transparent circle use a color resource, and no center text is
        // drawn.
        pieChart.holeColor = context.getColor(R.color.transparent) //中间的颜色
        pieChart.setDrawCenterText(false)
        pieChart.setRotationEnabled(false) // 设置是否可以旋转
        pieChart.setTouchEnabled(false)
        // Removes any marker an earlier use of this chart left behind.
        pieChart.marker = null

        val yChartData: MutableList<PieEntry> = mutableListOf()
        var isZeroData = true
        // Any non-zero value, negative ones included, marks the data as non-empty. The loop never
        // stops early, so every value still becomes a slice.
        for (value in list) {
            yChartData.add(PieEntry(value))
            if( value != 0f){
                isZeroData = false
            }
        }

        if (yChartData.isNullOrEmpty() || isZeroData) {
            pieChart.clear()
        } else {
            val pieDataSet = PieDataSet(yChartData, null)
            // The data set picks color i modulo the color count, so a shorter colors array repeats
            // from its start. For example, 5 slices with 3 colors get c0, c1, c2, c0, c1.
            pieDataSet.setColors(colors.toList())
            pieDataSet.setDrawValues(false);
            // Leaves a gap of 2 between neighbouring slices.
            pieDataSet.sliceSpace = 2f
            pieChart.data = PieData(pieDataSet)
            pieChart.notifyDataSetChanged()
        }
    }


    /**
     * Draws one stacked bar per FloatArray in sleepData. xAxisFormatList labels the bars by index,
     * and markerList is handed to the marker view.
     */
    fun showSleepChart(chartView: BarChart, sleepData: MutableList<FloatArray>, xAxisFormatList: MutableList<String>,
                       markerList :ArrayList<String>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawValueAboveBar(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = Color.TRANSPARENT

        val leftAxis = chartView.axisLeft
        leftAxis.spaceTop = 40f
        leftAxis.setLabelCount(4, true);
        leftAxis.textColor = context.getColor(R.color.tip_text_color)
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.setDrawZeroLine(true)
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.axisMinimum = 0f
        chartView.xAxis.isEnabled = true
        chartView.axisLeft.isEnabled = true

        val yChartData: MutableList<BarEntry> = ArrayList()
        val colors: MutableList<Int> = ArrayList()
        // 下标用来设置集合数据的x值，即 （0,f0）、（1,f1）....
        var index = 0
        for (sleep in sleepData) {
            // Each array becomes the stack of one bar, and the entry's y is the sum of the array,
            // which is the value the zero check below tests.
            yChartData.add(BarEntry(index.toFloat(), sleep))
            index++
        }
        var isNullOrZeroData = true
        for (barEntry in yChartData) {
            if (barEntry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            // The four colors apply to stack segments in order: 0 purple, 1 dark blue, 2 red, 3
            // green. A fifth segment would wrap back to purple.
            colors.add(context.resources.getColor(R.color.app_light_purple, null))
            colors.add(context.resources.getColor(R.color.app_dark_blue, null))
            colors.add(context.resources.getColor(R.color.app_light_red, null))
            colors.add(context.resources.getColor(R.color.app_light_green, null))

            // The caller's label list is used as given. IndexAxisValueFormatter returns an empty
            // string for an index past its end, so a short list leaves trailing bars unlabelled.
            chartView.xAxis.valueFormatter =
                IndexAxisValueFormatter(xAxisFormatList)
            val barDataSet = BarDataSet(yChartData, "睡眠数据")
            barDataSet.setDrawValues(false)
            barDataSet.colors = colors
            chartView.data = BarData(barDataSet)
            chartView.data.barWidth = 0.5f

            // The marker receives markerList and this chart before it is installed.
            val markerView = KqdMarkerView(context)
            markerView.markerList = markerList
            markerView.chartView = chartView
            chartView.marker = markerView
            chartView.animateXY(200,200)
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Draws list as a thin white smoothed line. Each point has a dot whose color depends on the
     * band its value falls in.
     */
    fun showDayStressChart(chartView: LineChart, list: MutableList<Int>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawBorders(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setScaleXEnabled(true)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = context.getColor(R.color.tip_text_color)

        val leftAxis = chartView.axisLeft
        leftAxis.setDrawGridLines(true);
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.spaceTop = 40f
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.textColor = context.getColor(R.color.tip_text_color)
        leftAxis.axisMinimum = 0f

        val stressFillColor = mutableListOf<Int>()
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<Entry> = ArrayList()
        var index = 0
        for (stress in list) {
            yChartData.add(BarEntry(index.toFloat(), stress.toFloat()))
            val time = DateUtils.getTimeText(index * 10 * 60)
            xChartData.add(time!!)
            // 不在区间内的值颜色为零，即不显示圆点
            var color = 0
            // Bands are 1–29 light blue, 30–59 dark blue, 60–79 orange and 80–99 red. A value of
            // 0, a negative value or 100 and above keeps color 0, a transparent dot. Example: 45
            // gets dark blue and 100 shows no dot.
            when (stress) {
                in 1..29 -> { // .. 是区间运算符
                    color = context.getColor(R.color.app_light_blue)
                }

                in 30..59 -> {
                    color = context.getColor(R.color.app_dark_blue)
                }

                in 60..79 -> {
                    color = context.getColor(R.color.app_light_orange)
                }

                in 80..99 -> {
                    color = context.getColor(R.color.app_light_red)
                }
            }
            // Inserting at index is the same as appending, because index always equals the list
            // size at this point. The list ends with exactly one color per entry.
            stressFillColor.add(index, color)
            index++
        }
        // IndexAxisValueFormatter作用：不使用默认的浮点字符串 0.0 1.0 2.0，按下标返回List集合中的x数据
        chartView.xAxis.valueFormatter = IndexAxisValueFormatter(xChartData)

        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = LineDataSet(yChartData, "心率数据")
            barDataSet.setDrawVerticalHighlightIndicator(false)
            barDataSet.setDrawHorizontalHighlightIndicator(false)
            barDataSet.disableDashedLine()
            barDataSet.color = context.getColor(R.color.white)
            barDataSet.lineWidth = 1f
            barDataSet.circleRadius = 2f
            // Circle colors are matched to entries by index, so point i uses stressFillColor[i].
            barDataSet.circleColors = stressFillColor
            barDataSet.setDrawCircleHole(false)
            // Circles are on here, unlike the filled line charts, because the dot colors carry the
            // band information.
            barDataSet.setDrawCircles(true)
            barDataSet.setDrawValues(false)
            barDataSet.setDrawFilled(false)
            barDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
            chartView.animateXY(200,200)
            chartView.data = LineData(barDataSet)
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = Color.WHITE
            markerView.setDrawVerticalLineFromMinHightLight(true)

            markerView.chartView = chartView
            // Whole-number format with no unit text.
            markerView.leftDataFormat = "%.0f"
            markerView.linePaint.color = Color.WHITE
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE
            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_white_border)
            markerView.rightTextColor = Color.TRANSPARENT
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Same layout as showDayStressChart, but with one point per DayPressureInfo taken from
     * pressureAvg and labelled by its date through CalendarUtil.
     */
    fun showStressChart(chartView: LineChart,list:MutableList<DayPressureInfo>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawBorders(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setScaleXEnabled(true)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = context.getColor(R.color.tip_text_color)

        val leftAxis = chartView.axisLeft
        leftAxis.setDrawGridLines(true);
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.spaceTop = 40f
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.textColor = context.getColor(R.color.tip_text_color)
        leftAxis.axisMinimum = 0f

        val stressFillColor = mutableListOf<Int>()
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<Entry> = ArrayList()
        var index = 0
        for (pressureInfo in list) {
            // A null pressureAvg is plotted as 0, and it also counts as zero in the empty-data
            // check below.
            yChartData.add(BarEntry(index.toFloat(), pressureInfo.pressureAvg?.toFloat() ?: 0f))
            val time = CalendarUtil.getXAxisData(pressureInfo.date)
            xChartData.add(time)

            // 不在区间内的值颜色为零，即不显示圆点
            val stress = pressureInfo.pressureAvg ?: 0
            // Because the null average became 0 above, it falls outside every band and gets a
            // transparent dot.
            var color = 0
            when (stress) {
                in 1..29 -> { // .. 是区间运算符
                    color = context.getColor(R.color.app_light_blue)
                }

                in 30..59 -> {
                    color = context.getColor(R.color.app_dark_blue)
                }

                in 60..79 -> {
                    color = context.getColor(R.color.app_light_orange)
                }

                in 80..99 -> {
                    color = context.getColor(R.color.app_light_red)
                }
            }
            // As in the day chart, this appends, keeping one color per point.
            stressFillColor.add(index, color)
            index++
        }
        // IndexAxisValueFormatter作用：不使用默认的浮点字符串 0.0 1.0 2.0，按下标返回List集合中的x数据
        chartView.xAxis.valueFormatter = IndexAxisValueFormatter(xChartData)

        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = LineDataSet(yChartData, "心率数据")
            barDataSet.setDrawVerticalHighlightIndicator(false)
            barDataSet.setDrawHorizontalHighlightIndicator(false)
            barDataSet.disableDashedLine()
            barDataSet.color = context.getColor(R.color.white)
            barDataSet.lineWidth = 1f
            barDataSet.circleRadius = 2f
            barDataSet.circleColors = stressFillColor
            barDataSet.setDrawCircleHole(false)
            barDataSet.setDrawCircles(true)
            barDataSet.setDrawValues(false)
            barDataSet.setDrawFilled(false)
            barDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
            chartView.animateXY(200,200)
            chartView.data = LineData(barDataSet)
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = Color.WHITE
            markerView.setDrawVerticalLineFromMinHightLight(true)

            markerView.chartView = chartView
            markerView.leftDataFormat = "%.0f"
            markerView.linePaint.color = Color.WHITE
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE

            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_white_border)

            markerView.rightTextColor = Color.TRANSPARENT
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Same floating-bar layout as showHRMaxMinBarChart, but fed by bosMin and bosMax.
     */
    fun showBOMaxMinBarChart(chartView: MaxMinBarChart, list: MutableList<DayBosInfo>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataText(context.resources?.getString(R.string.chart_no_data) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawValueAboveBar(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = Color.TRANSPARENT
        val axisLeft = chartView.axisLeft
        axisLeft.setLabelCount(4, true);
        axisLeft.enableGridDashedLine(10f, 7f, 0f)
        axisLeft.textColor = context.getColor(R.color.tip_text_color)
        axisLeft.axisLineColor = Color.TRANSPARENT
        axisLeft.axisMinimum = 0f
        chartView.xAxis.isEnabled = true
        chartView.axisLeft.isEnabled = true
        var color: Int
        var max = 0f
        var min = 0f
        var result = 0f

        val yChartData: MutableList<BarEntry> = ArrayList()
        var index = 0
        val colors: MutableList<Int> = ArrayList()
        val xChartData: MutableList<String> = ArrayList()
        for (bos in list) {
            max = bos.bosMax.toFloat()
            // 整天没有数据时 bosMin 为零，柱状图会显示错乱，此时取 bosMax
            min = (if (bos.bosMin == 0) bos.bosMax else bos.bosMin).toFloat()
            // Example: bosMin 94 and bosMax 99 give [94, 5], so the red part runs from 94 to 99. A
            // zero bosMin falls back to bosMax and draws no visible span.
            result = max-min

            val bosValue = floatArrayOf(min, result)
            yChartData.add(BarEntry(index.toFloat(), bosValue))

            xChartData.add(CalendarUtil.getXAxisData(bos.date))
            index++
        }
        var isNullOrZeroData = true

        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }

        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            // The transparent lower segment again lifts the painted part to start at the minimum.
            color = 0
            colors.add(color)
            color = context.resources.getColor(R.color.app_light_red, null)
            colors.add(color)

            chartView.xAxis.valueFormatter =
                IndexAxisValueFormatter(xChartData)
            val barDataSet = BarDataSet(yChartData, "睡眠数据")
            barDataSet.setDrawValues(false)
            barDataSet.colors = colors
            chartView.animateXY(200, 200)
            chartView.data = BarData(barDataSet)
            chartView.data.barWidth = 0.5f
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = context.getColor(R.color.app_light_red)
            markerView.setDrawVerticalLineFromMinHightLight(true)

            markerView.chartView = chartView
            // %% becomes a literal percent sign after the two whole-number placeholders, so the
            // values 94 and 99 would read "94-99%".
            markerView.leftDataFormat = "%.0f-%.0f%%"
            markerView.linePaint.color = context.getColor(R.color.app_light_red)
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE
            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_red_border)

            markerView.leftTextStartDrawable = context.getDrawable(R.drawable.ic_heart_rate);

            markerView.rightTextColor = Color.TRANSPARENT
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }

    /**
     * Draws list as a white smoothed line with one dot per value, where each dot's color comes
     * from the value's band.
     */
    fun showBOChart(chartView: LineChart, list: MutableList<Int>) {
        chartView.clear()
        val context = chartView.context
        chartView.setNoDataText((context.resources?.getString(R.string.chart_no_data)) ?: "No data")
        chartView.setNoDataTextColor(context.getColor(R.color.tip_text_color))
        chartView.setDrawBorders(false)
        chartView.description.isEnabled = false
        chartView.legend.isEnabled = false
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        })
        chartView.setScaleEnabled(false)
        chartView.setScaleXEnabled(true)
        chartView.setPinchZoom(true)
        chartView.setTouchEnabled(true)
        chartView.axisRight.isEnabled = false
        val xAxis = chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = context.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = context.getColor(R.color.tip_text_color)

        val leftAxis = chartView.axisLeft
        leftAxis.setDrawGridLines(true);
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.spaceTop = 40f
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.textColor = context.getColor(R.color.tip_text_color)
        leftAxis.axisMinimum = 0f

        val bosFillColor = mutableListOf<Int>()
        val xChartData: MutableList<String> = ArrayList()
        val yChartData: MutableList<Entry> = ArrayList()
        var index = 0
        for (bos in list) {
            yChartData.add(BarEntry(index.toFloat(), bos.toFloat()))
            val time = DateUtils.getTimeText(index * 10 * 60)
            xChartData.add(time!!)
            // 值为零时颜色为零，即不显示圆点
            var color = 0
            // Branches are tried in order. 0 is transparent and 90–100 is purple. 80–90 only ever
            // catches 80–89, because 90 is matched first. Every other value, including 1–79,
            // negatives and anything above 100, is red. Examples: 90 gives purple, 85 orange, 75
            // red, and 0 no dot.
            when (bos) {
                in 0..0 -> { // .. 是区间运算符
                    color = 0
                }

                in 90..100 -> {
                    color = context.getColor(R.color.app_light_purple)
                }

                in 80..90 -> {
                    color = context.getColor(R.color.app_light_orange)
                }

                else -> {
                    color = context.getColor(R.color.app_light_red)
                }
            }
            // Appends one color per point, so bosFillColor stays aligned with the entries for
            // circleColors below.
            bosFillColor.add(index, color)
            index++
        }

        // IndexAxisValueFormatter作用：不使用默认的浮点字符串 0.0 1.0 2.0，按下标返回List集合中的x数据
        chartView.xAxis.valueFormatter = IndexAxisValueFormatter(xChartData)
        var isNullOrZeroData = true
        for (entry in yChartData) {
            if (entry.y != 0f) {
                isNullOrZeroData = false
                break
            }
        }
        // A list of only zeros is treated like an empty one, while single zeros remain as points
        // at the baseline with no visible dot.
        if (yChartData.isNullOrEmpty() || isNullOrZeroData) {
            chartView.clear()
        } else {
            val barDataSet = LineDataSet(yChartData, "心率数据")
            barDataSet.setDrawVerticalHighlightIndicator(false)
            barDataSet.setDrawHorizontalHighlightIndicator(false)
            barDataSet.disableDashedLine()
            barDataSet.color = context.getColor(R.color.white)
            barDataSet.lineWidth = 1f
            barDataSet.circleRadius = 2f
            barDataSet.circleColors = bosFillColor
            barDataSet.setDrawCircleHole(false)
            barDataSet.setDrawCircles(true)
            barDataSet.setDrawValues(false)
            barDataSet.setDrawFilled(false)
            barDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
            chartView.animateXY(200,200)
            chartView.data = LineData(barDataSet)
            val markerView = CombinedDataMarkerView(context)
            markerView.setDrawHightLightDot(true)
            markerView.hightLightDotRadius = AndroidUtils.dip2px(context, 4f)
            markerView.hightLightDotPaint.color = Color.WHITE
            markerView.setDrawVerticalLineFromMinHightLight(true)

            markerView.chartView = chartView
            markerView.leftDataFormat = "%.0f"
            markerView.linePaint.color = Color.WHITE
            markerView.titleTextColor = Color.WHITE
            markerView.leftTextColor = Color.WHITE

            markerView.borderDrawable = context.resources.getDrawable(R.drawable.chart_marker_of_white_border)

            markerView.leftTextStartDrawable = context.resources.getDrawable(R.drawable.ic_heart_rate);

            markerView.rightTextColor = Color.TRANSPARENT
            chartView.marker = markerView
            chartView.notifyDataSetChanged()
        }
    }
}
