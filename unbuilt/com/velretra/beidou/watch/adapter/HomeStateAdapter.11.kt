package com.velretra.beidou.watch.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.SportAbility
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.widgets.progress.HeartRateProgressBarWidthNumber
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Multi-item adapter for the home state cards. homeDataNew holds the data every card reads when it
 * is bound, and each reader null-checks it, so binding with no data leaves views at their
 * defaults.
 */
class HomeStateAdapter
    : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(),
    OnItemClickListener {
    private var homeDataNew: HomeBasicDataNew? = null
    private fun initMaxVo(holder: BaseViewHolder) {
        val maxvoTextView = holder.getView<TextView>(R.id.maxvoTextView)
        //maxvo上下限
        val maxvoDesTextView = holder.getView<TextView>(R.id.maxvoDesTextView)
        val maxvoProgress = holder.getView<LineProgressBar>(R.id.maxvoProgress)
        var v: Float? = null
        // Runs only when sportAbility exists. A null vo2max value shows the "__ " placeholder. The
        // description turns white only when a value is present.
        if (homeDataNew != null && homeDataNew!!.sportAbility != null) {
            val sportAbility: SportAbility = homeDataNew!!.sportAbility!!
            if (sportAbility.vo2max?.value == null) {
                maxvoTextView.text = "__ "
            } else {
                // One decimal place in the default locale, e.g. 45.26 becomes "45.3".
                val s = String.format("%.01f", sportAbility.vo2max?.value)
                maxvoTextView.text = s
                maxvoDesTextView.setTextColor(context.getColor(R.color.white))
            }
        }
        if (homeDataNew != null && homeDataNew!!.sportAbility != null) {
            val sportAbility: SportAbility = homeDataNew!!.sportAbility!!
            if (sportAbility.vo2max?.value != null) {
                v = sportAbility.vo2max?.value!!
            }
        }
        // Read-only snapshot of v, so the coroutine uses the value from this bind rather than a
        // variable that may still change.
        val finalV: Float? = v
        // The user lookup and age calculation run on the IO dispatcher. Only the view update below
        // goes back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val user=AppDatabase.userInfoDao.getCurrentUserInfo()
            // With no user or no stored sex, 0 is used. Any value other than 1 selects the second
            // table in getZoneRange.
            val sex=user?.let {
                it.userSex
            }?:let{
                0
            }


            // When the user or the birthday is missing, the age is calculated from the fixed
            // fallback date.
            val zoneRange = getZoneRange(sex, CalendarUtils().calculateAge(user?.let {
                it.userBirthday
            }?:let{
                "2000-10-10"
            }) )

            // Views may only be touched on the main thread, so the progress bar and description
            // are updated here.
            withContext(Dispatchers.Main){
                maxVoUpdate(finalV, zoneRange, maxvoProgress, 16.666666f,maxvoDesTextView,this@HomeStateAdapter)
            }
        }

        // Set on every bind, so a rebound holder replaces the previous listener instead of
        // stacking them.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/maxvo").navigation()
        }
    }

    // Returns five thresholds for the given sex and age. Age brackets are 20..29 through 70..79,
    // and sex == 1 selects the first table of each pair. The list ascends for every bracket, e.g.
    // sex 1, age 35 gives [30.2, 35.9, 42.4, 49.2, 59.8].
    private fun getZoneRange(sex: Int, aget: Int): MutableList<Float> {
        // Ages outside 20..79 either hit an else branch or keep a starting value. In both cases
        // the result is the 20-29 figure for that sex, e.g. male rae stays 32.1 because its when
        // has no else.
        var rfe = 30.2f
        var rae = 32.1f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 48.0f

                }
                //30-39
                in 30..39 -> {

                    rfe = 42.4f

                }
                //40-49
                in 40..49 -> {

                    rfe = 37.8f

                }
                //50-59
                in 50..59 -> {

                    rfe = 32.6f

                }
                //60-69
                in 60..69 -> {

                    rfe = 28.2f

                }
                //70-79
                in 70..79 -> {

                    rfe = 24.4f

                }
                else -> {

                    rfe = 48.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 37.6f

                }
                //30-39
                in 30..39 -> {

                    rfe = 30.2f

                }
                //40-49
                in 40..49 -> {

                    rfe = 26.7f

                }
                //50-59
                in 50..59 -> {

                    rfe = 23.4f

                }
                //60-69
                in 60..69 -> {

                    rfe = 20.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 18.3f

                }
                else -> {

                    rfe = 37.6f

                }

            }
        }

        // Same bracket scheme as above, for rae. The male when has no else, so out-of-range ages
        // keep the starting 32.1.
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rae = 32.1f

                }
                //30-39
                in 30..39 -> {

                    rae = 30.2f

                }
                //40-49
                in 40..49 -> {

                    rae = 26.8f

                }
                //50-59
                in 50..59 -> {

                    rae = 22.8f

                }
                //60-69
                in 60..69 -> {

                    rae = 19.8f

                }
                //70-79
                in 70..79 -> {

                    rae = 17.1f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rae = 23.9f

                }
                //30-39
                in 30..39 -> {

                    rae = 20.9f

                }
                //40-49
                in 40..49 -> {

                    rae = 18.8f

                }
                //50-59
                in 50..59 -> {

                    rae = 17.3f

                }
                //60-69
                in 60..69 -> {

                    rae = 14.6f

                }
                //70-79
                in 70..79 -> {

                    rae = 13.6f

                }
                else -> {

                    rae = 23.9f

                }

            }
        }

        // Starting value equals the male 20-29 figure, which is kept for out-of-range male ages.
        var rde = 40.1f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 40.1f

                }
                //30-39
                in 30..39 -> {

                    rde = 35.9f

                }
                //40-49
                in 40..49 -> {

                    rde = 31.9f

                }
                //50-59
                in 50..59 -> {

                    rde = 27.1f

                }
                //60-69
                in 60..69 -> {

                    rde = 23.7f

                }
                //70-79
                in 70..79 -> {

                    rde = 20.4f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 30.5f

                }
                //30-39
                in 30..39 -> {

                    rde = 25.3f

                }
                //40-49
                in 40..49 -> {

                    rde = 22.1f

                }
                //50-59
                in 50..59 -> {

                    rde = 19.9f

                }
                //60-69
                in 60..69 -> {

                    rde = 17.2f

                }
                //70-79
                in 70..79 -> {

                    rde = 15.6f

                }
                else -> {

                    rde = 30.5f

                }

            }
        }

        // Starting value equals the male 20-29 figure, which is kept for out-of-range male ages.
        var rbe = 55.2f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 55.2f

                }
                //30-39
                in 30..39 -> {

                    rbe = 49.2f

                }
                //40-49
                in 40..49 -> {

                    rbe = 45.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 39.7f

                }
                //60-69
                in 60..69 -> {

                    rbe = 34.5f

                }
                //70-79
                in 70..79 -> {

                    rbe = 30.4f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 44.7f

                }
                //30-39
                in 30..39 -> {

                    rbe = 36.1f

                }
                //40-49
                in 40..49 -> {

                    rbe = 32.4f

                }
                //50-59
                in 50..59 -> {

                    rbe = 27.6f

                }
                //60-69
                in 60..69 -> {

                    rbe = 23.8f

                }
                //70-79
                in 70..79 -> {

                    rbe = 20.8f

                }
                else -> {

                    rbe = 44.7f

                }

            }
        }

        // Overwritten in every path, since both whens have an else.
        var rce = 35.9f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 66.3f

                }
                //30-39
                in 30..39 -> {

                    rce = 59.8f

                }
                //40-49
                in 40..49 -> {

                    rce = 55.6f

                }
                //50-59
                in 50..59 -> {

                    rce = 50.7f

                }
                //60-69
                in 60..69 -> {

                    rce = 43.0f

                }
                //70-79
                in 70..79 -> {

                    rce = 39.7f

                }
                else -> {

                    rce = 66.3f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 56.0f

                }
                //30-39
                in 30..39 -> {

                    rce = 45.8f

                }
                //40-49
                in 40..49 -> {

                    rce = 41.7f

                }
                //50-59
                in 50..59 -> {

                    rce = 35.9f

                }
                //60-69
                in 60..69 -> {

                    rce = 29.4f

                }
                //70-79
                in 70..79 -> {

                    rce = 24.1f

                }
                else -> {

                    rce = 56.0f

                }

            }
        }
        // Order is rae, rde, rfe, rbe, rce, not declaration order. This is the order in which the
        // values ascend, e.g. female 20-29 gives [23.9, 30.5, 37.6, 44.7, 56.0].
        return mutableListOf(
            rae,
            rde,
            rfe,
            rbe,
            rce
        )
    }

    // Same shape as getZoneRange with a second table. It returns rfe, rae, rce, rbe, rde, which
    // also ascend, e.g. sex 0, age 45 gives [26, 31, 39, 46, 53].
    private fun getZoneRange3000(sex: Int, aget: Int): MutableList<Float> {
        // The female rfe when has no else, so out-of-range female ages keep 29.0, the female 20-29
        // figure. Every other out-of-range case also yields the 20-29 figure.
        var rfe = 29.0f
        var rae = 33.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rfe = 36.0f

                }
                //30-39
               in  30..39 -> {

                    rfe = 33.0f

                }
                //40-49
               in  40..49 -> {

                    rfe = 30.0f

                }
                //50-59
               in  50..59 -> {

                    rfe = 26.0f

                }
                //60-69
               in  60..69 -> {

                    rfe = 22.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 21.0f

                }
                else -> {

                    rfe = 36.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 29.0f

                }
                //30-39
               in  30..39 -> {

                    rfe = 28.0f

                }
                //40-49
               in  40..49 -> {

                    rfe = 26.0f

                }
                //50-59
               in  50..59 -> {

                    rfe = 23.0f

                }
                //60-69
               in  60..69 -> {

                    rfe = 21.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 20.0f

                }

            }
        }

        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rae = 41.0f

                }
                //30-39
               in  30..39 -> {

                    rae = 38.0f

                }
                //40-49
                in 40..49 -> {

                    rae = 36.0f

                }
                //50-59
                in 50..59 -> {

                    rae = 31.0f

                }
                //60-69
               in  60..69 -> {

                    rae = 28.0f

                }
                //70-79
                in 70..79 -> {

                    rae = 26.0f

                }
                else -> {

                    rae = 41.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
               in  20..29 -> {

                    rae = 35.0f

                }
                //30-39
               in  30..39 -> {

                   rae = 33.0f

                }
                //40-49
               in  40..49 -> {

                    rae = 31.0f

                }
                //50-59
                in 50..59 -> {

                    rae = 28.0f

                }
                //60-69
              in  60..69 -> {

                    rae = 26.0f

                }
                //70-79
               in  70..79 -> {

                    rae = 25.0f

                }
                else -> {

                    rae = 35.0f

                }

            }
        }


        var rce = 41.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in 20..29 -> {

                    rce = 50.0f

                }
                //30-39
               in  30..39 -> {

                    rce = 47.0f

                }
                //40-49
               in  40..49 -> {

                    rce = 44.0f

                }
                //50-59
               in  50..59 -> {

                    rce = 39.0f

                }
                //60-69
               in  60..69 -> {

                    rce = 34.0f

                }
                //70-79
                in 70..79 -> {

                    rce = 31.0f

                }
                else -> {

                    rce = 50.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 43.0f

                }
                //30-39
                in 30..39 -> {

                    rce = 41.0f

                }
                //40-49
                in 40..49 -> {

                    rce = 39.0f

                }
                //50-59
                in 50..59 -> {

                    rce = 35.0f

                }
                //60-69
               in  60..69 -> {

                    rce = 31.0f

                }
                //70-79
               in  70..79 -> {

                    rce = 30.0f

                }
                else -> {

                    rce = 43.0f

                }

            }
        }
        var rbe = 38.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 57.0f

                }
                //30-39
                in 30..39 -> {

                    rbe = 54.0f

                }
                //40-49
                in 40..49 -> {

                    rbe = 51.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 46.0f

                }
                //60-69
                in 60..69 -> {

                    rbe = 40.0f

                }
                //70-79
                in 70..79 -> {

                    rbe = 38.0f

                }
                else -> {

                    rbe = 57.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 50.0f

                }
                //30-39
                in 30..39 -> {

                    rbe = 48.0f

                }
                //40-49
                in 40..49 -> {

                    rbe = 46.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 42.0f

                }
                //60-69
                in 60..69 -> {

                    rbe = 38.0f

                }
                //70-79
                in 70..79 -> {

                    rbe = 37.0f

                }
                else -> {

                    rbe = 50.0f

                }

            }
        }
        var rde = 44.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rde = 65.0f

                }
                //30-39
               in  30..39 -> {

                    rde = 62.0f

                }
                //40-49
               in  40..49 -> {

                    rde = 59.0f

                }
                //50-59
               in  50..59 -> {

                    rde = 53.0f

                }
                //60-69
               in  60..69 -> {

                    rde = 46.0f

                }
                //70-79
                in 70..79 -> {

                    rde = 44.0f

                }
                else -> {

                    rde = 65.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 57.0f

                }
                //30-39
                in 30..39 -> {

                    rde = 55.0f

                }
                //40-49
                in 40..49 -> {

                    rde = 53.0f

                }
                //50-59
                in 50..59 -> {

                    rde = 49.0f

                }
                //60-69
                in 60..69 -> {

                    rde = 44.0f

                }
                //70-79
                in 70..79 -> {

                    rde = 43.0f

                }
                else -> {

                    rde = 57.0f

                }

            }
        }
        return mutableListOf<Float>(
            rfe,
            rae,
            rce,
            rbe,
            rde
        )
    }

    // Binds the current heart rate bar and the heart rate line chart, one point per heartRateList
    // entry.
    private fun initBaseHeartRateView(holder: BaseViewHolder) {


        val mRateBar = holder.getView<HeartRateProgressBarWidthNumber>(R.id.heartRateValueBar)

        if (homeDataNew != null) {

            // Falls back to 0 when dailyReview, todayHrData or hrCurrent is null.
            mRateBar.setProgress(homeDataNew!!.dailyReview?.let {

                it.todayHrData?.hrCurrent

            }?:let{
                0
            }?:0)

            mRateBar.setProgressText(homeDataNew!!.dailyReview?.todayHrData?.hrCurrent.toString())

        }

        val mChart: LineChart = holder.getView<LineChart>(R.id.hearRateLineChart)


        // The no-data text is shown whenever the chart holds no data. "No data" is used only when
        // the context or resources are unavailable.
        mChart.setNoDataText(mChart.context?.resources?.getString(R.string.chart_no_data)?:let{"No data"})
        mChart.setDrawBorders(false);
        mChart.description.isEnabled = false
        mChart.legend.isEnabled = false;
        // 设置图表的背景颜色
        mChart.setBackgroundColor(Color.TRANSPARENT);

        mChart.setDrawGridBackground(false);
        //绑定点击监听事件，设置成自定义的
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Selection callbacks do nothing. Touch is disabled further down, so users cannot
            // select values anyway.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        });
        //setScaleEnabled(boolean enabled) 设置是否可以缩放
        mChart.setScaleEnabled(false)
        //setPinchZoom(boolean enabled) 设置轴缩放是否锁定为一个单一的值，如果为false的话，X轴与Y轴可以分别自由缩放；如果为true，那么会同时缩放
        mChart.setPinchZoom(true)
        //设置是否可以交互，图表与用户的所有交互包括缩放和拖拽等，都会在这里设置
        mChart.setTouchEnabled(false)

        // Only the left axis carries labels.
        mChart.axisRight.isEnabled = false

        //获取此图表的Xaxis（就是下面的X轴，文字啊，网格啊）
        val xAxis: XAxis = mChart.xAxis
        //设置XAxis中标签标签的个数
        xAxis.setLabelCount(7, true)
        //X轴显示标签在坐标下方还是上方
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //启用或禁用此轴的所有网格线。
        xAxis.setDrawGridLines(false)
        //x轴文字颜色
        xAxis.setTextColor(mChart.context?.getColor(R.color.text_color_30)?:0)
        // Hides the axis line while keeping its labels.
        xAxis.axisLineColor = Color.TRANSPARENT

        //获取y轴左面的显示规则对象
        //设置Y轴上的标签显示数量
        val yAxis: YAxis = mChart.axisLeft
        // Forces exactly 4 evenly spaced labels. With the minimum pinned at 0, they run from 0 to
        // the top of the data range.
        yAxis.setLabelCount(4, true)
        // Dashed grid lines: 10px dashes, 7px gaps, phase 0.
        yAxis.enableGridDashedLine(10f, 7f, 0f);
        yAxis.setTextColor(mChart.context?.getColor(R.color.text_color_30)?:0)
        // Pins the baseline to zero so a narrow range of heart rates is not stretched to fill the
        // chart.
        yAxis.axisMinimum = 0f
        yAxis.axisLineColor = Color.TRANSPARENT
        //   计算 要用的数据
        val dateShowList = ArrayList<String>()
        // Stays empty when there is no data or no heartRateList. An empty or all-zero list later
        // takes the clear() branch.
        val dataList = ArrayList<Entry>()

        homeDataNew?.let{
            it.heartRateList?.let {
                // X values are list indices, not times, so points are spaced evenly in list order
                // whatever gaps the dates have.
                for (index in it.indices) {

                    // Parsed as yyyy-MM-dd and shown as day of month only, so a date whose day is
                    // 05 is labelled "05".
                    val date = DateUtils.getTime("yyyy-MM-dd", it[index].date)
                    val showDate = DateUtils.getTimeText("dd",date)
                    dataList.add(Entry(index.toFloat(), it[index].heartRate.toFloat()))
                    dateShowList.add(showDate)
                }

                // IndexAxisValueFormatter maps each x index back to the label at the same position
                // in dateShowList. The two lists must stay the same length and order.
                xAxis.valueFormatter = IndexAxisValueFormatter(dateShowList)
            }
        }

        //形成数据集
        if(dataList.any{ it.y!=0.0f}){
            // The label is not visible because the legend is disabled above.
            val dataSet = LineDataSet(dataList, "心率数据");
            dataSet.disableDashedLine();//设置折线图样式:不使用虚线
            dataSet.setColor(context.getColor(R.color.app_light_red));
            dataSet.setCircleColor(context.getColor(R.color.app_light_red));
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(1f);
            dataSet.setDrawCircleHole(false);
            // Circles are off, so the circle color, radius and hole settings above have no visible
            // effect.
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            // The area under the line is filled with the drawable set on the next line, not with a
            // flat color.
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(ResourcesCompat.getDrawable(this.context.resources,R.drawable.chart_fill_red,null));
            // Smooths the line horizontally between points. Peaks may be drawn slightly past the
            // actual values.
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//水平平滑

            //构建数据
            val lineData = LineData(dataSet)
            mChart.data = lineData
            // Redraws with the new data. Without it, the chart keeps its previous frame until
            // something else triggers a draw.
            mChart.invalidate()
        }else{
            // Drops any series from an earlier bind of this holder, so the no-data text is shown
            // instead of stale points.
            mChart.clear()
        }
    }


}
