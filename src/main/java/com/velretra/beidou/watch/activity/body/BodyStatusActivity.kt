/*
 * Shows the current stamina value, an advice text and a trend arrow, and plots the day's stamina
 * samples from HealthBodyData. initView first draws an empty chart so axes and the no-data text
 * are styled before data arrives. initData then fills the value and advice, sets the arrow and
 * redraws the chart with the stored samples. Samples are integers scaled by ten, one per 10-minute
 * slot of the day, and each is divided by 10 before it is compared or shown.
 */
package com.velretra.beidou.watch.activity.body

import android.graphics.Color
import android.icu.util.Calendar
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.databinding.ActivityBodyStatusBinding
import com.velretra.beidou.watch.widgets.marker.KqdMarkerView
import com.velretra.common.utils.DateUtils
import kotlin.math.floor

class BodyStatusActivity : BaseHeaderActivity<ActivityBodyStatusBinding>() {
    val TAG: String = this.javaClass.simpleName
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.stamina))
        // The empty list styles the chart and leaves the no-data text showing until initData
        // passes the real samples.
        showLineChart(ArrayList())
    }

    override fun initData() {
        HealthBodyData.staminaStatus?.let {
            // A zero reading is treated as no reading, so the value and advice views keep their
            // layout defaults.
            if (it != 0F) {
                binding.tvStaminaValue.text = String.format("%.01f ", it)
                // Each band maps to one advice string, e.g. 72.4 falls in 61–85.9 and gets level4,
                // while anything above 85.9 uses the else branch.
                binding.tvStaminaAdvice.text = when(it) {
                    in 0F..15.9F-> getString(R.string.stamina_level1)
                    in 16F..49.9F-> getString(R.string.stamina_level2)
                    in 50F..60.9F-> getString(R.string.stamina_level3)
                    in 61F..85.9F-> getString(R.string.stamina_level4)
                    else-> getString(R.string.stamina_level5)
                }

            }
        }
        getCurrentTimeIcon()

        showLineChart(HealthBodyData.staminaStatusData)
    }

    private fun getCurrentTimeIcon() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 0)
        // index of the current 10-minute slot of the day
        val allIndex = (calendar.get(Calendar.HOUR_OF_DAY) * 6) + floor(calendar.get(Calendar.MINUTE) / 10f).toInt()
        if (HealthBodyData.staminaStatusData.isNotEmpty()) {
            binding.ivStaminaValue.visibility = VISIBLE
            // This reads the sample for the slot before the current one, e.g. at 14:37 allIndex is
            // 14*6+3 = 87, so sample 86 is used. If that slot is missing, the early return leaves
            // the icon visible with no arrow set.
            val curVal = (HealthBodyData.staminaStatusData.getOrNull(allIndex - 1)?.toFloat() ?: return)/10f
            // If the earlier sample is higher, stamina has dropped, so the down arrow shows. Equal
            // values set no arrow, and a null staminaStatus is compared as 0.
            if (curVal > (HealthBodyData.staminaStatus ?:0f)){
                binding.ivStaminaValue.background = ContextCompat.getDrawable(this, R.drawable.ic_down)
            }else if (curVal < (HealthBodyData.staminaStatus ?:0f)){
                binding.ivStaminaValue.background = ContextCompat.getDrawable(this, R.drawable.ic_up)
            }
        }else{
            binding.ivStaminaValue.visibility = GONE
        }

    }

    /**
     * 数据为空，y轴默认为0，y轴顶部空出一些空间
     * @param yList List<Int> 数据为空的缺省参数，避免清空了数据，图表没有效果
     */
    private fun showLineChart(yList: List<Int>) {
        // Clearing first drops the data and marker from the earlier call, so the initView and
        // initData passes do not stack.
        binding.staminaChart.clear()
        val mChart = binding.staminaChart
        mChart.setNoDataText(getString(R.string.chart_no_data))
        mChart.setNoDataTextColor(this.getColor(R.color.tip_text_color))
        mChart.setDrawBorders(false)
        mChart.description.isEnabled = false
        mChart.legend.isEnabled = false
        mChart.setBackgroundColor(Color.TRANSPARENT)
        mChart.setDrawGridBackground(false)
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {

            }

        })
        // enable touch gestures
        mChart.setScaleEnabled(false)
        // setScaleEnabled(false) turns off both axes, so X scaling must be re-enabled after it,
        // letting the user zoom along time only.
        mChart.setScaleXEnabled(true)
        mChart.setPinchZoom(true)
        mChart.setTouchEnabled(true)

        mChart.axisRight.isEnabled = false
        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = this.getColor(R.color.tip_text_color)
        xAxis.axisLineColor = this.getColor(R.color.line_color)

        val leftAxis = mChart.axisLeft
        leftAxis.setDrawGridLines(true)
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.spaceTop = 40f
        leftAxis.setLabelCount(5, false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.enableGridDashedLine(10f, 7f, 0f)
        leftAxis.textColor = mChart.context?.getColor(R.color.tip_text_color) ?: 0
        // The fixed 0–100 range matches the percent unit the marker shows, so the axis does not
        // rescale per data set.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f

        val xAxisLabel = ArrayList<String>()
        val yValues = ArrayList<Entry>()
        val markerData = ArrayList<String>()
        // Each entry's x is its list index, so IndexAxisValueFormatter and markerData line up with
        // entries by that same index.
        yList.forEachIndexed { index, ele ->
            val y = ele.toFloat() / 10
            yValues.add(BarEntry(index.toFloat(), y))
            // The slot index is turned into seconds since midnight, e.g. index 87 gives 52200
            // seconds, which is 14:30.
            val timeIndex = index * 10 * 60 // 每10分钟一个数据点
            val timeText = DateUtils.getTimeText(timeIndex)
            // A null label from getTimeText throws here.
            xAxisLabel.add(timeText!!)
            val valueStr = String.format("%.01f", y)
            markerData.add(valueStr)
        }
        binding.staminaChart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisLabel)
        // A list that is all zeros is handled like an empty one, so the chart is cleared and shows
        // the no-data text instead of a flat line.
        if (yValues.isNotEmpty() && yValues.any { it.y != 0f }) {
            // create a dataset and give it a type
            val set1 = LineDataSet(yValues, "心率数据")
            set1.setDrawVerticalHighlightIndicator(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.disableDashedLine()
            set1.color = mChart.context.getColor(R.color.app_light_orange)
            set1.circleColor = mChart.context.getColor(R.color.app_light_orange)
            set1.lineWidth = 1f
            set1.circleRadius = 1f
            set1.setDrawCircleHole(false)
            set1.setDrawCircles(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.fillDrawable = ResourcesCompat.getDrawable(mChart.resources, R.drawable.chart_fill_orange, null)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            binding.staminaChart.data = LineData(set1)
            // 自定义弹出气泡
            val mv = KqdMarkerView(mChart.context)
            mv.setDotColor(mChart.context.getColor(R.color.app_light_orange))
            // The marker shows the preformatted strings by entry index, with "%" appended as the
            // unit.
            mv.setMarkerList(markerData)
            mv.setUnit("%")
            mv.setChartView(mChart)
            mChart.marker = mv
            mChart.animateXY(200, 200)
            // Notifying after data and marker are set makes the chart recompute its bounds before
            // it draws.
            mChart.notifyDataSetChanged()
        } else {
            binding.staminaChart.clear()
        }
    }
}
