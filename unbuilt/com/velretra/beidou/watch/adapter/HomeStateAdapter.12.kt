package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.CalendarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Multi-type adapter for the home state cards. Item types come from ItemType values and are
 * matched against StateDetail.itemType.
 */
class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>, OnItemClickListener {
    private var mHomeDataNew: HomeBasicDataNew? = null
    private var isItemClicked = false

    fun initMaxVoAndBoView(holder: BaseViewHolder) {
        // The VO2max date label is set only when the date is non-null and non-empty. It is
        // rewritten from yyyy-MM-dd to MM/dd.
        if (mHomeDataNew?.sportAbility?.vo2max?.date != null&&mHomeDataNew?.sportAbility?.vo2max?.date!="") {
            if (mHomeDataNew?.sportAbility != null) {
                val sportAbility = mHomeDataNew?.sportAbility
                holder.getView<TextView>(R.id.tv_card_max_vo_date).setText(
                    SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(sportAbility?.vo2max?.date, "yyyy-MM-dd")))
            }
        }
        if (mHomeDataNew != null && mHomeDataNew?.sportAbility != null) {
            val sportAbility = mHomeDataNew?.sportAbility
            val progressCardVo2max: SemicircleMultistageProgressBar =
            holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max)
            // The bar's range is fixed at 0..1000. A missing vo2max value is drawn as 0 progress.
            progressCardVo2max.setMin(0)
            progressCardVo2max.setMax(1000)
            val yValue: Float? = sportAbility?.vo2max?.value
            // 在后台协程中查询数据库
            CoroutineScope(Dispatchers.IO).launch {
                val currentUserInfo = AppDatabase.userInfoDao.getCurrentUserInfo()
                // If no user row exists, zones are built from sex 0 and the age computed from the
                // fallback birthday.
                val zones = getZoneRange(
                    currentUserInfo?.userSex ?: 0, CalendarUtils().calculateAge(
                        currentUserInfo?.userBirthday ?: "2000-10-10"))

                // 完成数据库查询后，在主线程中更新 UI
                withContext(Dispatchers.Main) {
                    progressCardVo2max.setMaxXValue(zones)
                    progressCardVo2max.setProgress(yValue ?: 0f)
                }
            }
        }

        // Opens the VO2max explanation page in the shared web route, passing the user token, night
        // mode and system language as URL parameters.
        holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo).setOnClickListener {
            val language = Locale.getDefault().language
            val nightModeActive = App.application.isNightModeActive(context)
            val userInfo = GlobalObject.getUserInfo()
            val params = mapOf<String, Any?>(
                "token" to userInfo?.token,
                "theme" to nightModeActive,
                "lang" to language)
            val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_VO2_MAX, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL",systemNotificationUrl)
                .navigation()
        }

        // The lactate card shows its value layout only when the date is both non-empty and
        // non-null. Otherwise it shows the no-value layout.
        if (mHomeDataNew?.sportAbility?.lactatePace?.date != "") {
            if (mHomeDataNew?.sportAbility?.lactatePace?.date != null) {
                // Every branch sets both layouts. That way a recycled holder never keeps the
                // visibility from a previous bind.
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.GONE
                if (mHomeDataNew != null && mHomeDataNew?.sportAbility != null) {
                    val sportAbility = mHomeDataNew?.sportAbility
                    val tvCardLtDate = holder.getView<TextView>(R.id.tv_card_lt_date)
                    tvCardLtDate.text =
                        SimpleDateFormat("MM/dd").format(
                            CalendarUtil.getDate(
                                sportAbility?.lactatePace?.date,
                                "yyyy-MM-dd"
                            )
                        )


                    val tvCardLtSpeedPaceValue =
                        holder.getView<TextView>(R.id.tv_card_lt_speed_pace_value)
                    // A missing lactatePace shows "--". A pace object without a value is formatted
                    // as 0, and a fractional value is truncated by toInt.
                    tvCardLtSpeedPaceValue.text =
                        if (sportAbility?.lactatePace == null) "--" else Sport.formatPace(
                            sportAbility?.lactatePace?.value?.toInt()?:0
                        )

                    val tvCardLtHrValue = holder.getView<TextView>(R.id.tv_card_lt_hr_value)
                    // A missing lactateHr shows "--". A missing value inside it is printed as 0.
                    tvCardLtHrValue.text =
                        if (sportAbility?.lactateHr == null) "--" else String.format(
                            "%d",
                            sportAbility?.lactateHr?.value?:0
                        )
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.VISIBLE
            }
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.VISIBLE
        }
        // Same route and parameters as the VO2max card, but pointing at the lactate URL.
        holder.getView<ConstraintLayout>(R.id.constraint_card_lt).setOnClickListener {
            val language = Locale.getDefault().language
            val nightModeActive = App.application.isNightModeActive(context)
            val userInfo = GlobalObject.getUserInfo()
            val params = mapOf<String, Any?>(
                "token" to userInfo?.token,
                "theme" to nightModeActive,
                "lang" to language)
            val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_LACTATE, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL",systemNotificationUrl)
                .navigation()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
       // Taps are debounced: while this flag is set, any further item tap is ignored until the
       // reset below runs.
       if (isItemClicked) return // 如果已经点击过，直接返回

        isItemClicked = true
        val item = adapter.getItem(position)
        if (item is StateDetail){
            // Only the base heart rate card opens a page here. Taps on other item types are
            // swallowed but still start the debounce window.
            if (item.itemType==ItemType.TYPE_CARD_BASE_HEART_RATE.value){
                val language = Locale.getDefault().language
                // 获取夜间模式状态
                val nightModeActive = App.application.isNightModeActive(context)
                val userInfo = GlobalObject.getUserInfo()
                val params = mapOf<String, Any?>(
                    "token" to userInfo?.token,
                    "theme" to nightModeActive,
                    "lang" to language)
                val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_BASIC_HEART_806, params)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL",systemNotificationUrl)
                    .navigation()
            }
        }

        // The reset runs 300 ms later on the main thread for every tap, not only the one that
        // navigated. So a second tap within 300 ms of any tap does nothing.
        MainScope().launch {
            delay(300) // 延时 300ms
            isItemClicked = false // 重置为 false，表示可以再次点击
        }
    }

    @KSubscriber(tag = 257)
    fun onBleEnableOn(data: Any? = null) {
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    // item 类型
    enum class  ItemType(var value: Int) {
        //最近7天数据
        TYPE_CARD_ACTIVITY_DATA_WEEK(0),
        //今日运动数据
        TYPE_TOADY_SPORT(1),
        //监测参数
        TYPE_ROUTINE_INSPECTION_TITLE(2),
        //睡眠心率卡片
        TYPE_HR_SLEEP(3),
        //心电血氧卡片
        TYPE_ECG_BO(4),
        //心率压力卡片
        TYPE_POWER_STRESS(5),
        //体能能力
        TYPE_ATHLETIC_ABILITY_TITLE(6),
        //最大摄氧量和身体年龄
        TYPE_MAX_VO_BODY_AGE(7),
        //训练负荷和身体水平
        TYPE_TRAINING_LOAD_BODY_LEVEL(8),
        //cardiohrScor  LT 预测
        TYPE_CARD_LT_GRADE_FORECAST(9),
        //训练状态
        TYPE_TRAINING_STATUS(10),
        //基础心率
        TYPE_CARD_BASE_HEART_RATE(11),
        //最大摄氧量和乳酸
        TYPE_MAX_VO_LT(12),
        //最大摄氧量
        TYPE_CARD_MAX_VO(13),
        //水分和体重
        TYPE_CARD_WATER_WEIGHT(14),
        //健康预警
        TYPE_CARD_HEALTH(15),
    }
}
