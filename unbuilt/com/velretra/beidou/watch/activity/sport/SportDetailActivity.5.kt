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

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    /**
     * Spacing in seconds between chart points; point i sits at x = (i + 1) * intervalTime, so the
     * first point is at 120, not at 0.
     */
    private var intervalTime = 120f

    private fun initFreData(sportData: SportData) {
        val bindingFun = binding.chart2 // 选择对应的binding
        // Number of points is the whole number of intervals in actTime, e.g. actTime 600 gives 5
        // points at 120, 240, 360, 480 and 600. An actTime below 120 gives 0 points and an empty
        // chart.
        val mockSize = kotlin.math.floor(sportData.actTime / intervalTime).toInt()
        val freEntryList = mutableListOf<Entry>()

        val freList = sportData.speedData
        // speedData is a comma separated string here; when it is null or empty no entries are
        // built, but the empty list is still handed on below.
        if (!freList.isNullOrEmpty()) {
            val freListData = freList.split(",")
            val freSize = freListData.size
            for (i in 0 until mockSize) { // 根据mockSize循环，保持与速度图一致的横轴长度

                val entry = when {
                    // Beyond the recorded values the last one is repeated, so the line keeps its
                    // length up to actTime instead of ending early.
                    i > (freSize - 1) -> { // 当i超出freSize范围时，使用最后一个频率值
                        val freValue = freListData[freSize - 1].toFloatOrNull() ?: 0f
                        Entry((i + 1) * intervalTime, if (freValue == 0f) 0f else freValue) // 转换为Float
                    }
                    else -> { // 当i在freSize范围内，使用对应索引的频率值
                        // A part that does not parse as a number is plotted as 0.
                        val freValue = freListData[i].toFloatOrNull() ?: 0f
                        Entry((i + 1) * intervalTime, if (freValue == 0f) 0f else freValue) // 转换为Float
                    }
                }

                freEntryList.add(entry)
            }
            checkList(freEntryList, sportData.actTime) // 检查列表
        }
        // Set on every call, even when empty, so the manager never keeps a list from an earlier
        // sport.
        SportChartDetailDataManager.setSpeedEntryList(freEntryList) // 设置速度条目列表

        // Views are set up before lineChartView is read; lineChartView may be null, and then the
        // whole chart setup is skipped.
        bindingFun.root.initViews()

        bindingFun.root.lineChartView?.apply {
            setNoDataText(
                this.resources?.getString(R.string.chart_no_data) ?: "No data"
            )
            // 设置无数据时的文本颜色
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            // 设置图表的偏移量
            setExtraOffsets(6f, 0f, 20f, 0f)
            // 禁用图表的边框绘制
            setDrawBorders(false)
            // 禁用图表描述
            description.isEnabled = false
            // 禁用图例
            legend.isEnabled = false
            // 设置图表背景为透明
            setBackgroundColor(Color.TRANSPARENT)
            // 禁用网格背景绘制
            setDrawGridBackground(false)
            // 禁用缩放功能
            isScaleEnabled = false
            // 禁用双指缩放功能
            setPinchZoom(false)
            // 禁用触摸事件
            setTouchEnabled(false)
            // 右侧的Y轴隐藏
            axisRight.isEnabled = false
            xAxis.apply {
                // Forcing the count spaces exactly 5 labels evenly across the axis range.
                setLabelCount(5, true)
                // 配置 X 轴
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                initXAis(xAxis, sportData)

            }

            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                // The Y axis always starts at 0, so a zero value sits on the bottom line.
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                initYAis(axisLeft)
            }

        }

        // These strings carry the label prefix and go to the data manager; the bare values below
        // go to the card itself. A value of 0 shows as "--" in both.
        val avgFreStr = bindingFun.root.resources.getString(R.string.average_with_value) +
                if (sportData.avgFrequency != 0) {
                    sportData.avgFrequency.toString() // 仅在 avgFrequency 不为 0 时添加
                } else {
                    "--" // 如果为 0，则添加 "--"
                }
        val maxFreStr = bindingFun.root.resources.getString(R.string.max_with_value) +
                if (sportData.maxFrequency != 0) {
                    sportData.maxFrequency.toString() // 仅在 maxFrequency 不为 0 时添加
                } else {
                    "--" // 如果为 0，则添加 "--"
                }
        val avgStr = bindingFun.root.resources.getString(R.string.avg_value)
        val maxStr = bindingFun.root.resources.getString(R.string.max_value)
        bindingFun.root.setAverageAndMaxValue(
            avgStr,
            maxStr,
            if (sportData.avgFrequency != 0) {
                sportData.avgFrequency.toString()
            } else {
                "--"
            },
            if (sportData.maxFrequency != 0) {
                sportData.maxFrequency.toString()
            } else {
                "--"
            }
        )
        SportChartDetailDataManager.setSpeedAvgMaxValue(mutableListOf(avgFreStr, maxFreStr))
        ContextCompat.getDrawable(this, R.drawable.chart_fill_orange)?.let {
            setChartDataSet(
                bindingFun.root,
                freEntryList,
                bindingFun.root.context.getString(R.string.freq_data),
                it,
                bindingFun.root.context.resources.getColor(R.color.app_light_orange)
            )
        }

        bindingFun.root.setTitleAndUnit(
            bindingFun.root.context.getString(R.string.title_group_fre),
            bindingFun.root.context.getString(R.string.unit_times_per_min_brackets),
            R.drawable.ic_sport_jump_freq
        )
        // Opens the description page with the night mode flag, system language and a type key in
        // the query, so the page matches the app and this chart.
        bindingFun.root.titleDescImageView?.setOnClickListener {
            val lan = Locale.getDefault().language
            val params = mapOf(
                "theme" to App.getApplication().isNightModeActive(this@SportDetailActivity),
                "lang" to lan,
                "type" to "frequency")
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
        // The label text passed here is what gotoDetail receives together with the sport type.
        bindingFun.root.setOnClickListener {
            gotoDetail("频率",  sportData.sportType)
        }
    }

    /**
     * 百米配速
     */
    private fun initPaceDataForSwim(sportData: SportData) {
        val bindingFun = binding.chart2
        // Same point count and spacing as the frequency chart.
        val mockSize = kotlin.math.floor(sportData.actTime / intervalTime).toInt()
        val swimSpeedEntryList = mutableListOf<Entry>()
        var minSpeed : Float = Int.MAX_VALUE.toFloat()
        val swimpaceArrList = sportData.speedData
        // Only speedData is checked, but the values plotted come from speedList.
        if (!swimpaceArrList.isNullOrEmpty()) {
            val speedList = sportData.speedList
            val swimSpeedDataSize = speedList.size
            // The smallest positive speed fills the gaps. It falls back to 0 when every value is 0
            // or the list is empty.
            val nonZeroArray = speedList.filter { it > 0.0 }
            minSpeed = nonZeroArray.minOrNull() ?: 0.0f
            // 规划图表具体的数据点
            // <= 实际记录的大小，直接拿数据，大于等于实际记录的大小，拿不到数据就使用记录配速里最后一个，如果为0则采用全局最小值
            //  初始化速度列表，速度为0的值用最小值代替
            val swimSpeedList = mutableListOf<Float>()

            // Zeros are replaced so the line does not drop to the axis where no speed was logged,
            // e.g. [0, 2.5, 1.8, 0] becomes [1.8, 2.5, 1.8, 1.8].
            for (j in 0 until swimSpeedDataSize) {
                val speed = speedList[j]
                swimSpeedList.add(if (speed == 0f) minSpeed else speed)
            }
            for (i in 0 until mockSize) {
                val entry = when {
                    // Past the recorded values the last one is reused, so the line still reaches
                    // actTime.
                    i > (swimSpeedDataSize - 1) -> { // 当i超出swimSpeedDataSize范围时，使用最后一个速度值
                        Entry(
                            (i + 1) * intervalTime,
                            if (swimSpeedList[swimSpeedDataSize - 1] == 0f) {
                                minSpeed
                            } else {
                                swimSpeedList[swimSpeedDataSize - 1]
                            }
                        )
                    }
                    else -> { // 当i在swimSpeedDataSize范围内，使用对应索引的速度值
                        Entry(
                            (i + 1) * intervalTime,
                            if (swimSpeedList[i] == 0f) {
                                minSpeed
                            } else {
                                swimSpeedList[i]
                            }
                        )
                    }
                }
                swimSpeedEntryList.add(entry)
            }
            checkList(swimSpeedEntryList, sportData.actTime) // 检查列表

        }
        SportChartDetailDataManager.setSpeedEntryList(swimSpeedEntryList) // 设置速度条目列表

        bindingFun.root.initViews()
        bindingFun.root.lineChartView?.apply {
            setNoDataText(
                this.resources?.getString(R.string.chart_no_data) ?: "No data"
            )
            // 设置无数据时的文本颜色
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            // 设置图表的偏移量
            setExtraOffsets(6f, 0f, 20f, 0f)
            // 禁用图表的边框绘制
            setDrawBorders(false)
            // 禁用图表描述
            description.isEnabled = false
            // 禁用图例
            legend.isEnabled = false
            // 设置图表背景为透明
            setBackgroundColor(Color.TRANSPARENT)
            // 禁用网格背景绘制
            setDrawGridBackground(false)
            // 禁用缩放功能
            isScaleEnabled = false
            // 禁用双指缩放功能
            setPinchZoom(false)
            // 禁用触摸事件
            setTouchEnabled(false)
            // 右侧的Y轴隐藏
            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                // 配置 X 轴
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                initXAis(xAxis,sportData)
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
                // 自定义 Y 轴值格式化器
                this.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return getSwimPaceValue(value.toDouble())
                    }
                }
            }
        }

        val avgSwimPaceStr = bindingFun.root.resources.getString(R.string.average_with_value) +
                getSwimPaceValue(sportData.avgSpeedDouble)
        // The best pace comes from the maximum speed, because the higher speed gives the faster
        // pace.
        val bestSwimPaceStr = bindingFun.root.resources.getString(R.string.best_with_value) +
                getSwimPaceValue(sportData.maxSpeedDouble)
        val avgStr = bindingFun.root.resources.getString(R.string.avg_value)
        val bestStr = bindingFun.root.resources.getString(R.string.fastest_value)
       bindingFun.root.setAverageAndMaxValue(
            avgStr,
            bestStr,
            getSwimPaceValue(sportData.avgSpeedDouble),
            getSwimPaceValue(sportData.maxSpeedDouble)
        )
        SportChartDetailDataManager.setSpeedAvgMaxValue(mutableListOf(avgSwimPaceStr, bestSwimPaceStr))
        ContextCompat.getDrawable(this, R.drawable.chart_fill_purple)?. let {
            setChartDataSet(
                bindingFun.root,
                swimSpeedEntryList,
                bindingFun.root.context.getString(R.string.speed_data),
                it,
                bindingFun.root.context.resources.getColor(R.color.app_light_purple)
            )
        }

       bindingFun.root.setTitleAndUnit(
            bindingFun.root.context.getString(R.string.sport_type_swim_pace),
            bindingFun.root.context.getString(R.string.unit_hectometer_brackets),
            R.drawable.ic_sport_speed
        )
         bindingFun.root.titleDescImageView?.setOnClickListener {
            val lan = Locale.getDefault().language
            val params = mapOf(
                "theme" to App.getApplication().isNightModeActive(this@SportDetailActivity),
                "lang" to lan,
                "type" to "swimSpeed")
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
        bindingFun.root.setOnClickListener {  gotoDetail("百米泳速",  sportData.sportType)}
    }

}
