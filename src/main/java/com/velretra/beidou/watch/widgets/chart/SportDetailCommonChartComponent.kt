/*
 * Combines a line chart, a title header and an average/max value row into one ConstraintLayout
 * card. initChartView must run first: it calls initViews to find the child views by id, gives the
 * chart and its axes a fixed transparent, non-touchable style, then runs the caller's lambdas so
 * they can override any default. setDataSet builds a filled, smoothed data set, lets the caller
 * adjust it and installs it on the chart. Until the views are found, every setter silently does
 * nothing, and the methods that return the component can be chained.
 */
package com.velretra.beidou.watch.widgets.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.velretra.beidou.watch.R

class SportDetailCommonChartComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until initViews finds contentLineChartView; initChartView force-unwraps it, so a layout
     * without that id throws there.
     */
    var lineChartView: LineChart? = null

    private var titleTextView: TextView? = null

    private var titleUnitTextView: TextView? = null

    private var averageTitleTextView: TextView? = null
    private var maxTitleTextView: TextView? = null
    private var maxValueTextView: TextView? = null
    private var averageValueTextView: TextView? = null
    var linearAvgValue: LinearLayout? = null

    var expandImageView: ImageView? = null
    var titleDescImageView: ImageView? = null

    /**
     * The generated property setter is renamed on the JVM because its default name would clash
     * with the explicit setContentLineDataSet below. As the property is lateinit, reading it
     * before setDataSet or a setter has run throws.
     */
    @set:JvmName("contentLineDataSetValue")
    lateinit var contentLineDataSet: LineDataSet
    fun setContentLineDataSet(value: LineDataSet) { contentLineDataSet = value }

    /**
     * findViewById returns null for an id missing from the inflated children, so that field stays
     * null and later calls skip that view.
     */
    fun initViews() {
        titleTextView = this.findViewById(R.id.sportDetailChartTitleTextView)
        titleUnitTextView = this.findViewById(R.id.sportDetailChartTitleUnitTextView)
        averageTitleTextView = this.findViewById(R.id.averageTextView)
        maxTitleTextView = this.findViewById(R.id.maxTextView)
        maxValueTextView = this.findViewById(R.id.maxValueTextView)
        averageValueTextView = this.findViewById(R.id.averageValueTextView)
        lineChartView = this.findViewById(R.id.contentLineChartView)
        expandImageView = this.findViewById(R.id.iv_click)
        titleDescImageView = this.findViewById(R.id.sportDetailChartTitleDescImageView)
        linearAvgValue = this.findViewById(R.id.linear_sport_avg_value)
    }

    /**
     * Each exec lambda runs after the defaults in its own block, so whatever it sets wins over
     * them.
     */
    fun initChartView(
        chartExec: LineChart.() -> Unit,
        xAxisExec: XAxis.() -> Unit,
        yAxisExec: YAxis.() -> Unit
    ): SportDetailCommonChartComponent {
        initViews()
        lineChartView?.apply {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)

            description.isEnabled = false
            legend.isEnabled = false

            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)

            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)
            axisRight.isEnabled = false
            xAxis.apply {
                // Forces exactly 5 evenly spaced x labels across the range, even when they fall on
                // uneven values.
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                xAxisExec()
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                yAxisExec()
            }
        }

        // Runs last, so chartExec can override any chart setting above.
        lineChartView!!.chartExec()
        return this
    }

    fun setDataSet(
        entryList: List<Entry>, label: String?, block: LineDataSet.() -> Unit
    ): SportDetailCommonChartComponent {
        // Defaults are a filled area under a horizontal Bezier curve with zero line width and no
        // circles, value labels or highlighting; block runs afterwards and can change any of them.
        contentLineDataSet = LineDataSet(entryList, label).apply {
            setDrawFilled(true)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            disableDashedLine()
            lineWidth = 0f
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            isHighlightEnabled = false
        }.also {
            it.block()
        }
        // Replaces any earlier data on the chart; postInvalidate asks for a redraw and may be
        // called off the UI thread.
        lineChartView?.data = LineData(contentLineDataSet)
        lineChartView?.postInvalidate()
        return this
    }

    fun setTitleAndUnit(
        title: String,
        unit: String,
        icon: Int
    ): SportDetailCommonChartComponent {
        titleTextView?.apply {
            this.text = title
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            val drawable = context.getDrawable(icon)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
        }
        titleUnitTextView?.apply {
            this.text = unit
        }
        return this
    }

    fun setViewGone() {
        // Hides the whole average/max row; nothing in this class shows it again.
        linearAvgValue?.visibility = View.GONE
    }


    /**
     * Values are shown as given, so callers format numbers and units themselves.
     */
    fun setAverageAndMaxValue(
        averageTitle: String,
        maxTitle: String,
        averageValue: String,
        maxValue: String
    ) {
        averageValueTextView?.apply {
            this.text = averageValue
        }
        maxValueTextView?.apply {
            this.text = maxValue
        }

        averageTitleTextView?.apply { this.text = averageTitle }
        maxTitleTextView?.apply { this.text = maxTitle }

    }

}
