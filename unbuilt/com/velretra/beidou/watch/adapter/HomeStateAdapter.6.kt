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
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds the health summary cards (ECG, blood oxygen, stamina, stress) for the home list, toggling
 * each card between a value layout and an empty layout.
 */
class HomeStateAdapter :
    BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {

    /**
     * While this is null the ECG, blood oxygen and stress cards show their empty layouts; the
     * stamina card reads HealthBodyData instead and does not depend on it.
     */
    private var homeDataNew: HomeBasicDataNew? = null

    /**
     * Each card has a pair of layouts, and exactly one of each pair is set visible on every bind.
     */
    private fun initEcgAndBo(holder: BaseViewHolder) {
        if (homeDataNew?.dailyReview?.ecgData?.ecgFragment != null) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_no_value).visibility =
                View.GONE
            // The non-null assertion holds because the check above reached ecgFragment through
            // this same ecgData.
            initEcgList(holder, homeDataNew?.dailyReview?.ecgData!!)
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_no_value).visibility =
                View.VISIBLE
        }
        // A current reading of 0 counts as no reading, so the empty layout is shown for it as for
        // null.
        if (homeDataNew?.dailyReview?.bosCurrent != null && homeDataNew?.dailyReview?.bosCurrent?.value != 0) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_no_value).visibility =
                View.GONE
            val boLp = holder.getView<LineProgressBar>(R.id.progress_card_bo)
            val bo = homeDataNew?.dailyReview?.bosCurrent
            bo?.let {
                holder.getView<TextView>(R.id.tv_card_bo_unit).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.tv_card_bo_date).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.tv_card_bo_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            it.date,
                            "yyyy-MM-dd"
                        )
                    )
                holder.getView<TextView>(R.id.tv_card_bo_value).text = it.value.toString()
                // The bar starts at 70, so a reading of 70 draws as empty.
                boLp.min = 70
                boLp.progress = it.value
                // Values outside 70..100 match no branch and leave the level text as it was.
                when (it.value) {
                    in 70..89 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.serious_vo)
                    }

                    in 90..94 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.mild_vo)
                    }

                    in 95..100 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.normal_vo)
                    }
                }
            }
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_no_value).visibility =
                View.VISIBLE
        }
        // The card opens a web page with the session token, the night-mode flag and the device
        // language appended as parameters.
        holder.getView<ConstraintLayout>(R.id.constraint_card_bo).setOnClickListener {
            val language = Locale.getDefault().language
            val isNightMode = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightMode,
                "lang" to language
            )
            val realURL = URLUtils.buildUrlWithParams(
                urlTemplate = CommonConst.URL_BOS,
                params = params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", realURL).navigation()
        }
    }
    /**
     * Binds the stamina and stress cards and their click targets.
     */
    private fun initPowerAndStressView(holder: BaseViewHolder) {
        holder.getView<ConstraintLayout>(R.id.constraint_card_stress).setOnClickListener {
            val language = Locale.getDefault().language
            val isNightMode = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightMode,
                "lang" to language
            )
            val realURL = URLUtils.buildUrlWithParams(
                urlTemplate = CommonConst.URL_PRESSURE,
                params = params
            )
               ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", realURL).navigation()
        }

        val powerPb = holder.getView<LineProgressBar>(R.id.progress_card_power)
        // Stamina is stored with one decimal place and scaled by 10 below, so 0..1000 covers
        // 0.0..100.0.
        powerPb.min = 0
        powerPb.max = 1000
        // Null and 0 are both treated as no stamina value.
        if (HealthBodyData.staminaStatus == null || HealthBodyData.staminaStatus == 0f) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_no_value).visibility =
                View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_no_value).visibility =
                View.GONE
            val num = HealthBodyData.staminaStatus
            num?.let {
                // toInt() truncates, so 45.37 gives 453.
                powerPb.progress = (it * 10).toInt()
                holder.getView<TextView>(R.id.tv_card_power_value).text = "${it}"
                when (it) {
                    in 0.0f..15.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_low)
                    }

                    in 16.0f..40.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_lower)
                    }

                    in 41.0f..60.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_medium2)
                    }

                    in 61.0f..85.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_high)
                    }

                    in 86.0f..100.0f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_abundant)
                    }
                }
            }

            // Stamina carries no date of its own here, so the card always shows today's date.
            holder.getView<TextView>(R.id.tv_card_power_date).text =
                SimpleDateFormat("MM/dd").format(Date())
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_power).setOnClickListener {
            ARouter.getInstance().build("/app/activity/bodystatus").navigation()
        }
        // As with blood oxygen, a stress value of 0 is treated as no reading.
        if (homeDataNew?.dailyReview?.pressureCurrent == null || (homeDataNew?.dailyReview?.pressureCurrent != null && homeDataNew?.dailyReview?.pressureCurrent?.value == 0)) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_value).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_no_value).visibility =
                View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_no_value).visibility =
                View.GONE
            val stress = homeDataNew?.dailyReview?.pressureCurrent
            stress?.let {
                // A missing date falls back to a fixed placeholder so the formatter always
                // receives a date string.
                holder.getView<TextView>(R.id.tv_card_stress_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            it.date ?: "2000-01-01",
                            "yyyy-MM-dd"
                        )
                    )
                holder.getView<LineProgressBar>(R.id.progress_card_stress).progress = it.value
                holder.getView<TextView>(R.id.tv_card_stress_value).text = it.value.toString()
                // Value 0 never reaches this point because of the check above, so the bands start
                // at 1; values of 100 or more set no level text.
                when (it.value) {
                    in 1..29 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.relaxed_press)
                    }

                    in 30..59 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.normal_press)
                    }

                    in 60..79 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.medium_press)
                    }

                    in 80..99 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.high_press)
                    }
                }
            }
        }
    }
}
