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
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar
import com.velretra.common.utils.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {

    private var homeDataNew: HomeBasicDataNew? = null


    private fun initAthleticAbilityEdit(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            // Opens the edit screen with edit type 2.
            ARouter.getInstance().build("/app/activity/edit")
                .withInt("PARAM_EDIT_TYPE",2)
                .navigation()
        }
    }
    /**
     *  最大摄氧量 身体年龄初始化
     * @param holder BaseViewHolder
     */
    private fun initMaxVoAndBodyAgeView(holder: BaseViewHolder) {
        // A missing vo2max and a value of 0 both show the no-value layout.
        if (homeDataNew?.sportAbility?.vo2max != null) {
            // 最大摄氧量结果有效，显示最大摄氧量
            if (homeDataNew?.sportAbility?.vo2max?.value != 0f) {
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                    View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                    View.GONE
                // 用户性别和年龄，用于确定最大摄氧量的分级区间
                val gender = GlobalObject.userInfo?.userSex ?: 0
                // A user without a birthday is graded by the age derived from this fixed fallback
                // date.
                val age = CalendarUtils().calculateAge(GlobalObject.userInfo?.userBirthday ?: "2000-10-10")

                // 根据设备名称判断使用哪种区间
                val zoneRanges = if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true)
                    getZoneRange3000(gender, age)
                else getZoneRange(gender, age)

                val vo2DataValue = homeDataNew?.sportAbility?.vo2max?.value ?: 0f

                // The stored "yyyy-MM-dd" date is shown as month/day only.
                holder.getView<TextView>(R.id.tv_card_max_vo_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(homeDataNew?.sportAbility?.vo2max?.date, "yyyy-MM-dd"));
                // 找到匹配的等级
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).apply {
                    // Progress is VO2max times ten so one decimal survives as an integer step;
                    // with max 1000 a value of 45.3 maps to 453 and 100 fills the bar.
                    min = 0
                    max = 1000
                    // Each band runs from the previous zone bound up to the next bound minus 0.1,
                    // so a one-decimal value lands in one band only; for example, with
                    // zoneRanges[0] = 30, 29.9 is level 1 and 30.0 is level 2. zoneRanges must
                    // hold at least five ascending bounds.
                    if (0.1f <= vo2DataValue && vo2DataValue <= (zoneRanges[0]-0.1f)) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_red)
                        setDeliveryLevelText(getString(R.string.maxvo_1))
                    } else if (zoneRanges[0] <= vo2DataValue && vo2DataValue <= (zoneRanges[1]-0.1f)) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_yellow)
                        setDeliveryLevelText(getString(R.string.maxvo_2))
                    } else if (zoneRanges[1] <= vo2DataValue && vo2DataValue <= (zoneRanges[2]-0.1f)) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_orange)
                        setDeliveryLevelText(getString(R.string.maxvo_3))
                    } else if (zoneRanges[2] <= vo2DataValue && vo2DataValue <= (zoneRanges[3]-0.1f)) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_green)
                        setDeliveryLevelText(getString(R.string.maxvo_4))
                    } else if (zoneRanges[3] <= vo2DataValue && vo2DataValue <= (zoneRanges[4]-0.1f)) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_dark_blue)
                        setDeliveryLevelText(getString(R.string.maxvo_5))
                    } else if (zoneRanges[4] <= vo2DataValue && vo2DataValue <= 100) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_purple)
                        setDeliveryLevelText(getString(R.string.maxvo_6))
                    }
                }
            }
            // 最大摄氧量结果为0的时候显示无数据
            else {
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                    View.VISIBLE
            }
        }
        // 没有最大摄氧量数据时显示无数据
        else {
            holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                View.VISIBLE
        }
        // Computed once per bind and captured by the click listener, so it reflects the device
        // bound when the card was drawn.
        val watchType = when {
            BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true -> {
                "TA3000"
            } else ->{
                ""
            }

        }
        // 点击卡片跳转时的参数设定
        holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo).setOnClickListener {
            // Built inside the click so token, night mode and language are read at tap time, not
            // bind time.
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to  App.getApplication().isNightModeActive(context),
                "lang" to  Locale.getDefault().language,
                "watchType" to watchType
            )
            val fullUrl = URLUtils.buildUrlWithParams(CommonConst.URL_VO2_MAX, params)
            // Both cards open their web page through the privacy_policy route, passing the full
            // URL with query parameters.
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", fullUrl).navigation()
        }
        // 身体年龄初始化， 有身体年龄的展示body age，没有的话展示无数据
        if (homeDataNew?.sportAbility?.fitnessAge != null
            && homeDataNew?.sportAbility?.fitnessAge?.value != 0) {
            homeDataNew?.sportAbility?.fitnessAge?.let { bodyAgeData ->
                // 格式化日期
                holder.getView<TextView>(R.id.tv_card_body_age_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            bodyAgeData.date,
                            "yyyy-MM-dd"
                        )
                    )
                // 显示身体年龄UI
                holder.getView<ConstraintLayout>(R.id.constraint_card_body_age_no_value).visibility =
                    View.GONE
                // Visibility is switched before the coroutine starts, so the bar shows at once
                // while bodyAgeCoroutine fills it on the IO dispatcher.
                holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age).visibility =
                    View.VISIBLE
                // 在IO协程中处理身体年龄进度条
                val bodyAgeBar = holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age)
                CoroutineScope(Dispatchers.IO).launch {
                    bodyAgeCoroutine(bodyAgeBar, bodyAgeData, holder)
                }
            }
        }
        // 身体年龄无数据时展示无数据
        else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_age_no_value).visibility =
                View.VISIBLE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age).visibility =
                View.GONE
            // Cleared so a recycled holder does not keep the previous conclusion text.
            holder.getView<TextView>(R.id.tv_card_body_age_conclusion).text = ""
        }
        // 点击卡片跳转时的参数设定
        holder.getView<ConstraintLayout>(R.id.constraint_card_body_age).setOnClickListener {
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to  App.getApplication().isNightModeActive(context),
                "lang" to  Locale.getDefault().language,
            )
            val fullUrl = URLUtils.buildUrlWithParams(CommonConst.URL_FITNESS_AGE, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", fullUrl).navigation()
        }
    }
}
