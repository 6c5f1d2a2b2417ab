package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.WaterDaily
import com.velretra.beidou.watch.data.model.water.WaterUploadInfo
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Fills the water, weight and health cards of the home list and wires their click handlers.
class HomeStateAdapter :BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {

    private var homeDataNew :HomeBasicDataNew? = null

    private fun initWaterAndWeight(holder: BaseViewHolder){
        val waterProgress = holder.getView<RoundProgressBarWidthNumber>(R.id.progress_water)
        waterProgress.min = 0
        waterProgress.max = 1000

        var water = WaterDaily()
        var finalWaterCount = 0

        // 设定水杯中已经喝了的水的毫升数
        val homeData = homeDataNew
        // The local copy lets the compiler smart-cast the mutable property.
        if(homeData != null){
            if(homeData.waterDaily!=null){
                water = homeData.waterDaily!!
                // The target replaces the default max of 1000 before progress is set. Without
                // waterDaily, the max stays 1000, and the buttons and progress keep whatever state
                // the view already had.
                waterProgress.max = water.waterTarget
                // The shown count is capped at 9900. A count at or above the cap disables the add
                // button, and a count of zero or below disables the minus button.
                if(water.waterCount <= 0){
                    // 设定为不可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 0.2f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = false
                    // 设定为可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = true
                    // 文字和进度条设为0
                    waterProgress.progress = 0
                    waterProgress.progressText ="0"
                }else if(water.waterCount < 9900){
                    // 设定为可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = true
                    // 设定为可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = true
                    // 文字和进度条设为服务器中的原始值
                    waterProgress.progress = water.waterCount
                    waterProgress.progressText = water.waterCount.toString()
                }else{
                    // 设定为可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = true
                    // 设定为不可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 0.2f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = false
                    // 设定为最大值
                    waterProgress.progress = 9900
                    waterProgress.progressText = "9900"
                }
            }
        }

        // The date is taken once per bind. A later click uploads this date, not the date at the
        // time of the click.
        val date1 = DateUtils.getTimeText("yyyy-MM-dd", Date())

        // The handler reads the WaterDaily captured at bind time. The new count is clamped at 0,
        // so a count of 200 with a step of 250 uploads 0.
        holder.getView<ImageView>(R.id.iv_card_water_minus).setOnClickListener {
            if(water.waterCount-water.onceWaterCount < 0){
                finalWaterCount = 0
            }else{
                finalWaterCount = water.waterCount-water.onceWaterCount
            }
            val waterBean = WaterUploadInfo()
            waterBean.waterCount = finalWaterCount
            waterBean.waterTarget = water.waterTarget
            waterBean.date = date1!!
            // The new count is posted on message tag 773 rather than written to the view. The card
            // only changes when it is bound again with new data.
            KMessageCenter.buildMessage().setTag(773).setData(waterBean).post()
        }

        holder.getView<ImageView>(R.id.iv_card_water_add).setOnClickListener {
            // The sum is clamped to the same 9900 cap used for display, so 9800 + 250 uploads
            // 9900.
            if(water.waterCount+water.onceWaterCount > 9900){
                finalWaterCount = 9900
            }else{
                finalWaterCount = water.waterCount+water.onceWaterCount
            }
            val waterBean = WaterUploadInfo()
            waterBean.waterCount = finalWaterCount
            waterBean.waterTarget = water.waterTarget
            waterBean.date = date1!!
            KMessageCenter.buildMessage().setTag(773).setData(waterBean).post()
        }

        holder.getView<TextView>(R.id.tv_card_water_date).text = SimpleDateFormat("MM/dd").format(Date())
        holder.getView<ConstraintLayout>(R.id.constraint_card_water).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_WATER
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            // All three cards open their web page through this route, passing a URL that carries
            // the token, the dark-mode flag and the language.
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        val weightProgress = holder.getView<LineProgressBar>(R.id.progress_card_weight)
        // A weight of exactly 0.0 is treated the same as having no weight record.
        if(homeDataNew?.weight==null || homeDataNew?.weight?.weight==0.0f){
            // 显示暂无数据
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_no_value).visibility = View.VISIBLE
        }else{
            // 显示有数据
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_no_value).visibility = View.GONE

