package com.velretra.beidou.watch.activity.sport

import android.graphics.Color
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
import kotlin.math.floor

@Suppress("SpellCheckingInspection")
open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    @JvmField
    var sportType: String? = null

    /**
     * Starts at 0 and is set only when speed data is present. It stays at or below 3 without data,
     * and the check below then hides the chart.
     */
    private var speed900StrListSize: Int = 0
    private var intervalTime: Float = 0f

    private fun initPaceDataForTA900(sportData: SportData) {
        val paceChartView = binding.chart2.root
        var minSpeed = 0f
        var maxSpeed = 0f
        var paceList: MutableList<Entry> = mutableListOf()
        // intervalTime only takes sampleTimeSpeed when that is exactly 1. Any other value keeps
        // the current field value.
        intervalTime =
            if (sportData.sampleTimeSpeed == 1f) sportData.sampleTimeSpeed else intervalTime
        // One point per interval over the activity time. An actTime of 600 at interval 1 gives 600
        // points at x = 1..600.
        val drawCount = floor(sportData.actTime / (intervalTime)).toInt()
        if (!sportData.speedData.isNullOrEmpty()) {
            val speedList = sportData.speedList
            minSpeed = speedList.min()
            maxSpeed = speedList.max()
            speed900StrListSize = speedList.size
            // This list of sport types must stay the same as the one in the formatter, the one in
            // the label branch and the title check below, or curve, labels and title will
            // disagree.
            paceList = when (sportData.sportType) {
                "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                    //速度曲线
                    for (i in 0..<drawCount) {
                        val speed: Float =
                            if (i > speed900StrListSize - 1) speedList[speed900StrListSize - 1] else speedList[i]
                        val entry = Entry(
                            (i + 1) * intervalTime,
                            (if (speed == 0f) 0f else (speed * 3.6f) / 10)
                        )
                        paceList.add(entry)
                    }
                    paceList
                }

                else -> {
                    //配速曲线
                    val minSpeedList = speedList.filter {
                        it > 0f
                    }
                    // With no positive samples this falls back to 1.0, which keeps 10000 /
                    // minSpeed finite.
                    minSpeed = minSpeedList.minOrNull() ?: 1.0f
                    // The largest pace on the chart, the one that comes from the slowest positive
                    // speed.
                    SportChartDetailDataManager.setPaceMaxValue(10000.0 / minSpeed)
                    val paceSpeedList = mutableListOf<Float>()
                    for (i in 0..<speed900StrListSize) {
                        // Zero samples take minSpeed, so their pace is the slowest one and plots
                        // at y = 0 instead of dividing by zero.
                        val value = speedList[i].takeIf {
                            it != 0f
                        } ?: minSpeed
                        paceSpeedList.add(10000 / value)
                    }
                    for (i in 0..<drawCount) {
                        val speed: Float =
                            if (i > speed900StrListSize - 1) paceSpeedList[speed900StrListSize - 1] else paceSpeedList[i]
                        val entry = Entry(
                            ((i + 1) * intervalTime),
                            (10000 / minSpeed) - speed
                        )
                        paceList.add(entry)
                    }
                    paceList
                }
            }
            checkList(paceList, sportData.actTime)
        }
        // The entry list is stored even when the chart is hidden just below.
        SportChartDetailDataManager.setSpeedEntryList(paceList)

        // 判断数据是否空
        if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && paceList.size >= 1 || speed900StrListSize <= 3) {
            paceChartView.visibility = View.GONE
            return
        }

        paceChartView.initViews()
        paceChartView.lineChartView?.let {
            val noDataStr = it.resources?.getString(R.string.chart_no_data) ?: "No data"
            it.setNoDataText(noDataStr)
            it.setNoDataTextColor(it.context.getColor(R.color.text_color_40))
            it.setExtraOffsets(6f, 0f, 20f, 0f)
            it.setDrawBorders(false)
            it.description.isEnabled = false
            it.legend.isEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setDrawGridBackground(false)
            it.setScaleEnabled(false)
            it.setPinchZoom(false)
            it.setTouchEnabled(false)

            val axisRight = it.axisRight
            axisRight.isEnabled = false

            val xAxis = it.xAxis
            // Forced label counts spread the ticks evenly over the whole axis range.
            xAxis.setLabelCount(5, true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textColor = it.context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
            xAxis.axisLineColor = Color.TRANSPARENT
            xAxis.textSize = 10f
            initXAis(xAxis, sportData)

            val axisLeft = it.axisLeft
            axisLeft.setLabelCount(6, true)
            axisLeft.setDrawGridLines(true)
            axisLeft.enableGridDashedLine(10f, 7f, 0f)
            axisLeft.textColor = it.context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
            axisLeft.axisMinimum = 0f
            axisLeft.textSize = 10f
            axisLeft.axisLineColor = Color.TRANSPARENT
            axisLeft.isGranularityEnabled = true
            axisLeft.valueFormatter =
                PaceValueFormatter(sportData, minSpeed)
        }
        // the chart view is required from here on
        paceChartView.lineChartView!!
        val dataAvg: String
        val dataMax: String
        when (sportData.sportType) {
            "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                val averageStr = paceChartView.resources.getString(R.string.average_with_value)
                // A zero average shows "--" rather than "0.0".
                val avspeed =
                    if (sportData.avgSpeedDouble == 0.0) "--" else "${
                        String.format(
                            "%1$.1f",
                            (sportData.avgSpeedDouble * 3.6) / 10
                        )
                    }"
                dataAvg = "$averageStr$avspeed"
                // isShowMaxSpeedKm switches both the label and the value to the fastest-km figure.
                if (sportData.isShowMaxSpeedKm) {
                    val fastest = paceChartView.resources.getString(R.string.fastest_km_value)
                    val maxspeed =
                        if (sportData.maxSpeedKmDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedKmDouble * 3.6) / 10
                            )
                        }"
                    dataMax = "$fastest$maxspeed"
                    // The chart gets the bare numbers. dataAvg and dataMax carry the label text in
                    // front of them.
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_km_value),
                        if (sportData.avgSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.avgSpeedDouble * 3.6) / 10
                            )
                        }",
                        if (sportData.maxSpeedKmDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedKmDouble * 3.6) / 10
                            )
                        }"
                    )
                } else {
                    val fastest = paceChartView.resources.getString(R.string.fastest_value)
                    val maxspeed =
                        if (sportData.maxSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedDouble * 3.6) / 10
                            )
                        }"
                    dataMax = "$fastest$maxspeed"
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_value),
                        if (sportData.avgSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.avgSpeedDouble * 3.6) / 10
                            )
                        }",
                        if (sportData.maxSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                ((sportData.maxSpeedDouble * 3.6) / 10)
                            )
                        }"
                    )
                }
            }

            else -> {
                val averageStr = paceChartView.resources.getString(R.string.average_with_value)
                val avPace = getPaceValue(sportData.avgSpeedDouble, sportData.watchName)
                dataAvg = "$averageStr$avPace"
                if (sportData.isShowMaxSpeedKm) {
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_km_value),
                        getPaceValue(sportData.avgSpeedDouble, sportData.watchName, "跑步"),
                        getPaceValue(sportData.maxSpeedKmDouble, sportData.watchName, "跑步")
                    )
                    val fastest = paceChartView.resources.getString(R.string.fastest_km_value)
                    val maxPace =
                        getPaceValue(sportData.maxSpeedKmDouble, sportData.watchName)
                    dataMax = "$fastest$maxPace"
                } else {
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_value),
                        getPaceValue(sportData.avgSpeedDouble, sportData.watchName),
                        getPaceValue(sportData.maxSpeedDouble, sportData.watchName)
                    )
                    val fastest = paceChartView.resources.getString(R.string.fastest_value)
                    val maxPace = getPaceValue(sportData.maxSpeedDouble, sportData.watchName)
                    dataMax = "$fastest$maxPace"
                }
                // Interval running hides the view here, but the average and maximum strings and
                // the chart data are still stored below.
                if ((sportData.sportType == "跑步")
                    && sportData.intervalTrain == 1
                ) {
                    paceChartView.setViewGone()
                }
            }
        }
        // Order matters: the average comes first, the maximum second.
        SportChartDetailDataManager.setSpeedAvgMaxValue(mutableListOf(dataAvg, dataMax))
        // 填充chart2样式
        var myGradient = ContextCompat.getDrawable(this, R.drawable.chart_fill_purple)
        // The data set is applied only when the gradient drawable loads.
        myGradient?.let {
            setChartDataSet(
                paceChartView,
                paceList,
                paceChartView.context.getString(R.string.speed_data),
                it,
                paceChartView.context.resources.getColor(R.color.app_light_purple)
            )
        }
        // Same sport types as the speed branches above, negated. Every other type gets the pace
        // title and unit.
        if (sportData.sportType !in listOf(
                "骑行",
                "登山",
                "滑雪登山",
                "越野骑行",
                "越野滑雪",
                "冲浪",
                "帆板",
                "骑马",
                "轮滑",
                "越野摩托",
                "摩托艇",
                "户外滑冰",
                "单板滑雪",
                "双板滑雪",
                "雪地摩托",
                "雪橇",
                "雪车",
                "风筝冲浪",
                "赛艇",
                "龙舟",
                "滑水",
                "皮划艇"
            )
        ) {
            paceChartView.setTitleAndUnit(
                paceChartView.context.getString(R.string.pace),
                paceChartView.context.getString(R.string.unit_symbol_km_brackets),
                R.drawable.ic_sport_speed
            )
            // Opens the description page for pace, passing the night-mode state and the device
            // language.
            paceChartView.titleDescImageView?.setOnClickListener {
                // 处理描述信息点击事件
                val language = Locale.getDefault().language
                val paramMap = mapOf(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to language,
                    "type" to "pace" // 运动项目类型 pace(配速)/speed(速度)
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, paramMap)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
            paceChartView.setOnClickListener {
                // "配速" goes to the detail screen for pace sports, "速度" for speed sports.
                gotoDetail("配速", sportData.sportType)
            }
        } else {
            paceChartView.setTitleAndUnit(
                paceChartView.context.getString(R.string.sport_type_speed),
                paceChartView.context.getString(R.string.unit_km_per_hour_brackets),
                R.drawable.ic_sport_speed
            )
            paceChartView.titleDescImageView?.setOnClickListener {
                // 处理描述信息点击事件
                val language = Locale.getDefault().language
                val paramMap = mapOf(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to language,
                    "type" to "speed" // 运动项目类型 pace(配速)/speed(速度)
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, paramMap)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
            paceChartView.setOnClickListener {
                gotoDetail("速度", sportData.sportType)
            }
        }

    }

    /**
     * Turns left-axis values back into readable numbers. speeds must be the same minSpeed used to
     * build the pace curve, or the labels will not match the plotted points.
     */
    private class PaceValueFormatter(
        private val sportData: SportData,
        private val speeds: Float,
    ) : ValueFormatter() {
        /**
         * Speed sports show the y value scaled by 3.6 / 10, as the curve was built. For the others
         * the pace mapping is undone, so 25 on a floor of 50 reads back as "25.00".
         */
        override fun getFormattedValue(value: Float): String {
            return when (sportData.sportType) {
                "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                    "${
                        String.format(
                            "%1$.1f",

                            (value * 3.6f / 10)
                        )
                    }"
                }

                else -> {
                    "${
                        String.format(
                            "%1$.2f",
                            (10000 / speeds) - value
                        )
                    }"
                }
            }
        }
    }

}
