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
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale
import kotlin.math.floor

open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    /**
     * These fields are shared by both chart builders. intervalTime keeps whatever value the last
     * call set, so each chart's x spacing can depend on which builder ran first.
     */
    private var stepStrListSize = 0
   private var verticalListSize = 0
    private var intervalTime = 0f

    //垂直速度折线图相关数据
    private fun initVerticalData(sportData: SportData) {
        val layout = binding.chart6.root
        //判断是否是登山 跳伞
        if (!TextUtils.equals("\u767b\u5c71", sportData.sportType) && !TextUtils.equals(
                "\u8df3\u4f1e",
                sportData.sportType
            )
        ) {
            layout.visibility = View.GONE
            return
        } else {
            layout.visibility = View.VISIBLE
        }

        val datas: MutableList<Entry> = arrayListOf()
        var maxY = 0
        var minY = 0
        intervalTime =
            if (sportData.sampleTimeCommon == 1) sportData.sampleTimeCommon.toFloat() else intervalTime
        // One point per sample interval, padded or cut to fit actTime. With actTime 125 and
        // intervalTime 1 there are 125 points at x = 1..125.
        val density = floor(sportData.actTime / intervalTime).toInt()
        sportData.verticalData?.apply {
            if (!TextUtils.isEmpty(this)) {
                val split = this.split(",")
                this@SportDetailActivity.verticalListSize = split.size
                // minY starts at the first sample, not 0, so it can rise above 0. maxY starts at
                // 0, so it never falls below 0. The isEmpty check above ensures split has at least
                // one part.
                minY = split[0].toFloatOrNull()?.toInt() ?: 0
                for (i in (0 until density)) {
                    // When the string has fewer samples than density, the last sample fills the
                    // rest. With 100 samples and density 125, points 100..124 repeat split[99].
                    // Unparseable parts become 0.
                    val entry = Entry(
                        intervalTime * (i + 1), if (i > verticalListSize - 1)
                            split[this@SportDetailActivity.verticalListSize - 1].toFloatOrNull()?.toFloat()
                                ?: 0f else
                            split[i].toFloatOrNull()?.toFloat() ?: 0f
                    )
                    datas.add(entry)
                    if (entry.y > maxY) {
                        maxY = entry.y.toInt()
                    }

                    if (entry.y < minY) {
                        minY = entry.y.toInt()
                    }
                }
                checkList(datas, sportData.actTime)
            }
        }

       // Hides the chart when both speeds are zero but samples exist, or when the raw string had 3
       // or fewer samples. verticalListSize counts raw samples, not the padded points.
       if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && datas.size >= 1
            || verticalListSize <= 3
        ) {
            layout.visibility = View.GONE
            return
        }

        // Entries reach the shared manager only after the hide check, so a hidden chart publishes
        // no vertical data.
        SportChartDetailDataManager.setVerticalEntryList(datas)

        layout.initViews()

       layout.lineChartView?.let { runSpeedChart ->
            runSpeedChart.setNoDataText(runSpeedChart.resources?.getString(R.string.chart_no_data)  ?: "No data")
            runSpeedChart.setNoDataTextColor(runSpeedChart.context.getColor(R.color.text_color_40))
            runSpeedChart.setExtraOffsets(6f, 0f, 20.0f, 0f)
            runSpeedChart.setDrawBorders(false)
            runSpeedChart.description.isEnabled = false
            runSpeedChart.legend.isEnabled = false
            runSpeedChart.setBackgroundColor(Color.TRANSPARENT)
            runSpeedChart.setDrawGridBackground(false)
            runSpeedChart.setScaleEnabled(false)
            runSpeedChart.setPinchZoom(false)
            runSpeedChart.setTouchEnabled(false)
            runSpeedChart.axisRight.isEnabled = false
            runSpeedChart.xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = runSpeedChart.context?.getColor(R.color.text_color_40) ?: 0
                axisLineColor = Color.TRANSPARENT

                textSize = 10f
                initXAis(this, sportData)
            }
            runSpeedChart.axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = runSpeedChart.context?.getColor(R.color.text_color_40) ?: 0
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                // Integer arithmetic pads the axis below minY by half the range plus 10. maxY 500
                // and minY 100 give factor 210 and an axis minimum of -110.
                val factor = (maxY - minY) / 2  + 10
                axisMinimum = minY.toFloat() -  factor
                // The padded minimum is stored so other views of this chart can use the same axis
                // floor.
                SportChartDetailDataManager.verticalYAisAxisMinimum = axisMinimum
                // Labels are dropped only at the padded floor, so the blank margin below the data
                // carries no number.
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // 最低刻度为留白，不显示标签
                        return if (value == axisMinimum) "" else value.toInt().toString()
                    }
                }
            }
        }
        layout.lineChartView!!
        val averageStr =
            layout.resources.getString(R.string.average_with_value) + sportData.avgVertical.toInt()
        val maxStr =
            layout.resources.getString(R.string.best_with_value) + sportData.maxVertical.toInt()


        layout.setAverageAndMaxValue(
            layout.resources.getString(R.string.avg_value),
            layout.resources.getString(R.string.fastest_value),
            sportData.avgVertical.toInt().toString(),
            sportData.maxVertical.toInt().toString()
        )
        SportChartDetailDataManager.verticalAvgMaxValue = mutableListOf(averageStr, maxStr)
        val drawable = ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_purple)
        // If the fill drawable cannot be loaded, no data set is attached and the chart keeps its
        // no-data text.
        if (drawable != null) {
            layout.setChartDataSet(
                datas, layout.context.getString(R.string.sport_type_vertical), drawable, layout.context.resources.getColor(
                    R.color.app_light_purple)
            )
        }
        val unitValue =
            layout.context.resources.getString(R.string.sport_type_vertical)
        val unit = layout.context.resources.getString(R.string.unit_meter_per_hour_brackets)

        layout.setTitleAndUnit(unitValue,unit, R.drawable.ic_sport_speed)

        // The description page takes the night-mode flag, the device language and the chart key as
        // query parameters.
        layout.titleDescImageView?.setOnClickListener{
            val language = Locale.getDefault().language
            val params = mapOf("theme" to App.application.isNightModeActive(this@SportDetailActivity),
                "lang" to language,
                "type" to "verSpeed")
            val url: String = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        // Tapping the card opens the detail screen, keyed by the chart name and the current sport
        // type.
        layout.setOnClickListener {
            gotoDetail("\u5782\u76f4\u901f\u5ea6", sportData.sportType) }
    }

    //步频象限图相关数据
    private fun initStepFrequencyQuadrantData(sportData: SportData) {
        val layout = binding.chart3.root
        //只有以下运动显示步频象限图，其余隐藏
        if (!TextUtils.equals("\u8dd1\u6b65", sportData.sportType) &&
            !TextUtils.equals("\u5065\u8d70", sportData.sportType) &&
            !TextUtils.equals("\u9a6c\u62c9\u677e", sportData.sportType) &&
            !TextUtils.equals("\u5ba4\u5185\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u5f92\u6b65\u8d8a\u91ce", sportData.sportType) &&
            !TextUtils.equals("\u8d8a\u91ce\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u767b\u5c71", sportData.sportType) &&
            !TextUtils.equals("\u64cd\u573a\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u5ba4\u5185\u6b65\u884c", sportData.sportType) &&
            !TextUtils.equals("\u969c\u788d\u8d5b\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u96ea\u978b\u5f92\u6b65", sportData.sportType)
        ) {
            layout.visibility = View.GONE
            return
        } else {
            layout.visibility = View.VISIBLE
        }

        val datas: MutableList<Entry> = arrayListOf()

        var maxY = 0
        var minY = 0

        // When there is one sample per interval this list is just datas. Otherwise it holds the
        // per-minute deltas with two interpolated points between each pair.
        val mockCurveList: MutableList<Entry> = arrayListOf()
        if (sportData.sampleTimeStep == 1) {
            intervalTime = sportData.sampleTimeStep.toFloat()
            val density = floor(sportData.actTime / intervalTime).toInt()
            sportData.stepData?.apply {
                if (!TextUtils.isEmpty(this)) {
                    val split = this.split(",")
                    stepStrListSize = split.size
                    minY = split[0].toFloatOrNull()?.toInt() ?: 0
                    for (i in (0 until density)) {
                        val entry = Entry(
                            intervalTime * (i + 1), if (i > stepStrListSize - 1)
                                split[stepStrListSize - 1].toFloatOrNull()?.toFloat()
                                    ?: 0f else
                                split[i].toFloatOrNull()?.toFloat() ?: 0f
                        )
                        datas.add(entry)
                        if (entry.y > maxY) {
                            maxY = entry.y.toInt()
                        }

                        if (entry.y < minY) {
                            minY = entry.y.toInt()
                        }
                    }
                    checkList(datas, sportData.actTime)
                }
            }
            mockCurveList.addAll(datas)
        } else {
            var tempData = 0f
            sportData.stepData?.apply {
                if (!TextUtils.isEmpty(this)) {
                    val split = this.split(",")
                    for (i in split.indices) {
                        val entry: Entry
                        if (i == 0) {
                            // The first minute has no predecessor, so its raw value is plotted as
                            // is at x = 60.
                            entry = Entry(60f * (i + 1), split[i].toFloatOrNull()?.toFloat() ?: 0f)
                            datas.add(entry)
                            tempData = split[i].toFloatOrNull()?.toFloat() ?: 0f
                        } else {
                            // 数据为累计值，取与上一分钟的差值
                            val value = when ((split[i].toFloatOrNull()?.toFloat() ?: 0f) < tempData) {
                                true -> (split[i].toFloatOrNull()?.toFloat() ?: 0f) + tempData
                                false -> split[i].toFloatOrNull()?.toFloat() ?: 0f
                            }
                            entry = Entry(60f * (i + 1), value - tempData)
                            datas.add(entry)
                            tempData = value
                        }
                        if (entry.y > maxY) {
                            maxY = entry.y.toInt()
                        }

                        if (entry.y < minY) {
                            minY = entry.y.toInt()
                        }
                    }

                    // 每两个点之间线性插入两个点
                    for (k in datas.indices) {
                        // The last raw point has no successor, so the loop stops before it. Its
                        // value is appended three times below.
                        if (k == datas.size - 1) break
                        mockCurveList.add(
                            k * 3,
                            Entry(intervalTime * ((k * 3) + 1f), datas[k].y)
                        )
                        val newY = datas[k].y + (datas[k + 1].y - datas[k].y) / 3 * 1
                        val newX1 = datas[k].y + (datas[k + 1].y - datas[k].y) / 3 * 2
                        val newY1 = Math.rint(newY.toDouble()).toFloat()
                        val newY2 = Math.rint(newX1.toDouble()).toFloat()
                        mockCurveList.add(
                            (k * 3) + 1,
                            Entry(intervalTime * ((k * 3) + 2f), newY1)
                        )
                        mockCurveList.add(
                            (k * 3) + 2,
                            Entry(intervalTime * ((k * 3) + 3f), newY2)
                        )
                    }
                    // datas holds at least one entry here, because a non-empty string splits into
                    // at least one part.
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 1),
                            datas[datas.size - 1].y
                        )
                    )
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 2),
                            datas[datas.size - 1].y
                        )
                    )
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 3),
                            datas[datas.size - 1].y
                        )
                    )
                    checkList(mockCurveList, sportData.actTime)
                }
            }
        }

        // Unlike the vertical chart, this list is published before the hide check below, so it is
        // stored even when the chart ends up hidden.
        SportChartDetailDataManager.setStepFrecquenceEntryList(mockCurveList)

        // The size check counts raw per-minute points, not the interpolated list. With 3 or fewer
        // points the chart is hidden.
        if (sportData.stepCount == 0 && datas.isNotEmpty() || datas.size <= 3) {
            layout.visibility = View.GONE
            return
        }

        layout.initViews()
        val averageStr =
            layout.resources.getString(R.string.average_with_value) + if (sportData.stepCount != 0) (sportData.stepCount / (sportData.actTime / 60f)).toInt()
                .toString() else "--"
        val maxStr =
            layout.resources.getString(R.string.max_with_value) + if (maxY != 0) maxY.toString() else "--"
        layout.setAverageAndMaxValue(
            layout.resources.getString(R.string.avg_value),
            layout.resources.getString(R.string.max_value),
            if (sportData.stepCount != 0) (sportData.stepCount / (sportData.actTime / 60f)).toInt()
                .toString() else "--",
            if (maxY != 0) maxY.toString() else "--"
        )
       layout.scatterChartView?.let {
            it.setNoDataText(it.resources?.getString(R.string.chart_no_data)  ?: "No data")
            it.setNoDataTextColor(Color.parseColor("#FFAFAEAE"))
            it.setExtraOffsets(6f, 0f, 20.0f, 0f)
            it.setDrawBorders(false)
            it.description.isEnabled = false
            it.legend.isEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setDrawGridBackground(false)
            it.setScaleEnabled(false)
            it.setPinchZoom(false)
            it.setTouchEnabled(false)
            it.axisRight.isEnabled = false
            it.xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = it.context?.getColor(R.color.tip_text_color) ?: 0
                axisLineColor = Color.TRANSPARENT

                textSize = 10f
                initXAis(this, sportData)
            }
            it.axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = it.context?.getColor(R.color.tip_text_color) ?: 0
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                initYAis(this)
            }
        }
        layout.scatterChartView!!

        SportChartDetailDataManager.setStepFrecquenceAvgMaxValue(
            mutableListOf(
                averageStr,
                maxStr
            )
        )
        layout.setChartDataSet(
            mockCurveList, layout.context.getString(R.string.step_freq_data), layout.context.resources.getColor(
                R.color.app_light_orange)
        )
        val unitValue =
            layout.context.getString(R.string.sport_type_step_frequence)
        val unit = layout.context.getString(R.string.unit_step_per_min_brackets)

        layout.setTitleAndUnit(unitValue, unit, R.drawable.ic_sport_step)

        layout.titleDescImageView?.setOnClickListener{
            val language = Locale.getDefault().language
            val params = mapOf("theme" to App.application.isNightModeActive(this@SportDetailActivity),
                "lang" to language,
                "type" to "stride")
            val url: String = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        layout.setOnClickListener {
            gotoDetail("\u6b65\u9891", sportData.sportType)
        }
    }
}
