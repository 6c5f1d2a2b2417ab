/*
 * Builds a heart-rate style detail card: a line chart with a title, average/max/min values, a
 * recovery level label and a progress bar, all inside one ConstraintLayout. initChartView first
 * calls initViews to find the children by id, styles the chart and its axes with fixed
 * transparent, non-touchable defaults, then lets the caller's lambdas override them. setDataSet
 * installs a filled, smoothed data set after the caller's block adjusts it, and
 * initHrRecoveryProgress forwards a value to the bar. setAverageAndMaxAndMinValue fills the text
 * views and colors the recovery label. Every view access is null-safe, so a call made before
 * initViews, or on a layout missing an id, does nothing for that view.
 */
package com.velretra.beidou.watch.widgets.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.progress.LineProgressBar

class SportDetailProgressChartComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until initViews finds contentLineChartView; initChartView force-unwraps it, so
     * the layout must contain that id.
     */
    var lineChartView: LineChart? = null

    private var titleTextView: TextView? = null

    private var titleUnitTextView: TextView? = null

    private var averageTitleTextView: TextView? = null
    private var maxTitleTextView: TextView? = null
    private var minTitleTextView: TextView? = null
    private var maxValueTextView: TextView? = null
    private var minValueTextView: TextView? = null
    private var averageValueTextView: TextView? = null

    private var recoveryLevelTextView: TextView? = null
    var contentLineProgressBar: LineProgressBar? = null

    var titleDescImageView: ImageView? = null

    /**
     * The JVM name of the property setter is changed so that it does not collide with the explicit
     * setContentLineDataSet function. The property is lateinit, so reading it before any
     * assignment throws.
     */
    @set:JvmName("contentLineDataSetValue")
    lateinit var contentLineDataSet: LineDataSet
    fun setContentLineDataSet(value: LineDataSet) { contentLineDataSet = value }

    fun initViews() {
        titleTextView = this.findViewById(R.id.sportDetailChartTitleTextView)
        titleUnitTextView = this.findViewById(R.id.sportDetailChartTitleUnitTextView)
        averageTitleTextView = this.findViewById(R.id.averageTextView)
        maxTitleTextView = this.findViewById(R.id.maxTextView)
        minTitleTextView = this.findViewById(R.id.minTextView)
        maxValueTextView = this.findViewById(R.id.maxValueTextView)
        minValueTextView = this.findViewById(R.id.minValueTextView)
        averageValueTextView = this.findViewById(R.id.averageValueTextView)
        lineChartView = this.findViewById(R.id.contentLineChartView)
        recoveryLevelTextView = this.findViewById(R.id.tv_hr_recovery_level)
        contentLineProgressBar = this.findViewById(R.id.progress_hr_recovery_level)
        titleDescImageView = this.findViewById(R.id.sportDetailChartTitleDescImageView)
    }

    /**
     * Passes percent straight to the bar without clamping; does nothing until initViews has found
     * the bar.
     */
    fun initHrRecoveryProgress(percent: Int) {
        contentLineProgressBar?.setProgress(percent)
    }

    fun initChartView(
        chartExec: LineChart.() -> Unit,
        xAxisExec: XAxis.() -> Unit,
        yAxisExec: YAxis.() -> Unit
    ): SportDetailProgressChartComponent {
        this.initViews()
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
                // Forces exactly two x labels, which then sit at the two ends of the axis range.
                setLabelCount(2, true)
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
                // Baseline is pinned at zero; unlike the common chart, this y axis leaves
                // granularity off.
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                yAxisExec()
            }
        }
        // Runs after all the defaults, so chartExec has the final say; throws if the layout has no
        // chart view.
        lineChartView!!.chartExec()
        return this
    }

    fun setDataSet(
        entryList: List<Entry>, label: String?, block: LineDataSet.() -> Unit
    ): SportDetailProgressChartComponent {
        // Same defaults as the common chart: filled Bezier area, zero line width, and no circles,
        // values or highlight; block may override them.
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
        // Replaces any earlier chart data; postInvalidate schedules a redraw and is usable from
        // any thread.
        lineChartView?.data = LineData(contentLineDataSet)
        lineChartView?.postInvalidate()
        return this
    }

    fun setTitleAndUnit(
        title: String,
        unit: String,
        icon: Int
    ): SportDetailProgressChartComponent {
        titleTextView?.apply {
            this.text = title
            // Bounds are set to the minimum size because setCompoundDrawables uses the drawable's
            // existing bounds rather than measuring it.
            val drawable = context.getDrawable(icon)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
        }
        titleUnitTextView?.apply {
            this.text = unit
        }
        return this
    }

    /**
     * Arguments are positional in max, average, min order, then the recovery text; all are shown
     * exactly as given.
     */
    fun setAverageAndMaxAndMinValue(
        maxTitle: String,
        averageTitle: String,
        minTitle: String,
        maxValue: String,
        averageValue: String,
        minValue: String,
        recoveryLevel: String,
    ) {
        averageValueTextView?.apply {
            this.text = averageValue
        }
        maxValueTextView?.apply {
            this.text = maxValue
        }
        minValueTextView?.apply { this.text = minValue }

        averageTitleTextView?.apply { this.text = averageTitle }
        maxTitleTextView?.apply { this.text = maxTitle }
        minTitleTextView?.apply { this.text = minTitle }

        // Known recovery levels get a matching color; any other text keeps the current color
        when (recoveryLevel) {
            // Matching is exact string equality against the localized resources, so only text
            // taken from these same strings in the current locale picks a color; for example,
            // passing the hr_recovery_level1 text shows it in orange.
            resources.getString(R.string.hr_recovery_level0) -> {
                recoveryLevelTextView?.apply { this.text = recoveryLevel }
                recoveryLevelTextView?.apply { this.setTextColor(context.getColor(R.color.app_light_green)) }
            }
            resources.getString(R.string.hr_recovery_level1) -> {
                recoveryLevelTextView?.apply { this.text = recoveryLevel }
                recoveryLevelTextView?.apply { this.setTextColor(context.getColor(R.color.app_light_orange)) }
            }
            resources.getString(R.string.hr_recovery_level2) -> {
                recoveryLevelTextView?.apply { this.text = recoveryLevel }
                recoveryLevelTextView?.apply { this.setTextColor(context.getColor(R.color.app_light_red)) }
            }
            else -> {
                // The label keeps whatever color it had from the layout or from an earlier known
                // level.
                recoveryLevelTextView?.apply { this.text = recoveryLevel }
            }
        }
    }
}
