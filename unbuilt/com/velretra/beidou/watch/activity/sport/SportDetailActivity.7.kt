package com.velretra.beidou.watch.activity.sport

import android.graphics.Color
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
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Sport detail screen. It builds the speed or pace chart from comma-separated samples and fills in
 * a missing best value from those samples.
 */
class SportDetailActivity: BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    lateinit var sportType: String
    /**
     * Spacing on the x axis between consecutive speed samples. It is also the divisor that sets
     * the number of chart points.
     */
    private var intervalTime = 0f
    /**
     * Sample count from the most recent non-empty speedData parse. It stays 0 until one happens.
     */
    private var speed806StrListSize = 0

    private fun initSpeedQuadrantData(sportDataDetailInfo: SportData) {
        val mockList: MutableList<Entry> = mutableListOf()
        // Number of chart points is the activity time divided by the sample spacing, rounded down.
        // For example, an actTime of 605 with an intervalTime of 10 gives 60 points.
        val dataListSize = floor((sportDataDetailInfo.actTime / intervalTime)).toInt()
        val speedData = sportDataDetailInfo.speedData
        if (speedData != null) {
            if (!TextUtils.isEmpty(speedData)) {
                val speed806StrList: List<String> = speedData.split(",")
                speed806StrListSize = speed806StrList.size
                // The minimum starts from the first sample, or 0 if that sample does not parse. A
                // first value of 0 keeps the minimum at 0, because only positive values below it
                // replace it.
                var speedMinData = speed806StrList[0].toIntOrNull() ?: 0
                var speedMaxData = 0
                for (index in 0 until dataListSize) {
                    var entry: Entry
                    // Points past the end of the parsed samples repeat the last sample, so the
                    // line still spans the whole activity. For example, 5 samples and 8 points
                    // make points 6 to 8 copy sample 5.
                    if (index > speed806StrListSize - 1) {
                        // The x value is (index + 1) * intervalTime, so the first point sits one
                        // interval after the start, not at 0.
                        entry = Entry((index + 1) * intervalTime, speed806StrList[speed806StrListSize - 1].toFloatOrNull() ?: 0f)
                    } else {
                        entry = Entry((index + 1) * intervalTime, speed806StrList[index].toFloatOrNull() ?: 0f)
                    }
                    mockList.add(entry)
                    if (entry.y > speedMaxData) {
                        // The maximum is kept as a truncated Int, so 12.9 is recorded as 12.
                        speedMaxData = entry.y.toInt()
                    }
                    // Zero samples never lower the minimum. For pace sports, this minimum is the
                    // fastest pace and is used as the best value in checkMaxSpeed.
                    if (entry.y > 0f && entry.y < speedMinData) {
                        speedMinData = entry.y.toInt()
                    }
                }

                checkList(mockList, sportDataDetailInfo.actTime)

                //判断最高时速
                checkMaxSpeed(sportDataDetailInfo, speedMinData, speedMaxData)
            }
        }
        // The list is published even when speedData is null or empty. In that case it is empty.
        SportChartDetailDataManager.setSpeedEntryList(mockList)

        val sportViewBinding = binding.chart2

        // The chart is shown only when more than 3 samples were parsed. speed806StrListSize is a
        // field and is only updated when speedData is non-empty.
        if ((sportDataDetailInfo.avgSpeedDouble != 0.0 || sportDataDetailInfo.maxSpeedDouble != 0.0 || mockList.size < 1) && speed806StrListSize > 3) {
            sportViewBinding.root.initViews()

            sportViewBinding.root.lineChartView?.apply {
                val lang = resources?.getString(R.string.chart_no_data) ?: "No data"
                setNoDataText(lang)
                setNoDataTextColor(this.context.getColor(R.color.text_color_40))
                setExtraOffsets(6f, 0f, 20f, 0f)
                setDrawBorders(false)
                description.isEnabled = false
                legend.isEnabled = false
                setBackgroundColor(Color.TRANSPARENT)
                setDrawGridBackground(false)
                setScaleEnabled(false)
                setPinchZoom(false)
                setTouchEnabled(false)
                //隐藏右侧的轴
                axisRight.isEnabled = false

                xAxis.apply {
                    setLabelCount(5, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisLineColor = Color.TRANSPARENT
                    textSize = 10f
                    this@SportDetailActivity.initXAis(this, sportDataDetailInfo)
                }

                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10f, 7f, 0f)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisMinimum = 0f
                    textSize = 10f
                    axisLineColor = Color.TRANSPARENT
                    this.isGranularityEnabled = true
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return when (sportDataDetailInfo.sportType) {
                                "健走", "游泳", "跑步", "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野", "障碍赛跑", "雪鞋徒步" ->
                                    getPaceValue(value.toDouble(), sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                                else -> String.format("%1$.1f", value / 10f)
                            }
                        }
                    }
                }
            }!!

            val averageSpeedText: String
            val bestSpeedText: String
            when (sportDataDetailInfo.sportType) {
                "健走", "游泳", "跑步", "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野", "障碍赛跑", "雪鞋徒步" -> {
                    averageSpeedText = sportViewBinding.root.resources.getString(R.string.average_with_value) + getPaceValue(sportDataDetailInfo.avgSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    bestSpeedText = sportViewBinding.root.resources.getString(R.string.best_with_value) + getPaceValue(sportDataDetailInfo.maxSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    sportViewBinding.root.setAverageAndMaxValue(
                        sportViewBinding.root.resources.getString(R.string.avg_value),
                        sportViewBinding.root.resources.getString(R.string.fastest_value),
                        getPaceValue(sportDataDetailInfo.avgSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType),
                        getPaceValue(sportDataDetailInfo.maxSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    )
                }
                else -> {
                    averageSpeedText = sportViewBinding.root.resources.getString(R.string.average_with_value) + run {
                        // A zero average or maximum shows "--" rather than "0.0".
                        val dataAverageStr = if (sportDataDetailInfo.avgSpeedDouble == 0.0) {
                            "--"
                        } else {
                            String.format("%1$.1f", (sportDataDetailInfo.avgSpeedDouble / 10.0f))
                        }
                        dataAverageStr
                    }
                    bestSpeedText = sportViewBinding.root.resources.getString(R.string.best_with_value) + run {
                        val dataMaxStr = if (sportDataDetailInfo.maxSpeedDouble == 0.0) {
                            "--"
                        } else {
                            String.format("%1$.1f", (sportDataDetailInfo.maxSpeedDouble / 10.0f))
                        }
                        dataMaxStr
                    }
                    sportViewBinding.root.setAverageAndMaxValue(
                        sportViewBinding.root.resources.getString(R.string.avg_value),
                        sportViewBinding.root.resources.getString(R.string.fastest_value),
                        if (sportDataDetailInfo.avgSpeedDouble == 0.0) "--" else String.format("%1$.1f", (sportDataDetailInfo.avgSpeedDouble / 10.0f)),
                        if (sportDataDetailInfo.maxSpeedDouble == 0.0) "--" else String.format("%1$.1f", (sportDataDetailInfo.maxSpeedDouble / 10.0f))
                    )
                }
            }

            SportChartDetailDataManager.setSpeedAvgMaxValue(mutableListOf(averageSpeedText, bestSpeedText))

            val fillColor = R.drawable.chart_fill_purple
            ContextCompat.getDrawable(this, fillColor)?.let { fillDrawable ->
                sportViewBinding.root.setChartDataSet(mockList, sportViewBinding.root.context.getString(R.string.speed_data), fillDrawable, sportViewBinding.root.context.resources.getColor(R.color.app_light_purple))
            }

            when (sportDataDetailInfo.sportType) {
                "骑行", "登山" -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.sport_type_speed),
                        sportViewBinding.root.context.getString(R.string.unit_km_per_hour_brackets),
                        R.drawable.ic_sport_speed
                    )
                }
                "游泳" -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.pace),
                        sportViewBinding.root.context.getString(R.string.unit_speed_3),
                        R.drawable.ic_sport_speed
                    )
                }
                else -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.pace),
                        sportViewBinding.root.context.getString(R.string.unit_speed),
                        R.drawable.ic_sport_speed
                    )
                }
            }

            // Each branch opens the description page with its own type value: "speed", "swimSpeed"
            // or "pace". The page also receives the current night mode and the system language.
            when (sportDataDetailInfo.sportType) {
                "骑行", "登山" -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this),
                            "lang" to systemLanguage,
                            "type" to "speed"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
                "游泳" -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this),
                            "lang" to systemLanguage,
                            "type" to "swimSpeed"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
                else -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this) ,
                            "lang" to systemLanguage,
                            "type" to "pace"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
            }

            // Cycling and climbing open the detail view keyed by "速度". Every other sport uses
            // "配速".
            sportViewBinding.root.setOnClickListener {
                if (sportDataDetailInfo.sportType == "骑行" || sportDataDetailInfo.sportType == "登山") {
                    gotoDetail("速度", sportDataDetailInfo.sportType)
                } else {
                    gotoDetail("配速", sportDataDetailInfo.sportType)
                }
            }
        } else {
            // The chart card is hidden when there are too few samples or nothing to show.
            sportViewBinding.root.visibility = View.GONE
        }
    }

    /**
     * Fills in a best value from the samples only when the stored maxSpeedDouble is 0.0. Sports
     * not listed below, including swimming, are left unchanged.
     */
    private fun checkMaxSpeed(
        sportDataDetailInfo: SportData,
        speedMinData: Int,
        speedMaxData: Int
    ) {
        if (sportDataDetailInfo.maxSpeedDouble == 0.0) {
            val maxSpeed: Int
            when (sportDataDetailInfo.sportType) {
                "登山" -> {
                    // Climbing stores the raw sample maximum and does not update the best-speed
                    // text.
                    maxSpeed = speedMaxData
                    sportDataDetailInfo.setMaxSpeed(maxSpeed)
                }

                "骑行", "越野摩托" -> {
                    // For these watch models the samples are multiplied by 3.6 before display and
                    // storage. For example, a maximum of 50 shows "18.0" and stores 180. Other
                    // models store 50 and show "5.0".
                    maxSpeed = if (sportDataDetailInfo.watchName.contains("TA900") || sportDataDetailInfo.watchName.contains("TA600")
                        || sportDataDetailInfo.watchName.contains("TA2000") || sportDataDetailInfo.watchName.contains("TA610")
                        || sportDataDetailInfo.watchName.contains("TA700") || sportDataDetailInfo.watchName.contains("TA3000")) {
                        binding.viewSportStatistics.bestSpeedTextView.text =
                            String.format("%1$.1f", (speedMaxData * 3.6 / 10f))
                        (speedMaxData * 3.6).roundToInt()
                    } else {
                        binding.viewSportStatistics.bestSpeedTextView.text =
                            String.format("%1$.1f", speedMaxData / 10f)
                        speedMaxData
                    }
                    sportDataDetailInfo.setMaxSpeed(maxSpeed)
                }

                "健走", "跑步",
                "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野",
                "障碍赛跑", "雪鞋徒步" -> {
                    // For pace sports the best value is the smallest positive sample, formatted as
                    // a pace.
                    binding.viewSportStatistics.bestSpeedTextView.text = Sport.formatPace(speedMinData)
                    sportDataDetailInfo.setMaxSpeed(speedMinData)
                }
            }
        }
    }

}
