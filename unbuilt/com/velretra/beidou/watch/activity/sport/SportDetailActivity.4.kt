package com.velretra.beidou.watch.activity.sport

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.chart.SportChartDetailDataManager
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.floor

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(),
    View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    lateinit var sportType: String

    /**
     * The heart-rate chart runs first because it assigns intervalTime and may fill
     * sportData.avgHeartrate, which later steps can read.
     */
    fun initSportDetailCard(sportData: SportData) {
        // 心率图表
        initHeartRateQuadrantData(sportData)
        // Watches named with this device or one of the listed TA models get pace or frequency
        // charts. All others get the speed chart.
        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA900")
            || sportData.watchName.contains("TA600") || sportData.watchName.contains("TA2000")
            || sportData.watchName.contains("TA610") || sportData.watchName.contains("TA700")
            || sportData.watchName.contains("TA3000")
        ) {
            // These are exact matches on the stored sport type strings. Any other type uses the
            // TA900 pace chart.
            when (sportData.sportType) {
                "室内游泳", "户外游泳", "游泳" -> {
                    initPaceDataForSwim(sportData)
                }
                 // 跳绳
                "跳绳" -> {
                    initFreData(sportData)
                }
                else -> {
                    initPaceDataForTA900(sportData)
                }
            }
        } else {
            initSpeedQuadrantData(sportData)
        }

        // 触底图表
        initVerticalData(sportData)
        // 步频图表
        initStepFrequencyQuadrantData(sportData)
        // 坡度图表
        initSlopeData(sportData)
        // 海拔图表
        initAltitudeData(sportData)
        // 呼吸率图表
        initRespiratoryRateData(sportData)
        initHrRecoveryData(sportData)
    }

    private fun initHeartRateQuadrantData(sportData: SportData) {
        val chartLayout = binding.chart1
        val target = chartLayout.root
        val mockHeartRateList: MutableList<Entry> = mutableListOf()
        // intervalTime only changes when sampleTimeCommon is exactly 1. Any other value keeps the
        // current intervalTime.
        intervalTime = (if (sportData.sampleTimeCommon == 1) {
            sportData.sampleTimeCommon
        } else {
            intervalTime
        }).toFloat()
        // For example, actTime 125 with intervalTime 1 gives 125 points. An actTime shorter than
        // one interval gives 0 points.
        val size = floor((sportData.actTime / intervalTime)).toFloat().toInt()
        var listSize = 0
        var maxHr = 0
        var minHr = 0
        val heartrateData = sportData.heartrateData
        if (heartrateData != null && !TextUtils.isEmpty(heartrateData)) {
            val heartrateList = heartrateData.split(",")
            var total = 0
            var realTimeHeartRate: Int
            heartRateListSize = heartrateList.size
            // Seed the minimum from the first sample so it is not stuck at 0. A non-numeric first
            // value seeds 0 instead.
            minHr = heartrateList[0].toIntOrNull() ?: 0
            // The point count comes from actTime, not from the list. Samples past size are
            // dropped, and missing ones are padded below. Every entry must parse as an Int, or
            // toInt() throws NumberFormatException.
            for (j in 0 until size) {
                // Past the end of the data, the last sample is repeated so the line spans the
                // whole activity time.
                if (j > heartRateListSize - 1) {
                    realTimeHeartRate =
                        heartrateList[heartRateListSize - 1].toInt()
                    val entry =
                        Entry(((j + 1) * intervalTime), realTimeHeartRate.toFloat())
                    mockHeartRateList.add(entry)
                    if (entry.y > maxHr) {
                        maxHr = entry.y.toInt()
                    }

                    if (entry.y < minHr) {
                        minHr = entry.y.toInt()
                    }
                    total += realTimeHeartRate
                    // listSize holds the running integer average, not a count. For example,
                    // readings 90, 100 and 111 total 301, and 301 / 3 gives 100.
                    listSize = (total / mockHeartRateList.size)
                } else {
                    realTimeHeartRate = heartrateList[j].toInt()
                    val entry = Entry(((j + 1) * intervalTime), realTimeHeartRate.toFloat())
                    mockHeartRateList.add(entry)
                    if (entry.y > maxHr) {
                        maxHr = entry.y.toInt()
                    }

                    if (entry.y < minHr) {
                        minHr = entry.y.toInt()
                    }
                    total += realTimeHeartRate
                    listSize = (total / mockHeartRateList.size)
                }
            }
            checkList(mockHeartRateList, sportData.actTime)
            // This must run before the visibility check below. It fills sportData.avgHeartrate
            // when it is 0, so the "both averages zero" case only hides the chart when the
            // computed average is also 0.
            checkAvgHeartRate(sportData, listSize)
        }
        // Hide the chart when there are 3 or fewer raw samples. With null or empty data,
        // heartRateListSize keeps whatever value it already had.
        if (((sportData.avgHeartrate == 0) && (sportData.maxHeartrate == 0)
                    && (mockHeartRateList.size >= 1))
            || heartRateListSize <= 3
        ) {
            target.visibility = View.GONE
            return
        }
        SportChartDetailDataManager.setHeartRateEntryList(mockHeartRateList)
        with(target) {
            initViews()
            lineChartView?.apply {
                setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
                setNoDataTextColor(context.getColor(R.color.tip_text_color))
                setExtraOffsets(6f, 0f, 20f, 0f)
                setDrawBorders(false)
                description.isEnabled = false
                legend.isEnabled = false
                setBackgroundColor(Color.TRANSPARENT)
                setDrawGridBackground(false)
                setScaleEnabled(false) // 禁止缩放
                setPinchZoom(false)    // 禁止两指缩放
                setTouchEnabled(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    setLabelCount(2, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                    setAxisLineColor(Color.TRANSPARENT)
                    textSize = 10f
                    initXAis(this, sportData)
                }
                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10F, 7F, 0F)
                    textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                    // This is overwritten below once the minimum has been computed from minHr and
                    // maxHr.
                    axisMinimum = 0f
                    textSize = 10f
                    setAxisLineColor(Color.TRANSPARENT)
                    val axisMin = minHr
                    val legendMax = maxHr
                    // The lower bound leaves a margin of 10 plus half the range below the lowest
                    // reading, and is never below 1. For example, min 100 and max 140 give a
                    // margin of 30 and a minimum of 70. Min 60 and max 160 give a margin of 60, so
                    // the minimum falls back to 1.
                    val credibilityValue = 10 + ((legendMax - axisMin) / 2)

                    if (axisMin > 0) {
                        val setValue = axisMin - credibilityValue
                        axisMinimum = if (setValue > 0) setValue.toFloat() else 1f
                    } else {
                        axisMinimum = 1f
                    }
                    // Share the final minimum only after it has been computed, so the detail view
                    // uses the same lower bound.
                    SportChartDetailDataManager.setHeartYAisAxisMinimum(axisMinimum)
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String = value.toInt().toString()
                    }
                }

            }
            lineChartView!!
            val averageHr = resources.getString(R.string.average_with_value) + if (sportData.avgHeartrate != 0) sportData.avgHeartrate.toString() else "--"
            // When no recorded maximum exists, the peak found in the samples is shown instead. The
            // average still shows "--" if it is 0.
            val highestHr = resources.getString(R.string.highest_with_value) + if (sportData.maxHeartrate != 0) sportData.maxHeartrate.toString() else maxHr.toString()
            val avgHeartratePrefix = resources.getString(R.string.avg_value)
            val highestPrefix = resources.getString(R.string.highest_value)
            val avgHeartrateValue = if (sportData.avgHeartrate != 0) sportData.avgHeartrate.toString() else "--"
            val maxHeartrateValue = if (sportData.maxHeartrate != 0) sportData.maxHeartrate.toString() else maxHr.toString()
            setAverageAndMaxValue(
                avgHeartratePrefix,
                highestPrefix,
                avgHeartrateValue,
                maxHeartrateValue
            )
            SportChartDetailDataManager.setHeartRateAvgMaxValue(mutableListOf(averageHr, highestHr))
            val chartFillDrawable =
                ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_red)
            if (chartFillDrawable != null) {
                setChartDataSet(
                    this,
                    mockHeartRateList,
                    context.getString(R.string.hearrate_data),
                    chartFillDrawable,
                    context.resources.getColor(R.color.app_light_red)
                )
            }
            initHeartRateData(sportData)

            val heartRate = context.getString(R.string.heart_rate)
            val beatsPerMinute = context.getString(R.string.unit_times_per_min_brackets)
            setTitleAndUnit(
                heartRate,
                beatsPerMinute,
                R.drawable.ic_heart_rate
            )
            // This opens the description page for heart-rate ranges, passing the current theme and
            // UI language as URL parameters.
            titleDescImageView?.setOnClickListener {
                val currentLang = Locale.getDefault().language
                val params = mapOf(
                    "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                    "lang" to currentLang,
                    "type" to "hrRange"
                )
                val url = URLUtils.buildUrlWithParams(
                    CommonConst.URL_SPORT_TYPE_DESC,
                    params
                )
                // The built URL is handed to this route through PARAM_URL.
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }

            setOnClickListener {
                // This key, together with the sport type, selects which series gotoDetail shows.
                val sportEntryDataType = "心率"
                gotoDetail(sportEntryDataType, sportData.sportType)
            }
        }
    }

    private var heartRateListSize = 0
    private var hrRecoveryListSize = 0
    private fun checkAvgHeartRate(sportData: SportData, listSize: Int) {
        if (sportData.avgHeartrate == 0) {
            // The computed average is written both to this view and into sportData, so later reads
            // of avgHeartrate see it.
            binding.viewSportStatistics.bestSpeedTextView.text = listSize.toString()
            sportData.avgHeartrate = listSize
        }
    }

    /**
     * This is the spacing between chart samples on the x axis and starts at 1.
     */
    private var intervalTime = 1f

    private fun initHrRecoveryData(sportData: SportData) {
        val chartLayout = binding.chart9
        val target = chartLayout.root

        var maxHrValue = 0
        var minHrValue = 0
        val mockRecoveryHrList: MutableList<Entry> = mutableListOf()
        val hrVal = sportData.hrVal
        if (hrVal != null && !TextUtils.isEmpty(hrVal)) {
            val heartrateList = hrVal.split(",")
            hrRecoveryListSize = heartrateList.size
            // The recovery chart always has 60 points at x = 1..60. Samples beyond 60 are ignored,
            // and shorter lists repeat their last value.
            for (j in 0 until 60) {
                if (j > hrRecoveryListSize - 1) {
                    val realTimeHeartRate = heartrateList[hrRecoveryListSize - 1].toInt()
                    val entry = Entry((j + 1).toFloat(), realTimeHeartRate.toFloat())
                    mockRecoveryHrList.add(entry)
                    if (entry.y > maxHrValue) {
                        maxHrValue = entry.y.toInt()
                    }

                    if (entry.y < minHrValue) {
                        minHrValue = entry.y.toInt()
                    }
                } else {
                    val realTimeHeartRate = heartrateList[j].toInt()
                    val entry = Entry((j + 1).toFloat(), realTimeHeartRate.toFloat())
                    mockRecoveryHrList.add(entry)
                    if (entry.y > maxHrValue) {
                        maxHrValue = entry.y.toInt()
                    }

                    if (entry.y < minHrValue) {
                        minHrValue = entry.y.toInt()
                    }
                }
            }
        }
        // Hide the chart when there are 3 or fewer recovery samples. With null or empty hrVal,
        // hrRecoveryListSize keeps its previous value.
        if (hrRecoveryListSize <= 3) {
            target.visibility = View.GONE
            return
        }

        with(target) {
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
                setScaleEnabled(false) // 禁止缩放
                setPinchZoom(false)    // 禁止两指缩放
                setTouchEnabled(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    setLabelCount(2, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    setAxisLineColor(Color.TRANSPARENT)
                    textSize = 10f
                    initHrRecoveryXAis(this)
                }
                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10F, 7F, 0F)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisMinimum = 0f
                    textSize = 10f
                    setAxisLineColor(Color.TRANSPARENT)
                    val axisMin = minHrValue
                    val legendMax = maxHrValue
                    val credibilityValue = 10 + ((legendMax - axisMin) / 2)
                    if (axisMin > 0) {
                        val setValue = axisMin - credibilityValue
                        axisMinimum = if (setValue > 0) setValue.toFloat() else 1f
                    } else {
                        axisMinimum = 1f
                    }
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String = value.toInt().toString()
                    }
                }
            }
            lineChartView!!

            initHrRecoveryProgress(sportData.scorePercent)

            // A negative dropVal is labelled as an ascent and any other value as a descent. The
            // magnitude is shown without its sign.
            val start = if (sportData.dropVal < 0) {
                resources.getString(R.string.ascent)
            } else {
                resources.getString(R.string.descent)
            }
            val hrRecoveryDropValueTitle = resources.getString(R.string.start)
            val monitorStartValueTitle = resources.getString(R.string.end)
            val monitorStartValuePrefix = sportData.dropVal.absoluteValue.toString()
            val hrRecoveryDropValuePrefix = sportData.startVal.toString()
            val monitorStartValue = sportData.endVal.toString()
            // resultLvl 0 and 1 map to their own labels. Every other value, including negatives,
            // uses the level 2 label.
            val monitorStartValueSuffix = if (sportData.resultLvl == 0) {
                resources.getString(R.string.hr_recovery_level0)
            } else {
                if (sportData.resultLvl == 1) {
                    resources.getString(R.string.hr_recovery_level1)
                } else {
                    resources.getString(R.string.hr_recovery_level2)
                }
            }
            setAverageAndMaxAndMinValue(
                start,
                hrRecoveryDropValueTitle,
                monitorStartValueTitle,
                monitorStartValuePrefix,
                hrRecoveryDropValuePrefix,
                monitorStartValue,
                monitorStartValueSuffix
            )
            val chartFillDrawable =
                ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_red)
            if (chartFillDrawable != null) {
                setChartDataSet(
                    this,
                    mockRecoveryHrList,
                    context.getString(R.string.hearrate_data),
                    chartFillDrawable,
                    context.resources.getColor(R.color.app_light_red)
                )
            }
            val fastrecoveryHeartRate = context.getString(R.string.hr_recovery)
            setTitleAndUnit(
                fastrecoveryHeartRate,
                "",
                R.drawable.ic_heart_rate
            )

            // This uses the same description page as the heart-rate chart, but with type
            // "hrRecover".
            titleDescImageView?.setOnClickListener {
                val currentLang = Locale.getDefault().language
                val params = mapOf(
                    "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                    "lang" to currentLang,
                    "type" to "hrRecover"
                )
                val url = URLUtils.buildUrlWithParams(
                    CommonConst.URL_SPORT_TYPE_DESC,
                    params
                )
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
        }
    }
}
