/*
 * Shows the watch's caffeine report. It asks the bound watch for caffeine data, then fills in the
 * advice text, the intake progress, the caffeine window times and a line chart of the caffeine
 * trend. initView first draws an empty styled chart. initData checks the device name and the BLE
 * state, sends command 53 on an IO coroutine and stores the reply in GlobalObject. It then posts a
 * message and switches to the main thread to bind the views. Two fields carry state into
 * showLineChart: the x timestamps and the threshold. The threshold must be set before the chart is
 * drawn, because the limit line and the y-axis maximum both read it.
 */
package com.velretra.beidou.watch.activity.body

import android.graphics.Color
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.CaffeineRespInfo
import com.velretra.beidou.watch.databinding.ActivityCaffeineBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.widgets.marker.KqdMarkerView
import com.velretra.common.message.KMessageCenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class CaffeineActivity : BaseHeaderActivity<ActivityCaffeineBinding>() {
    val TAG = "CaffeineActivity"

    /**
     * Unix-second timestamps, one per trend sample, appended in initData and passed to
     * showLineChart as xList, where they are read by the same index as the y values.
     */
    var chartOfXAxis = arrayListOf<Long>()
    /**
     * Caffeine threshold from the device, 0 until data arrives; showLineChart uses it for the
     * dashed limit line and the y-axis maximum.
     */
    var threshold = 0
    /**
     * 初始化布局及事件
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.caffeine_window))
        // With an empty y list, showLineChart applies the styling and then clears the chart, so
        // the no-data text shows until the device replies.
        showLineChart(chartOfXAxis, arrayListOf())
        binding.tvIntakeDate.text = SimpleDateFormat("yyyy-MM-dd").format(Date()).toString()
    }

    /**
     * 加载数据
     */
    override fun initData() {
        // A null device or a null name makes `!= true` hold, so loading is skipped unless the
        // master device's name contains TA700 or TA3000.
        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") != true
            && BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") != true) return
        if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), this, false)) {
            showLoading()
            launchIO {
                try {
                    // If the device is not a Watch2000, the cast throws; the outer catch then
                    // hides the loading view and logs the error.
                    val watch = BoundDeviceManager.getMasterDevice() as Watch2000
                    // 53: 咖啡因数据指令
                    val caffeineInfo = watch.sendPackageData(CaffeineRespInfo(), 53, CaffeineRespInfo())
                    // The reply is stored and the message is posted before the UI block runs, so
                    // both still happen if binding the views later throws.
                    GlobalObject.caffeineInfo = caffeineInfo
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_HEIGHT_INFO_CHANGE_NET).setData(true).post()
                    // Errors while binding views are caught separately here and only logged.
                    launchMain {
                        try {
                            // suggestionType values 0, 1 and 2 map to suggestions 1 to 3; any
                            // other value, for example 5 or -1, shows suggestion 4.
                            when (caffeineInfo.suggestionType) {
                                0 -> {
                                    binding.tvIntakeAdvice.text = getString(R.string.caffeine_suggestion1)
                                }
                                1 -> {
                                    binding.tvIntakeAdvice.text = getString(R.string.caffeine_suggestion2)
                                }
                                2 -> {
                                    binding.tvIntakeAdvice.text = getString(R.string.caffeine_suggestion3)
                                }
                                else -> {
                                    binding.tvIntakeAdvice.text = getString(R.string.caffeine_suggestion4)
                                }
                            }
                            binding.tvSurplusValue.text = caffeineInfo.acceptableIntake.toString()
                            val totalIntake = caffeineInfo.totalIntake.toFloat()
                            val acceptableIntake = caffeineInfo.acceptableIntake
                            // Percent consumed out of consumed plus remaining: total 150 and
                            // acceptable 250 give 150/400*100 = 37.5, shown as 37. If both are 0,
                            // the result is NaN and toInt gives 0.
                            val percent = totalIntake / (caffeineInfo.totalIntake + acceptableIntake) * 100
                            binding.progressCardIntake.progress = percent.toInt()
                            binding.tvIntakeValue.text = String.format(getString(R.string.intake_value), caffeineInfo.totalIntake)
                            // Set before showLineChart below, so the limit line and the axis
                            // maximum use the device's threshold.
                            threshold = caffeineInfo.caffeineThreshold
                            // Seconds become milliseconds, minus the default zone's raw offset;
                            // formatting in that same zone cancels the offset, so a startTime of
                            // 3600 shows as 01:00 in any zone (DST is not part of rawOffset).
                            var dateStart = Date((caffeineInfo.startTime) * 1000L - TimeZone.getDefault().rawOffset)
                            binding.tvCaffeineStarttime.text = SimpleDateFormat("HH:mm").format(dateStart)
                            val dateEnd = Date((caffeineInfo.endTime) * 1000L - TimeZone.getDefault().rawOffset)
                            binding.tvCaffeineEndtime.text = SimpleDateFormat("HH:mm").format(dateEnd)
                            // Samples are 600 s apart: i = 0 gives startTime and i = 3 gives
                            // startTime + 1800.
                            for (i in 0 until caffeineInfo.trendOfCaffeine.size) {
                                chartOfXAxis.add(caffeineInfo.startTime + 600 * i)
                            }
                            showLineChart(chartOfXAxis, caffeineInfo.trendOfCaffeine)
                            dismissLoading()
                        } catch (e : Exception) {
                            Log.e(TAG, "咖啡因UI显示异常:$e")
                        }
                    }
                } catch (e: Exception) {
                    launchMain { dismissLoading() }
                    Log.e(TAG, "咖啡因数据读取失败:$e")
                }
            }
        }
    }

    /**
     * 初始化咖啡因的折线图
     */
    fun showLineChart(xList: List<Long>, yList: List<Int>) {
        // Removes the previous data before the chart is styled again.
        binding.chartCaffeineIntake.clear()
        // Dashed line at the threshold; it is added to the left axis only when real data is drawn.
        val limitLine = LimitLine(threshold.toFloat(), getString(R.string.caffeine_threshold_for_sleep)).apply {
            lineColor = getColor(R.color.app_light_purple)
            lineWidth = 1f
            textColor = getColor(R.color.app_light_purple)
            textSize = 11f
            enableDashedLine(10f, 10f, 0f)
        }
        // Solid line at x = 0, which is the first sample's index, because x values are indices.
        val limitLine1 = LimitLine(0f, "").apply {
            lineColor = getColor(R.color.caffeine)
            lineWidth = 1.5f
        }
        //处理LineChart图表
        binding.chartCaffeineIntake.run {
            this.setNoDataText(getString(R.string.chart_no_data))
            this.setNoDataTextColor(getColor(R.color.tip_text_color))

            //不显示图形的边框
            this.setDrawBorders(false)

            // no description text
            this.description.isEnabled = false

            // 隐藏图例 & 背景 & 表格
            this.legend.isEnabled = false
            this.setBackgroundColor(Color.TRANSPARENT)
            this.setDrawGridBackground(false)
            // 点击事件
            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                }

                override fun onNothingSelected() {
                }


            })

            //禁用X轴y轴缩放
            this.setScaleEnabled(false)
            //只能x轴缩放
            this.setScaleXEnabled(true)
            // Order matters: setScaleEnabled(false) turns off scaling on both axes, and
            // setScaleXEnabled(true) then turns it back on for X only.
            this.setPinchZoom(true)
            this.setTouchEnabled(true)

            // 隐藏右侧Y轴
            this.getAxisRight().isEnabled = false

            //X轴
            var xAxis: XAxis = this.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // X labels are hidden, so the HH:mm formatter set later does not show text on this
            // axis.
            xAxis.setDrawLabels(false)
            xAxis.setDrawGridLines(false)
            xAxis.textColor = getColor(R.color.text_color_40)
            xAxis.axisLineColor = getColor(R.color.text_color_40)
            xAxis.addLimitLine(limitLine1)
            //Y轴
            var leftAxis: YAxis = this.axisLeft
            leftAxis.setDrawGridLines(true)
            leftAxis.axisLineColor = Color.TRANSPARENT
            leftAxis.spaceTop = 40f
            leftAxis.setDrawLabels(true)
            // Asks for about 4 labels; false lets the chart adjust the count instead of forcing
            // it.
            leftAxis.setLabelCount(4, false)
            leftAxis.textColor = getColor(R.color.text_color_40)
            leftAxis.setDrawZeroLine(false)
            leftAxis.enableGridDashedLine(10f, 7f, 0f)
        }
        // This check runs after styling, so an empty chart still gets the styles and shows the
        // no-data text.
        if (xList.isEmpty() || yList.isEmpty()) {
            binding.chartCaffeineIntake.clear()
            return
        }
        //数据列表的下标索引
        var maxY = 0f
        // Serves as both the entry's x value and the index into xList.
        var tempIndex = 0

        //原始数据
        var dataList = arrayListOf<Entry>()
        var xAxisList = arrayListOf<String>()
        var markerList = arrayListOf<String>()
        yList.forEach {
            val value = it.toFloat()
            // BarEntry is a subclass of Entry, so it fits in the LineDataSet below.
            val entry = BarEntry(tempIndex.toFloat(), value)
            dataList.add(entry)
            val dateStart = Date(xList[tempIndex] * 1000L - TimeZone.getDefault().rawOffset)
            val time = SimpleDateFormat("HH:mm").format(dateStart)
            xAxisList.add(time)
            // One decimal, so 12 gives "12.0"; the default locale's decimal separator applies.
            markerList.add(String.format("%.01f", value))
            // maxY starts at 0, so negative values never lower it.
            if (entry.y > maxY) {
                maxY = entry.y
            }
            tempIndex += 1
        }
        binding.chartCaffeineIntake.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
        //判断数据是否全为0
        var isAllZero = true
        // The loop visits every element; any non-zero y clears the flag. For [0, 0, 0], the flag
        // stays true and the chart is cleared.
        dataList.forEach {
            if (it.y != 0f) {
                isAllZero = false
                return@forEach
            }
        }
        if (dataList.isEmpty() || isAllZero) {
            binding.chartCaffeineIntake.clear()
            return
        }
        //设置折线数据模型
        //设置Y轴
        var leftAxis: YAxis = binding.chartCaffeineIntake.axisLeft
        leftAxis.axisMinimum = 0f
        // The axis reaches the larger of the peak and the threshold, so the threshold line stays
        // on screen: a peak of 80 with a threshold of 100 gives a maximum of 100.
        leftAxis.axisMaximum = maxOf(maxY, threshold.toFloat())
        leftAxis.addLimitLine(limitLine)
        // The legend is disabled above, so this label is never shown.
        var lineDataSet = LineDataSet(dataList, "心率数据")
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.disableDashedLine()
        lineDataSet.color = binding.chartCaffeineIntake.context.getColor(R.color.caffeine)
        lineDataSet.circleColor = binding.chartCaffeineIntake.context.getColor(R.color.caffeine)
        lineDataSet.lineWidth = 1.5f
        lineDataSet.circleRadius = 1f
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        //图像填充
        lineDataSet.setDrawFilled(true)
        val drawable = ResourcesCompat.getDrawable(binding.chartCaffeineIntake.resources,
            R.drawable.chart_fill_caffeine, null)
        lineDataSet.fillDrawable = drawable
        //设置显示曲线还是折线
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        //构建一个LineData对象 传入上面配置的折线数据跟模型
        var lineData = LineData(lineDataSet)
        binding.chartCaffeineIntake.data = lineData

        //图表的点击标记
        var marker  = KqdMarkerView(binding.chartCaffeineIntake.context)
        marker.setDotColor(binding.chartCaffeineIntake.context.getColor(R.color.caffeine))
        // Markers are matched to entries by index, so this list lines up with dataList.
        marker.setMarkerList(markerList)
        marker.setUnit("")
        marker.setChartView(binding.chartCaffeineIntake)
        binding.chartCaffeineIntake.marker = marker

        // Animates both axes over 200 ms, then refreshes the chart with the new data.
        binding.chartCaffeineIntake.animateXY(200, 200)
        binding.chartCaffeineIntake.notifyDataSetChanged()
    }
}
