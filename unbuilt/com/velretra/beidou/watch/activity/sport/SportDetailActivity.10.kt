package com.velretra.beidou.watch.activity.sport

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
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
import com.velretra.beidou.watch.widgets.chart.SportDetailCommonChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailHrChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailProgressChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailScatterChartComponent
import java.util.Locale
import kotlin.math.floor

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {
    private var respiratoryRateStrListSize = 0
    private var sportData: SportData? = null
    private var intervalTime = 0f

    /**
     * Builds the respiratory-rate chart, but only for the one sport type compared below; every
     * other type hides the chart. Points are spaced intervalTime apart across actTime.
     */
    @SuppressLint("UseKtx")
    private fun initRespiratoryRateData(sportData: SportData) {
        binding.chart8.root.apply {
            // Only a sample time of exactly 1 sets the interval. Any other value leaves the field
            // at whatever it already holds (0f on a fresh activity).
            intervalTime = if (sportData.sampleTimeCommon == 1) {
                sportData.sampleTimeCommon.toFloat()
            } else {
                intervalTime
            }
            val size = sportData.actTime / intervalTime
            // Whole number of intervals in the activity, rounded down. For example, actTime 125
            // with interval 1 gives 125 points.
            val count = floor(size.toDouble()).toFloat().toInt()
            if (TextUtils.equals("射箭", sportData.sportType)) {
                val mockList: MutableList<Entry> = ArrayList()
                var min = 0
                var max = 0

                val respiratoryRateStr = sportData.respiratoryRate
                var avg = 0

                if (respiratoryRateStr != null) {
                    if (!TextUtils.isEmpty(respiratoryRateStr)) {
                        val respiratoryRateStrList = respiratoryRateStr.split(",")
                        // This is a field, so when the string is null or empty it keeps the count
                        // from an earlier call. That count still feeds the > 3 check below.
                        respiratoryRateStrListSize = respiratoryRateStrList.size
                        // min is seeded from the first sample (0 if it is not a number) and can
                        // only fall. max is seeded at 0 and can only rise.
                        min = respiratoryRateStrList[0].toIntOrNull() ?: 0
                        var tempRatio = 0
                        for (i in 0 until count) {
                            val respRate: Int
                            // Indexes past the end of the sample list repeat the last sample, so
                            // the chart always has count points. For example, with 3 samples and
                            // count 5, points 4 and 5 reuse the third value.
                            val entry = if (i > respiratoryRateStrListSize - 1) {
                                respRate =
                                    respiratoryRateStrList[respiratoryRateStrListSize - 1].toInt()
                                // x starts at one interval, not 0, so the last point lands at
                                // count * intervalTime, which never exceeds actTime.
                                Entry((i + 1) * intervalTime, respRate.toFloat())
                            } else {
                                respRate = respiratoryRateStrList[i].toInt()
                                Entry((i + 1) * intervalTime, respRate.toFloat())
                            }
                            mockList.add(entry)
                            if (entry.y > max) {
                                max = entry.y.toInt()
                            }
                            if (entry.y < min) {
                                min = entry.y.toInt()
                            }

                            tempRatio += respRate.toInt()
                            // Running integer average, recomputed after every point.
                            avg = tempRatio / mockList.size
                        }
                        // A list of 1 to 4 points is extended with completionData's entries. An
                        // empty list is left unchanged.
                        checkList(mockList, sportData.actTime)
                    }
                }
                // 展示条件：平均值和最大值不全为0（或没有数据点），且原始数据多于3个
                if ((sportData.respiratoryRateAvg != 0 || sportData.respiratoryRateMax != 0 || mockList.size < 1)
                    && respiratoryRateStrListSize > 3
                ) {
                    SportChartDetailDataManager.setRespiratoryRateEntryList(mockList)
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
                            setLabelCount(5, true)
                            position = XAxis.XAxisPosition.BOTTOM
                            setDrawGridLines(false)
                            textColor = context?.getColor(R.color.text_color_40) ?: 0
                            axisLineColor = Color.TRANSPARENT
                            textSize = 10f
                            initXAis(this, sportData)
                        }
                        axisLeft.apply {
                            setLabelCount(6, true)
                            setDrawGridLines(true)
                            enableGridDashedLine(10f, 7f, 0f)
                            textColor = context?.getColor(R.color.text_color_40) ?: 0
                            // This value is always overwritten below by either newMin or 1f.
                            axisMinimum = 0f
                            textSize = 10f
                            axisLineColor = Color.TRANSPARENT
                            isGranularityEnabled = true
                            // Pads the lower bound below min by half the range plus 10, using
                            // integer math. For example, min 30 and max 40 give 30 - (5 + 10) =
                            // 15. Min 12 and max 20 give -2, so the minimum falls back to 1.
                            val newMin = min - ((max - min) / 2 + 10)
                            if (min > 0 && newMin.toFloat() > 0) {
                                axisMinimum = newMin.toFloat()
                            } else {
                                axisMinimum = 1f
                            }
                            // Stored so the detail screen can reuse the same lower bound.
                            SportChartDetailDataManager.setRespiratoryRateYAisAxisMinimum(axisMinimum)
                            valueFormatter = RespiratoryRateValueFormatter()
                        }
                    }
                    // Throws NullPointerException here if lineChartView is still null after
                    // initViews().
                    lineChartView!!
                    // 设置平均值和最大值
                    val maxStr = if (sportData.respiratoryRateAvg != 0) {
                        sportData.respiratoryRateAvg.toString()
                    } else {
                        "--"
                    }.let {
                        resources.getString(R.string.average_with_value) + it
                    }
                    // Despite the name, this holds the highest text. It falls back to the max
                    // computed from the samples when the stored value is 0.
                    val avgStr = if (sportData.respiratoryRateMax != 0) {
                        sportData.respiratoryRateMax.toString()
                    } else {
                        "" + max
                    }.let {
                        resources.getString(R.string.highest_with_value) + it
                    }
                    val maxLabel = resources.getString(R.string.avg_value)
                    val avgLabel = resources.getString(R.string.highest_value)

                    // Arguments go in this order: average label, highest label, average value,
                    // highest value. This matches what the two label variables actually hold.
                    setAverageAndMaxValue(
                        maxLabel,
                        avgLabel,
                        if (sportData.respiratoryRateAvg != 0) {
                            val a = "" + sportData.respiratoryRateAvg
                            a
                        } else "--",
                        if (sportData.respiratoryRateMax != 0) {
                            val b = "" + sportData.respiratoryRateMax
                            b
                        } else "" + max,
                    )
                    // Order is average first, then highest. The detail screen reads this list.
                    val metricsList: MutableList<String> = ArrayList()
                    metricsList.add(maxStr)
                    metricsList.add(avgStr)
                    SportChartDetailDataManager.setRespiratoryRateAvgMaxValue(metricsList)
                    var chartFillDrawable =
                        ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_orange)
                    // If the fill drawable cannot be loaded, no data set is attached and the chart
                    // keeps its no-data text.
                    chartFillDrawable?.let {
                        setChartDataSet(this, mockList, context.getString(R.string.respiratory_rate), it, context.resources.getColor(R.color.app_light_orange))
                    }


                    setTitleAndUnit(
                        context.getString(R.string.respiratory_rate),
                        context.getString(R.string.unit_times_per_min_brackets),
                        R.drawable.ic_respiratory_rate
                    )
                    // Opens the description page with the night-mode flag, the device language and
                    // type "rate".
                    titleDescImageView?.setOnClickListener {
                        val urlParamsMap = mapOf<String, Any>(
                            "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                            "lang" to Locale.getDefault().language,
                            "type" to "rate",
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            urlParamsMap,
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }
                    setOnClickListener {
                        gotoDetail("呼吸频率", sportData.sportType)
                    }
                } else {
                    visibility = View.GONE
                }

            } else {
                visibility = View.GONE
            }

        }
    }

    /**
     * Shows the line chart only when the list is non-empty and at least one y is non-zero.
     * Otherwise it hides the chart, clears it and blanks the four summary fields.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailCommonChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {
        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            chart.setContentLineDataSet(contentLineDataSet)
            val lineDataList: MutableList<ILineDataSet> = ArrayList()
            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                // This later assignment wins, so the drawn line is 1f wide.
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }
            lineDataList.add(chart.contentLineDataSet)
            // Uses the data set stored on the component, so the component keeps a reference to
            // what is drawn.
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Scatter version of the same rule: circles of size 8 for any non-empty list with a non-zero
     * y. An all-zero or empty list hides the chart.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailScatterChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        dotColor: Int,
    ) {
        val contentScatterDataSet: ScatterDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentScatterDataSet = ScatterDataSet(mockList, label)
            chart.setContentScatterDataSet(contentScatterDataSet)
            chart.contentScatterDataSet.apply {
                setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                scatterShapeSize = 8f
                setDrawValues(false)
                isHighlightEnabled = false
                color = dotColor
            }
            val lineDataList: MutableList<IScatterDataSet> = ArrayList()

            lineDataList.add(chart.contentScatterDataSet)
            chart.scatterChartView?.data = ScatterData(lineDataList)
            chart.scatterChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.scatterChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Progress version. The hidden branch clears seven summary fields instead of four.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailProgressChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {
        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            chart.setContentLineDataSet(contentLineDataSet)
            val lineDataList: MutableList<ILineDataSet> = ArrayList()

            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }

            lineDataList.add(chart.contentLineDataSet)
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxAndMinValue("", "", "", "", "", "", "")
        }
    }

    /**
     * Heart-rate version, with the same show/hide rule as the common line chart.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailHrChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {

        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }

        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            chart.setContentLineDataSet(contentLineDataSet)
            val lineDataList: MutableList<ILineDataSet> = ArrayList()

            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }

            lineDataList.add(chart.contentLineDataSet)
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Uses the sportData field, not a parameter. If the field is null, the watch name is sent as
     * an empty string.
     */
    private fun gotoDetail(sportEntryDataType: String, sportType: String?) {
        ARouter.getInstance()
            .build(
                "/app/activity/sport_chart_detail"
            )
            .withString("title", sportEntryDataType)
            .withString("PARAM_SPORT_TYPE", sportType)
            .withString("PARAM_WATCH_NAME", sportData?.watchName ?: "")
            .navigation()
    }

    /**
     * Recovery charts use a fixed 0–60 x range, independent of actTime.
     */
    private fun initHrRecoveryXAis(xAxis: XAxis) {
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 60f
        xAxis.valueFormatter = HrRecoveryXAxisValueFormatter()
    }

    /**
     * The x axis always ends at actTime. The same maximum is stored so the detail screen uses an
     * identical range.
     */
    private fun initXAis(xAxis: XAxis, sportData: SportData) {
        xAxis.axisMaximum = sportData.actTime.toFloat()
        SportChartDetailDataManager.setXAxisMax(sportData.actTime)
        xAxis.valueFormatter = XAxisValueFormatter()
    }

    private fun initYAis(yAxis: YAxis) {
        yAxis.valueFormatter = YAxisValueFormatter()
    }

    /**
     * Pads only short, non-empty lists (sizes 1 to 4). Lists of 5 or more are left as they are.
     */
    private fun checkList(mockList: MutableList<Entry>, actTime: Int) {
        if (mockList.isNotEmpty() && mockList.size < 5) {
            mockList.addAll(completionData(mockList.size, actTime))
        }
    }

}