            homeDataNew?.weight?.let {
                // A missing date falls back to 2000-01-01 so that parsing always has input.
                holder.getView<TextView>(R.id.tv_card_weight_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(it.date?:"2000-01-01", "yyyy-MM-dd"))
                holder.getView<TextView>(R.id.tv_card_weight_value).text = it.weight.toString()
                weightProgress.min = 0
                weightProgress.max = 400

                // BMI rounded to one decimal
                val heightInMeter = newestHeight/100.0f
                // Formatting with Locale.ROOT always gives a '.' decimal separator, so
                // toFloatOrNull can read the rounded text back. If parsing fails, curOb becomes
                // 0.0. With 65 kg and the 170 cm default height, 65/2.89 = 22.49, which rounds to
                // 22.5.
                val curOb = String.format(Locale.ROOT, "%.1f", it.weight/(heightInMeter*heightInMeter)).toFloatOrNull()?:0.0f

                // The BMI is kept as tenths so the bands below can use integer ranges. For
                // example, 22.5 gives 225.
                val level = (curOb*10).toInt()

                // The four BMI bands each fill 100 of the bar's 0..400 range. A level outside
                // 1..400 sets neither the progress nor the level text.
                if(level in 1..184){
                    weightProgress.progress = level * 100 / 185
                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level1))
                }else if(level in 185..239){
                    // A level of 225 gives (225-185)*100/55 + 100 = 72 + 100 = 172, placing the
                    // bar 72% of the way through the second band.
                    weightProgress.progress = (level - 185) * 100 / 55 + 100

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level2))
                }else if(level in 240..299){
                    weightProgress.progress = (level - 240) * 100 / 60 + 200

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level3))
                }else if(level in 300..400){
                    weightProgress.progress = (level - 300) * 100 / 100 + 300

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level4))
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_weight).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_WEIGHT
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
    }

    /**
     * This height is in centimetres and divided by 100 for BMI. Only the value 170 is ever
     * assigned to it.
     */
    private var newestHeight = 170


    private fun initHealth(holder: BaseViewHolder){
        holder.getView<TextView>(R.id.tv_card_health_date).text = SimpleDateFormat("MM/dd").format(Date())
        if(homeDataNew?.userCheckup==null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_no_value).visibility = View.VISIBLE
        }else{
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_no_value).visibility = View.GONE

            var totalTestCount = 0
            var abnormalCount = 0
            var normalCount = 0

            // Each non-zero field counts as one test taken. Only three of the six tests can be
            // counted as abnormal.
            if(homeDataNew?.userCheckup?.bos!=0) totalTestCount++
            if(homeDataNew?.userCheckup?.ecgId!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.hr!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.pressure!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.respiratoryRate!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.temperature!=0.0f)  totalTestCount++

            if(homeDataNew?.userCheckup?.isBosError()==1) abnormalCount++
            if(homeDataNew?.userCheckup?.isEcgError()==1) abnormalCount++
            if(homeDataNew?.userCheckup?.isTemperatureError()==1) abnormalCount++

            normalCount = totalTestCount - abnormalCount
            holder.getView<TextView>(R.id.tv_card_health_value).text = String.format(getString(R.string.mini_check_up_count), totalTestCount)

            holder.getView<TextView>(R.id.tv_card_health_normal).text = String.format(getString(R.string.normal_count), normalCount)
            holder.getView<TextView>(R.id.tv_card_health_abnormal).text = String.format(getString(R.string.abnormal_count), abnormalCount)

            // A row is hidden when its count is zero.
            if(normalCount==0){
                holder.getView<LinearLayout>(R.id.linear_card_health_normal).visibility = View.GONE
            }
            if(abnormalCount==0){
                holder.getView<LinearLayout>(R.id.linear_card_health_abnormal).visibility = View.GONE
            }

            // This overwrites today's date, set at the top of the method, with the checkup time. A
            // missing time falls back to 2000-01-01.
            holder.getView<TextView>(R.id.tv_card_health_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate((homeDataNew?.userCheckup?.checkupTime?:"2000-01-01 00:00:00"),"yyyy-MM-dd HH:mm:ss"))
        }

        holder.getView<ConstraintLayout>(R.id.constraint_card_health).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_USER_CHECK_UP
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
    }
}
