/*
 * Shows a heart-rate section of a sport detail screen: a line chart, a title with icon and unit,
 * average and max values, and five horizontal bars giving time spent in each heart-rate zone.
 * initViews looks up the views, and initChartView calls it first, so initChartView must run before
 * the other methods or their safe calls do nothing. Chart setup applies fixed styling, then hands
 * the chart and its axes to caller lambdas. setDataSet builds the single filled line that the
 * chart draws, and initHeartRateData pairs zone labels from getHeartZoneList with per-zone seconds
 * from SportData.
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
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.widgets.progress.HorizontalProgressBarWithText
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import com.velretra.common.utils.TimeUtils
import kotlin.math.round

class SportDetailHrChartComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleTextView: TextView? = null

    private var titleUnitTextView: TextView? = null

    private var averageTitleTextView: TextView? = null

    private var maxTitleTextView: TextView? = null

    private var maxValueTextView: TextView? = null

    private var averageValueTextView: TextView? = null

    private var minTitleTextView: TextView? = null

    private var minValueTextView: TextView? = null

    var lineChartView: LineChart? = null

    private var recoveryLevelTextView: TextView? = null

    var contentLineProgressBar: LineProgressBar? = null

    /**
     * The generated setter is renamed on the JVM so it does not clash with the explicit
     * setContentLineDataSet below, which has the same signature; reading the property before
     * setDataSet or either setter runs throws UninitializedPropertyAccessException.
     */
    @set:JvmName("contentLineDataSetValue")
    lateinit var contentLineDataSet: LineDataSet
    fun setContentLineDataSet(value: LineDataSet) { contentLineDataSet = value }

    var titleDescImageView: ImageView? = null

    var hrRange: LinearLayout? = null

    /**
     * hrRangeProgress1 is filled from the fifth zone and hrRangeProgress5 from the first, so these
     * bars are numbered opposite to the zone order used in initHeartRateData.
     */
    var hrRangeProgress1: HorizontalProgressBarWithText? = null

    var hrRangeProgress2: HorizontalProgressBarWithText? = null

    var hrRangeProgress3: HorizontalProgressBarWithText? = null

    var hrRangeProgress4: HorizontalProgressBarWithText? = null

    var hrRangeProgress5: HorizontalProgressBarWithText? = null

    /**
     * Each lookup is nullable, so a layout lacking an id leaves that field null and later safe
     * calls on it skip silently.
     */
    fun initViews() {
        titleTextView = findViewById(R.id.sportDetailChartTitleTextView)
        titleUnitTextView = findViewById(R.id.sportDetailChartTitleUnitTextView)
        averageTitleTextView = findViewById(R.id.averageTextView)
        maxTitleTextView = findViewById(R.id.maxTextView)
        minTitleTextView = findViewById(R.id.minTextView)
        maxValueTextView = findViewById(R.id.maxValueTextView)
        minValueTextView = findViewById(R.id.minValueTextView)
        averageValueTextView = findViewById(R.id.averageValueTextView)
        lineChartView = findViewById(R.id.contentLineChartView)
        recoveryLevelTextView = findViewById(R.id.tv_hr_recovery_level)
        contentLineProgressBar = findViewById(R.id.progress_hr_recovery_level)
        titleDescImageView = findViewById(R.id.sportDetailChartTitleDescImageView)
        hrRange = findViewById(R.id.view_hr_range)
        hrRangeProgress1 = findViewById(R.id.progress1)
        hrRangeProgress2 = findViewById(R.id.progress2)
        hrRangeProgress3 = findViewById(R.id.progress3)
        hrRangeProgress4 = findViewById(R.id.progress4)
        hrRangeProgress5 = findViewById(R.id.progress5)
    }

    /**
     * Each bar takes the zone label and the comma-separated seconds value at the same index;
     * zoneList always has five entries, but rangeDataList may be shorter, and then the later bars
     * get label and color but keep whatever time and progress they had.
     */
    fun initHeartRateData(sportData: SportData) {
        hrRange?.visibility = View.VISIBLE
        val zoneList = getHeartZoneList(sportData)
        val rangeDataList = sportData.heartrateRangeData.split(",")

        // The percentage is the zone seconds over actTime, rounded: 300 seconds of a 1200-second
        // activity gives round(25.0) = 25. A value that does not parse as a float counts as 0.
        hrRangeProgress5?.apply {
            // substringBefore keeps the text up to the first space and substringAfter keeps the
            // rest, or an empty string when there is no space, so a label like "A B C" shows "A"
            // on the left and "B C" as the section.
            leftText.text = zoneList[0].substringBefore(' ')
            sectionText.text = zoneList[0].substringAfter(' ', "")
            if (rangeDataList.isNotEmpty()) {
                val s = rangeDataList[0].toFloatOrNull() ?: 0f
                rightText.text = TimeUtils.seconds2FormatTime(s)
                setProgress(round(s / sportData.actTime * 100).toInt())
            }
            setProgressDrawable(R.drawable.progress_round_layer_6_blue)
        }
        hrRangeProgress4?.apply {
            leftText.text = zoneList[1].substringBefore(' ')
            sectionText.text = zoneList[1].substringAfter(' ', "")
            if (rangeDataList.size > 1) {
                val s = rangeDataList[1].toFloatOrNull() ?: 0f
                rightText.text = TimeUtils.seconds2FormatTime(s)
                setProgress(round(s / sportData.actTime * 100).toInt())
            }
            setProgressDrawable(R.drawable.progress_round_layer_6_green)
        }
        hrRangeProgress3?.apply {
            leftText.text = zoneList[2].substringBefore(' ')
            sectionText.text = zoneList[2].substringAfter(' ', "")
            if (rangeDataList.size > 2) {
                val s = rangeDataList[2].toFloatOrNull() ?: 0f
                rightText.text = TimeUtils.seconds2FormatTime(s)
                setProgress(round(s / sportData.actTime * 100).toInt())
            }
            setProgressDrawable(R.drawable.progress_round_layer_6_yellow)
        }
        hrRangeProgress2?.apply {

            leftText.text = zoneList[3].substringBefore(' ')
            sectionText.text = zoneList[3].substringAfter(' ', "")
            if (rangeDataList.size > 3) {
                val s = rangeDataList[3].toFloatOrNull() ?: 0f
                rightText.text = TimeUtils.seconds2FormatTime(s)
                setProgress(round(s / sportData.actTime * 100).toInt())
            }
            setProgressDrawable(R.drawable.progress_round_layer_6_orange)
        }
        hrRangeProgress1?.apply {
            leftText.text = zoneList[4].substringBefore(' ')
            sectionText.text = zoneList[4].substringAfter(' ', "")
            if (rangeDataList.size > 4) {
                val s = rangeDataList[4].toFloatOrNull() ?: 0f
                rightText.text = TimeUtils.seconds2FormatTime(s)
                setProgress(round(s / sportData.actTime * 100).toInt())
            }
            setProgressDrawable(R.drawable.progress_round_layer_6_red)
        }
    }

    // 获取心率区间配置数据
    private fun getHeartZoneList(sportData: SportData): List<String> {
        // The result always holds five strings in zone order, which initHeartRateData indexes from
        // 0 to 4.
        val list = mutableListOf<String>()
        val heartrateRangeZoneData = sportData.heartrateRangeZoneData
        val dataList = heartrateRangeZoneData?.split(",")
        // 如果测量数据有自定义数据，则显示测量数据
        if (dataList != null && dataList.size == 5) {
            // With exactly five custom thresholds, zone n spans threshold n to n+1 and the last
            // zone gets only the fifth: "100,120,140,160,180" yields 100–120, 120–140, 140–160,
            // 160–180 and then 180 alone. Any other count falls through to the profile values.
            list.add(resources.getString(R.string.heart_rate_range1, dataList[0], dataList[1]))
            list.add(resources.getString(R.string.heart_rate_range2, dataList[1], dataList[2]))
            list.add(resources.getString(R.string.heart_rate_range3, dataList[2], dataList[3]))
            list.add(resources.getString(R.string.heart_rate_range4, dataList[3], dataList[4]))
            list.add(resources.getString(R.string.heart_rate_range5, dataList[4]))
            return list
        }
        // 如果测量数据没有自定义数据，则显示用户资料中的配置数据
        val userInfoNet = GlobalObject.userInfoNet
        // Each profile value is used only when it is non-null and non-zero; otherwise the fixed
        // default for that bound is passed, so a null userInfoNet gives all defaults.
        list.add(
            resources.getString(
                R.string.sport_detail_warm_up_interval,
                if ((userInfoNet?.userHeartRateRage0Min ?: 0) != 0) userInfoNet?.userHeartRateRage0Min else 95,
                if ((userInfoNet?.userHeartRateRage0Max ?: 0) != 0) userInfoNet?.userHeartRateRage0Max else 114
            )
        )
        list.add(
            resources.getString(
                R.string.sport_detail_aerobic,
                if ((userInfoNet?.userHeartRateRage1Min ?: 0) != 0) userInfoNet?.userHeartRateRage1Min else 114,
                if ((userInfoNet?.userHeartRateRage1Max ?: 0) != 0) userInfoNet?.userHeartRateRage1Max else 133
            )
        )
        list.add(
            resources.getString(
                R.string.sport_detail_endurance,
                if ((userInfoNet?.userHeartRateRage2Min ?: 0) != 0) userInfoNet?.userHeartRateRage2Min else 133,
                if ((userInfoNet?.userHeartRateRage2Max ?: 0) != 0) userInfoNet?.userHeartRateRage2Max else 152
            )
        )
        list.add(
            resources.getString(
                R.string.sport_detail_anaerobic_endurance,
                if ((userInfoNet?.userHeartRateRage3Min ?: 0) != 0) userInfoNet?.userHeartRateRage3Min else 152,
                if ((userInfoNet?.userHeartRateRage3Max ?: 0) != 0) userInfoNet?.userHeartRateRage3Max else 171
            )
        )
        // The last zone formats a single bound, taken from userHeartRateRage4Max, matching the
        // one-argument custom case above.
        list.add(
            resources.getString(
                R.string.sport_detail_limit_interval,
                if ((userInfoNet?.userHeartRateRage4Max ?: 0) != 0) userInfoNet?.userHeartRateRage4Max else 171
            )
        )
        return list
    }

    /**
     * Returns this so the call can be chained with setDataSet and setTitleAndUnit.
     */
    fun initChartView(
        chartExec: (LineChart) -> Unit,
        xAxisExec: (XAxis) -> Unit,
        yAxisExec: (YAxis) -> Unit
    ): SportDetailHrChartComponent {
        initViews()
        lineChartView?.apply {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            this.setNoDataTextColor(context.getColor(R.color.tip_text_color))
            // Offsets are in the order left, top, right, bottom.
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false
            legend.isEnabled = false
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            // With touch, scaling and pinch zoom all off, the chart is display-only.
            setTouchEnabled(false)
            axisRight.isEnabled = false

            xAxis.apply {
                // With force set to true, exactly two labels are drawn, at the axis minimum and
                // maximum, so only the ends of the x range are labelled.
                setLabelCount(2, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                this.axisLineColor = Color.TRANSPARENT
                textSize = 10f
                // The caller's lambda runs after the defaults, so whatever it sets overrides them;
                // the same holds for yAxisExec and chartExec.
                xAxisExec.invoke(this)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                // The y axis starts at zero unless yAxisExec changes it.
                axisMinimum = 0f
                textSize = 10f
                this.axisLineColor = Color.TRANSPARENT
                yAxisExec.invoke(this)
            }
        }
        // The non-null assertion throws if the layout had no contentLineChartView, and chartExec
        // then never runs.
        chartExec.invoke(lineChartView!!)
        return this
    }

    fun setDataSet(
        entryList: List<Entry>,
        label: String?,
        block: LineDataSet.() -> Unit
    ): SportDetailHrChartComponent {
        // Each call replaces the earlier data set, and the chart shows only this one.
        contentLineDataSet = LineDataSet(entryList, label)
        contentLineDataSet.apply {
            setDrawFilled(true)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            disableDashedLine()
            // A zero line width with filling on means the curve appears only as the filled area
            // under it.
            lineWidth = 0f
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            isHighlightEnabled = false
            // block runs last so the caller can override any of these defaults.
            block.invoke(this)
        }
        lineChartView?.apply {
            data = LineData(contentLineDataSet)
            // postInvalidate schedules a redraw and may be called off the UI thread.
            postInvalidate()
        }
        return this
    }

    fun setTitleAndUnit(title: String, unit: String, icon: Int): SportDetailHrChartComponent {
        titleTextView?.apply {

            text = title
            val drawable = context.getDrawable(icon)
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size; if getDrawable returns null, no left icon is shown.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
        }
        titleUnitTextView?.text = unit
        return this
    }

    fun setAverageAndMaxValue(
        averageTitle: String,
        maxTitle: String,
        averageValue: String,
        maxValue: String
    ) {
        // Unlike the other setters this returns Unit, so it has to end a call chain.
        averageValueTextView?.text = averageValue
        maxValueTextView?.text = maxValue
        averageTitleTextView?.text = averageTitle
        maxTitleTextView?.text = maxTitle
    }
}
