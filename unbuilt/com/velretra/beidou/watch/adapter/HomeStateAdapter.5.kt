package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.TodayHrData
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.widgets.progress.SegmentedProgressBar
import com.velretra.beidou.watch.widgets.text.ScrollingTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor

class HomeStateAdapter: BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {
    private fun initRoutineInspectionEdit(holder: BaseViewHolder) {
        // TA700 needs deviceInfo2000 and a firmware check before the tip can show. TA3000 shows it
        // on caffeineInfo alone, and other devices never show it.
        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true){
            // deviceInfo is a field and is overwritten on every TA700 bind.
            deviceInfo = BoundDeviceManager.getMasterDevice()?.deviceInfo2000
            if (deviceInfo != null) {
                //咖啡因提示卡片，需固件版本高于 V1.0.5B22
                if (DeviceVersionUtils.getVersionString4(deviceInfo!!.appVersion).isGreaterThan("V1.0.5B22")){
                    if (GlobalObject.caffeineInfo != null){
                        // Both caffeineThreshold and effectiveLength at 0 count as no caffeine
                        // setting. The shared GlobalObject.caffeineInfo is cleared, so later binds
                        // see null and keep the tip hidden.
                        if (GlobalObject.caffeineInfo?.caffeineThreshold == 0 && GlobalObject.caffeineInfo?.effectiveLength == 0){
                            GlobalObject.caffeineInfo = null
                            holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                        }else{
                            holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.VISIBLE
                            holder.getView<ScrollingTextView>(R.id.tv_caffeine_content).text = String.format(getString(R.string.intake_value2), GlobalObject.caffeineInfo?.acceptableIntake)
                        }
                    }else{
                        GlobalObject.caffeineInfo = null
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                    }
                }else{
                    holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                }
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
            }
        }else{
            //TA3000 的咖啡因提示卡片
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
                if (GlobalObject.caffeineInfo != null) {
                    if (GlobalObject.caffeineInfo?.caffeineThreshold == 0 && GlobalObject.caffeineInfo?.effectiveLength == 0) {
                        GlobalObject.caffeineInfo = null
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                            View.GONE
                    } else {
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                            View.VISIBLE
                        holder.getView<ScrollingTextView>(R.id.tv_caffeine_content).text =
                            String.format(
                                getString(R.string.intake_value2),
                                GlobalObject.caffeineInfo?.acceptableIntake
                            )
                    }
                } else {
                    GlobalObject.caffeineInfo = null
                    holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                        View.GONE
                }
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
            }
        }
        // The tip opens the caffeine screen only when checkBleValid accepts the master device.
        // Because the tip has its own click listener, taps on it do not reach the item's
        // edit-screen listener.
        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).setOnClickListener {
            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    context,
                    true
                )
            ) {
                ARouter.getInstance().build("/app/activity/caffeine").navigation()
            }
        }
        // Tapping anywhere else on the item opens the edit screen with edit type 1.
        holder.itemView.setOnClickListener {
            ARouter.getInstance()
                .build("/app/activity/edit")
                .withInt("PARAM_EDIT_TYPE",1)
                .navigation()
        }
    }
    private var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null
    /**
     * While homeDataNew is null, both the heart-rate and sleep cards show their empty states.
     */
    private var homeDataNew: HomeBasicDataNew? = null
    private fun initHrAndSleepView(holder: BaseViewHolder) {
        val progressBar = holder.getView<SegmentedProgressBar>(R.id.progress_card_sleep)
        // The card date is always today's date, not the date of the heart-rate data.
        holder.getView<TextView>(R.id.tv_card_heart_rate_date).text = SimpleDateFormat("MM/dd").format(
            Date()
        )
        //没有心率数据或数据全为0时显示空状态，否则显示心率曲线
        if (homeDataNew?.dailyReview?.todayHrData?.hrData == null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.GONE
        }else{
            // Commas are removed before the all-zero check, so "0,0,0" becomes "000" and shows the
            // empty state. An empty string also matches ^0*$ and shows the empty state.
            if (homeDataNew?.dailyReview?.todayHrData?.hrData?.replace(",","")?.matches(Regex("^0*$")) == true){
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.GONE
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.GONE
                showDayCardView(holder,homeDataNew?.dailyReview?.todayHrData?.hrData?:"")
            }

            // The newest-rate label is only written when hrData is present. With no hrData, it
            // keeps whatever text it already had.
            if (homeDataNew?.dailyReview?.todayHrData != null) {
                val data: TodayHrData = homeDataNew?.dailyReview!!.todayHrData!!
                // A missing or zero current rate shows "--" instead of a number.
                holder.getView<TextView>(R.id.tv_card_newest_hr).text =
                    if ((data.hrCurrent ?: 0) == 0) "--" else data.hrCurrent.toString()
            }
        }

        // The page opens with the user token, night-mode flag and system language as query
        // parameters. A null token is still passed in the map.
        holder.getView<ConstraintLayout>(R.id.constraint_card_hr).setOnClickListener {
            val local = Locale.getDefault().language
            var isNightModel = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModel,
                "lang" to local
            )
            val urlWithParams = URLUtils.buildUrlWithParams(CommonConst.URL_HEART, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", urlWithParams)
                .navigation()
        }

        holder.getView<TextView>(R.id.tv_card_sleep_date).text = SimpleDateFormat("MM/dd").format(
            Date()
        )
        if (homeDataNew?.dailyReview?.sleepInfo != null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.GONE
        }else{
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.VISIBLE
        }
        if (homeDataNew?.dailyReview?.sleepInfo != null) {
            val sleepInfo = homeDataNew?.dailyReview!!.sleepInfo
            if (sleepInfo != null) {
                // A non-null sleepInfo whose start or end timestamp is empty still falls back to
                // the empty state. This overrides the visibility set just above.
                if (sleepInfo.startTs.isNotEmpty() && sleepInfo.endTs.isNotEmpty()){
                    // Both timestamps must be in "yyyy-MM-dd HH:mm:ss"; only the HH:mm part is
                    // shown. SimpleDateFormat.parse throws ParseException on text it cannot parse.
                    val dataTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sleepInfo.startTs)
                    val format = SimpleDateFormat("HH:mm")
                    val startTime = format.format(dataTime)
                    holder.getView<TextView>(R.id.tv_card_sleep_start_time).text = startTime

                    val endDateTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sleepInfo.endTs)
                    val endTime = SimpleDateFormat("HH:mm").format(endDateTime)
                    holder.getView<TextView>(R.id.tv_card_sleep_end_time).text = endTime

                    // sleepPeriod is split as minutes: 450 gives 7 hours and 30 minutes. When it
                    // is 0 or less, the hour and minute labels are not written and keep their
                    // previous text.
                    if (sleepInfo.sleepPeriod > 0) {
                        val hourCount = floor((sleepInfo.sleepPeriod / 60f).toDouble()).toInt()
                        val minuteCount = sleepInfo.sleepPeriod.toInt() % 60
                        holder.getView<TextView>(R.id.tv_card_sleep_hour).text =
                            hourCount.toString()
                        holder.getView<TextView>(R.id.tv_card_sleep_minute).text =
                            minuteCount.toString()
                    }
                    // Segments are cleared first so a rebind does not stack a second set onto the
                    // bar. Zero ratios are skipped, and segments are added in the order deep,
                    // light, REM, wake.
                    progressBar.clearSegment()
                    if (sleepInfo.deepRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_purple), sleepInfo.deepRatio)
                    }
                    if (sleepInfo.lightRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_dark_blue), sleepInfo.lightRatio)
                    }
                    if (sleepInfo.remRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_blue), sleepInfo.remRatio)
                    }
                    if (sleepInfo.wakeRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_orange), sleepInfo.wakeRatio)
                    }
                }else{
                    holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.GONE
                    holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.VISIBLE
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_sleep).setOnClickListener {
            val local = Locale.getDefault().language
            val isNightModel = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModel,
                "lang" to local
            )
            val urlWithParams = URLUtils.buildUrlWithParams(CommonConst.URL_SLEEP, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", urlWithParams)
                .navigation()
        }
    }
}
