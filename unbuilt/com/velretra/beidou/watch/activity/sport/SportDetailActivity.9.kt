package com.velretra.beidou.watch.activity.sport

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.chart.SportChartDetailDataManager
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import java.text.NumberFormat
import kotlin.math.floor

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(),
    View.OnClickListener, OnShareItemClickListener,
    OnSwitchMapItemClickListener {

    /**
     * x spacing shared by both charts. initAltitudeData may reset it while initSlopeData only
     * reads it, so the order of these two calls decides the slope chart's x values.
     */
    private var intervalTime = 1f

     private var slopeStrListSize = 0

     private var altitudeStrListSize = 0
 
     private var heartRateListSize = 0


    private fun initSlopeData(sportData: SportData) {
        val mBinding = binding.chart7
        // One point per intervalTime of actTime, rounded down. For example, actTime 125 with
        // interval 1 gives 125 points, and actTime 125 with interval 2 gives 62.
        val actTimeValue =
            floor((sportData.actTime / intervalTime).toDouble()).toFloat().toInt()
        // The slope chart shows only for this sport type. The check comes before any parsing, so
        // other types never touch slopeStrListSize.
        if (!TextUtils.equals("登山", sportData.sportType)) {  //只有登山的时候才显示坡度图表
            mBinding.root.visibility = View.GONE
            return
        }
        mBinding.root.visibility = View.VISIBLE
        var maxValue = 0
        var minValue = 0
        val mockList = mutableListOf<Entry>()
        sportData.slopeData?.let { slopeData ->
            if (!TextUtils.isEmpty(slopeData)) {
                val slopeStrList = slopeData.split(",")
                slopeStrListSize = slopeStrList.size
                // The minimum starts from the first sample, but the maximum starts at 0. So the
                // axis range always includes 0 from above.
                minValue = slopeStrList[0].toFloatOrNull()?.toInt() ?: 0
                // If there are fewer samples than points, the last sample fills the rest.
                // Unparseable samples plot as 0. Samples "2,5,x" over 5 points give 2, 5, 0, 0, 0.
                for (i in 0 until actTimeValue) {
                    val entry =
                        if (i > slopeStrListSize - 1) Entry(
                            (i + 1) * intervalTime,
                            (slopeStrList[slopeStrListSize - 1].toFloatOrNull() ?: 0).toFloat()
                        ) else Entry(
                            (i + 1) * intervalTime,
                            (slopeStrList[i].toFloatOrNull() ?: 0).toFloat()
                        )
                    mockList.add(entry)
                    if (entry.y > maxValue) {
                        maxValue = entry.y.toInt()
                    }
                    if (entry.y < minValue) {
                        minValue = entry.y.toInt()
                    }
                }

                checkList(mockList, sportData.actTime)
            }
        }

        // && binds tighter than ||. The chart hides when both speeds are zero and there is at
        // least one point, or when there are 3 or fewer samples. slopeStrListSize is a field, so
        // when slopeData is null it keeps whatever an earlier call stored.
        if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && mockList.size >= 1 || slopeStrListSize <= 3) {
            mBinding.root.visibility = View.GONE
            return
        }

        SportChartDetailDataManager.setSlopeEntryList(mockList)
        mBinding.root.initViews()
        mBinding.root.lineChartView?.run {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false
            legend.isEnabled = false
            setBackgroundColor(context.getColor(android.R.color.transparent))
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context.getColor(R.color.text_color_40)
                axisLineColor = context.getColor(android.R.color.transparent)
                textSize = 10f
                initXAis(this, sportData)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context.getColor(R.color.text_color_40)
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = context.getColor(android.R.color.transparent)
                isGranularityEnabled = true
                // Integer arithmetic. For min -4 and max 20, (24 / 2 + 10) = 22, so the axis
                // starts at -26. This assignment replaces the 0 set above.
                axisMinimum = minValue.toFloat() - ((maxValue - minValue) / 2 + 10)
                SportChartDetailDataManager.setSlopeYAisAxisMinimum(axisMinimum)
                valueFormatter = object : ValueFormatter() {
                    private val mFormat: NumberFormat = NumberFormat.getInstance()
                    override fun getFormattedValue(value: Float): String {
                        return when (value) {
                            // Exact float match against the stored minimum blanks only the bottom
                            // label. Any change to how axisMinimum is computed must still go
                            // through the stored value.
                            SportChartDetailDataManager.getSlopeYAisAxisMinimum() -> {
                                ""
                            }
                            else -> {
                                mFormat.format(value)
                            }
                        }
                    }
                }
            }
        }
        // Throws if lineChartView is still null. In that case the run block above was skipped
        // silently.
        mBinding.root.lineChartView!!
        mBinding.root.setAverageAndMaxValue(
            mBinding.root.resources.getString(R.string.avg_value),
            mBinding.root.resources.getString(R.string.max_value),
            String.format("%.1f", sportData.avgSlope),
            String.format("%.1f", sportData.maxSlope)
        )
        SportChartDetailDataManager.setSlopeAvgMaxValue(mutableListOf(
            mBinding.root.resources.getString(R.string.average_with_value) + String.format("%.1f", sportData.avgSlope),
            mBinding.root.resources.getString(R.string.max_with_value) + String.format("%.1f", sportData.maxSlope)
        ))
        ContextCompat.getDrawable(this, R.drawable.chart_fill_yellow)?.let {
            setChartDataSet(
                mBinding.root,
                mockList,
                mBinding.root.context.getString(R.string.slope_data),
                it,
                mBinding.root.context.resources.getColor(R.color.app_light_yellow)
            )
        }
        mBinding.root.setTitleAndUnit(
            mBinding.root.context.resources.getString(R.string.slope),
            mBinding.root.context.resources.getString(R.string.symbol_percent_brackets),
            R.drawable.ic_sport_slope,
        )
        mBinding.root.titleDescImageView?.visibility = View.GONE
        mBinding.root.setOnClickListener {
            gotoDetail("坡度", sportData.sportType)
        }
    }

    private fun initAltitudeData(sportData: SportData) {
        val mBinding = binding.chart5
        intervalTime =
            if (sportData.sampleTimeCommon == 1) sportData.sampleTimeCommon.toFloat() else intervalTime
        val actTimeValue =
            floor((sportData.actTime / intervalTime).toDouble()).toFloat().toInt()
        mBinding.root.visibility = View.VISIBLE
        var maxValue = 0f
        var minValue = 0f
        val mockList = mutableListOf<Entry>()

        val pressureData = sportData.pressureData
        if (!TextUtils.isEmpty(pressureData)) {
            val altitudeStrListOrg = pressureData!!.split(",").toMutableList()
            altitudeStrListSize = altitudeStrListOrg.size
            minValue = altitudeStrListOrg.first().toFloatOrNull() ?: 0f
            // This is the same list object, not a copy, so the padding below also changes
            // altitudeStrListOrg. altitudeStrListSize keeps the count from before padding, and the
            // point loop below reads indices only up to that count.
            val altitudeStrList = altitudeStrListOrg

            if (sportData.watchName.contains("TA806")) { // 海拔数据少于心率数据时，补齐到与心率一样的数量
                val altitudeCount = altitudeStrList.size
                // Padding only happens when heartRateListSize exceeds the parsed count. While that
                // field is still 0, the list stays as parsed.
                if (altitudeCount < heartRateListSize) {
                    val need = heartRateListSize - altitudeCount
                    // split never returns an empty list, so altitudeCount is at least 1 and this
                    // division cannot be by zero. Example: 3 altitude values and 7 heart-rate
                    // values give need 4 and splitNeed 1.
                    val splitNeed = (need / altitudeCount).coerceAtLeast(1)
                    var tmpChangeIdx = 0
                    for (j in 0 until need) {
                        if (tmpChangeIdx >= altitudeCount) { //超出就用最后一个值
                            altitudeStrList.add(altitudeStrList.last())
                        }
                        val offset = tmpChangeIdx * splitNeed
                        // Each pass inserts a copy of a source value right after it, so copies
                        // cluster behind each original. With splitNeed 2, the first two copies
                        // follow the first value, the next two the second, and so on. Once
                        // tmpChangeIdx passes the original count, the last value is appended as
                        // well.
                        altitudeStrList.add(offset + tmpChangeIdx + 1, altitudeStrList[offset + tmpChangeIdx])
                        if ((j + 1) % splitNeed == 0) { //平均往后增加数据
                            tmpChangeIdx++
                        }
                    }
                }
            }

            for (index in 0 until actTimeValue) {
                val entry =
                    if (index > altitudeStrListSize - 1) Entry(
                        (index + 1) * intervalTime,
                        (altitudeStrList[altitudeStrListSize - 1].toFloatOrNull() ?: 0).toFloat()
                    ) else Entry(
                        (index + 1) * intervalTime,
                        (altitudeStrList[index].toFloatOrNull() ?: 0).toFloat()
                    )
                mockList.add(entry)
                if (entry.y > maxValue) {
                    maxValue = entry.y
                }
                if (entry.y < minValue) {
                    minValue = entry.y
                }
            }

            checkList(mockList, sportData.actTime)
        }

        // Fewer than 4 altitude samples hides the chart. The field keeps its earlier value when
        // pressureData is empty.
        if (altitudeStrListSize <= 3) {
            mBinding.root.visibility = View.GONE
            return
        }

        SportChartDetailDataManager.setAltitudeEntryList(mockList)
        mBinding.root.initViews()
        mBinding.root.lineChartView?.run {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false
            legend.isEnabled = false
            setBackgroundColor(context.getColor(android.R.color.transparent))
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context.getColor(R.color.text_color_40)
                axisLineColor = context.getColor(android.R.color.transparent)
                textSize = 10f
                initXAis(this, sportData)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context.getColor(R.color.text_color_40)
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = context.getColor(android.R.color.transparent)
                isGranularityEnabled = true
                // Float arithmetic here. For min 100 and max 151, the padding is 25.5 + 10 = 35.5,
                // so the axis starts at 64.5.
                axisMinimum = minValue - ((maxValue - minValue) / 2 + 10)
                SportChartDetailDataManager.setAltitudeYAisAxisMinimum(axisMinimum)
                val yAxis = this
                valueFormatter = object : ValueFormatter() {
                    private val mFormat: NumberFormat = NumberFormat.getInstance()
                    override fun getFormattedValue(value: Float): String {
                        return when (value) {
                            // Blanks the top label too, so only the inner labels show numbers.
                            yAxis.axisMaximum -> {
                                ""
                            }

                            SportChartDetailDataManager.getAltitudeYAisAxisMinimum() -> {
                                ""
                            }

                            else -> {
                                mFormat.format(value)
                            }
                        }
                    }
                }
            }
        }
        mBinding.root.lineChartView!!

        mBinding.root.setAverageAndMaxValue(
            getString(R.string.cumulative_decline),
            getString(R.string.cumulative_climb),
            sportData.downHeight.toString(),
            sportData.upHeight.toString()
        )

        SportChartDetailDataManager.setAltitudeAvgMaxValue(mutableListOf(
            getString(R.string.cumulative_decline) + ":" + sportData.downHeight,
            getString(R.string.cumulative_climb) + ":" + sportData.upHeight
        ))

        ContextCompat.getDrawable(this, R.drawable.chart_fill_green)?.let {
            setChartDataSet(
                mBinding.root,
                mockList,
                mBinding.root.context.getString(R.string.altitude_data),
                it,
                mBinding.root.context.resources.getColor(R.color.app_light_green)
            )
        }
        mBinding.root.setTitleAndUnit(
            mBinding.root.context.getString(R.string.altitude),
            mBinding.root.context.getString(R.string.unit_meter_brackets),
            R.drawable.ic_sport_height,
        )
        mBinding.root.titleDescImageView?.visibility = View.GONE
        mBinding.root.setOnClickListener {
            gotoDetail("海拔高度", sportData.sportType)
        }
    }

}
