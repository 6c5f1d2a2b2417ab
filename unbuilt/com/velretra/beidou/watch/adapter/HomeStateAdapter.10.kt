package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.chart.ChartViewManager
import com.velretra.beidou.watch.data.model.EcgDataNum
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.EcgLineView
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.common.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor

/**
 * The bind helpers read homeDataNew, so each card shows whatever that field holds at bind time.
 */
class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>, OnItemClickListener {
    private var homeDataNew: HomeBasicDataNew? = null

    /**
     * 绑定乳酸阈和等级预测
     */
    private fun initLtAndGradeForecastView(helper: BaseViewHolder) {
        if (homeDataNew?.sportAbility?.lactatePace != null) {
            val pace = homeDataNew?.sportAbility?.lactatePace?.value
            val hr = homeDataNew?.sportAbility?.lactateHr
            // The empty card is shown only when the pace is 0 and the heart rate exists and is
            // also 0. A zero pace with a null heart rate still shows the value card, with "--" for
            // the heart rate.
            if (pace == 0f && hr != null && hr.value == 0) {
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.GONE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.VISIBLE)
            } else {
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.VISIBLE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.GONE)
                homeDataNew?.sportAbility?.run {
                    //乳酸阈日期
                    helper.getView<TextView>(R.id.tv_card_lt_date)
                        .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(lactatePace?.date, "yyyy-MM-dd")))
                    //乳酸阈速度（配速）
                    helper.getView<TextView>(R.id.tv_card_lt_speed_pace_value).text =
                        if (lactatePace == null) "--" else Sport.formatPace((lactatePace?.value ?: 0F).toInt())
                    //乳酸阈心率
                    helper.getView<TextView>(R.id.tv_card_lt_hr_value).text =
                        if (lactateHr == null) "--" else String.format("%d", lactateHr?.value ?: 0)
                }
            }
        } else {
            helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.VISIBLE)
        }
        helper.getView<ConstraintLayout>(R.id.constraint_card_lt).setOnClickListener {
            var language = Locale.getDefault().language
            val isNightMode = App.getApplication().isNightModeActive(context)
            // The token may be null. Theme and language are read when the tap happens, not when
            // the row is bound.
            val params = mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to isNightMode,"lang" to language)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_LACTATE, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // Both forecasts must be present, and the empty card is shown only when both are 0. A
        // single zero shows "--:--:--" in its own field. The card date is taken from forecast5.
        if (homeDataNew?.sportAbility?.forecastMarathon != null && homeDataNew?.sportAbility?.forecastHalfMarathon != null) {
            if (homeDataNew?.sportAbility?.forecastMarathon?.value == 0 && homeDataNew?.sportAbility?.forecastHalfMarathon?.value == 0) {
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.GONE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.VISIBLE)
            } else {
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.VISIBLE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.GONE)
                homeDataNew?.sportAbility?.run {
                    //等级预测日期
                    helper.getView<TextView>(R.id.tv_card_grade_forecast_date)
                        .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(forecast5?.date, "yyyy-MM-dd")))
                    //半马
                    helper.getView<TextView>(R.id.tv_card_half_marathon_value).text =
                        if ((forecastHalfMarathon?.value ?: 0) == 0) "--:--:--" else TimeUtils.seconds2FormatTime(
                            forecastHalfMarathon?.value ?: 0
                        )
                    //全马
                    helper.getView<TextView>(R.id.tv_card_marathon_value).text =
                        if ((forecastMarathon?.value ?: 0) == 0) "--:--:--" else TimeUtils.seconds2FormatTime(
                            forecastMarathon?.value ?: 0
                        )
                }
            }

        } else {
            helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.VISIBLE)
        }

        // This listener covers the whole row. The lactate card has its own listener above, which
        // takes its own taps, so taps elsewhere in the row open the forecast page.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var language = Locale.getDefault().language
                val isNightMode = App.getApplication().isNightModeActive(context)
                val params = mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to isNightMode,"lang" to language)
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_FORECAST, params)
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
        })
    }

    /**
     * 根据传过来的心率字符串，初始化心率分布图
     */
    private fun showDayCardView(helper: BaseViewHolder, hrCurve: String) {
        val hrArr = hrCurve.split(",").toTypedArray()

        val hrList: MutableList<Int?> = ArrayList()
        val calendar = Calendar.getInstance()
        // Ten-minute slot of the current time of day. The division is already integer, so floor
        // changes nothing. Example: 14:35 gives 875 / 10 = 87.
        val result = floor(((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 10).toDouble())
            .toInt()
        // Only points up to the current slot are kept. At 14:35 that is indices 0..87, so 88
        // points. If the curve has fewer entries than the current slot, hrList stays empty and the
        // chart is still drawn with no data.
        if (result < hrArr.size) {
            if (result >= 0) {
                for (i in hrArr.indices) {
                    // Entries that do not parse, such as blanks, are plotted as 0.
                    hrList.add(hrArr[i].toIntOrNull() ?: 0)
                    if (result == i) {
                        break
                    }
                }
            }
        }
        helper.getView<LineChart>(R.id.line_chart_hr_main).setVisibility(View.VISIBLE)
        ChartViewManager.showHRMainLineChart(
            helper.getView(R.id.line_chart_hr_main), hrList
        )
    }

    /**
     * 心电卡片
     */
    private fun initEcgList(helper: BaseViewHolder, ecgData: EcgDataNum) {
        //日期
        helper.getView<TextView>(R.id.tv_card_ecg_date)
            .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(ecgData.startTime, "yyyy-MM-dd HH:mm:ss")))
        // A null score counts as 0, and toInt truncates, so 89.9 falls in the 80..89 band.
        val intScore = ecgData.score?.toInt() ?: 0
        helper.getView<TextView>(R.id.tv_card_ecg_score).setText(intScore.toString())
        // Bands are 0..59, 60..79, 80..89, 90..99 and exactly 100. A score outside 0..100 sets no
        // level text, so a reused row keeps its previous text.
        if (intScore in 0..59) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_poor))
        } else if (60 <= intScore && intScore < 80) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_worse))
        } else if (80 <= intScore && intScore < 90) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_general))
        } else if (90 <= intScore && intScore < 100) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_fine))
        } else if (100 <= intScore && intScore < 101) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_excellent))
        }
        //画图
        val ecgFragment = ecgData.ecgFragment
        val ecgVoltageStr = ecgFragment ?: ""
        val strVoltage = ecgVoltageStr.split(",").toTypedArray()
        // Splitting an empty string gives one empty element, so this check always passes. A
        // missing fragment draws a single 0.0 point.
        if (strVoltage.isNotEmpty()) {
            val lstVoltage: MutableList<Double> = ArrayList()
            for (i in strVoltage.indices) {
                // For names containing these model strings, samples are used as stored. For every
                // other device, samples are multiplied by 50.
                if (ecgData.deviceName != null && (ecgData.deviceName!!.contains("TA600") || ecgData.deviceName!!
                        .contains("TA2000") || ecgData.deviceName!!
                        .contains("TA610") || ecgData.deviceName!!.contains("TA700") || ecgData.deviceName!!
                        .contains("TA3000")
                    )
                ) {
                    lstVoltage.add(strVoltage[i].toDoubleOrNull() ?: 0.0)
                } else {
                    lstVoltage.add((strVoltage[i].toDoubleOrNull() ?: 0.0) * 50)
                }
            }
            // The sample rate follows the same name match: 125 for the listed models, 128 for all
            // others.
            var ecgHz = 128
            if (ecgData.deviceName != null && (ecgData.deviceName!!.contains("TA600") || ecgData.deviceName!!
                    .contains("TA2000") || ecgData.deviceName!!
                    .contains("TA610") || ecgData.deviceName!!.contains("TA700") || ecgData.deviceName!!
                    .contains("TA3000")
                )
            ) {
                ecgHz = 125
            }

            helper.getView<EcgLineView>(R.id.ecgLineView_card_ecg_curve).setDeviceName(ecgData.deviceName ?: "")
            helper.getView<EcgLineView>(R.id.ecgLineView_card_ecg_curve).drawData(lstVoltage, ecgHz)
        }
        helper.getView<ConstraintLayout>(R.id.constraint_card_ecg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/app/activity/ecg_info").navigation()
            }
        })
    }
}
