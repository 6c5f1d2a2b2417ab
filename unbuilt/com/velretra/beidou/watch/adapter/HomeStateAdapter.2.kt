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
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.HalfRoundProgressBar
import com.velretra.beidou.watch.widgets.progress.ThreeQuartersRoundProgressBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 首页adapter
 */
class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {

    private var homeDataNew: HomeBasicDataNew? = null

    private fun initActivityDataWeekView(holder: BaseViewHolder) {
        var model = "TA3000"
        // With no home data, all data binding is skipped, but the item still gets its click target
        // below.
        if (homeDataNew != null) {
            // Both layouts are always filled below. Only visibility decides which one the user
            // sees, so switching devices needs no extra binding.
            if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true) {
                holder.getView<ConstraintLayout>(R.id.constraint_progress_3000).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_progress_normal).visibility = View.GONE
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_progress_3000).visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_progress_normal).visibility = View.VISIBLE
            }
            // Targets are integer-divided to match the scaling of the daily values. For example,
            // 2500 / 1000 = 2 and 1800 / 60 = 30, and remainders are dropped. Steps are used
            // unscaled. With no data, every target is 0.
            val userTargetCalorie = (homeDataNew?.dataBasicNew?.userTargetCalorie ?: 0) / 1000
            val userTargetStep = homeDataNew?.dataBasicNew?.userTargetStep ?: 0
            val userTargetSportStrength = (homeDataNew?.dataBasicNew?.userTargetSportStrength ?: 0) / 60

            // The "/" prefix lets the target text read as a denominator next to the current value.
            holder.getView<TextView>(R.id.tv_stepTargetValue).text = "/$userTargetStep"
            holder.getView<TextView>(R.id.tv_consumptionTargetValue).text = "/$userTargetCalorie"
            holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).max = userTargetStep
            holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).max = userTargetCalorie


            holder.getView<TextView>(R.id.tvStepTargetValue3000).text = "/$userTargetStep"
            holder.getView<TextView>(R.id.tvCalorieTargetValue3000).text = "/$userTargetCalorie"
            // Shown only in the TA3000 layout. The normal layout has no activity-time view.
            holder.getView<TextView>(R.id.tvActivityTimeTargetValue3000).text = "/$userTargetSportStrength"
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).max = userTargetStep
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).max = userTargetCalorie
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).max = userTargetSportStrength

            val c = Calendar.getInstance()
            c.time = Date()
            // The day backgrounds are reset on every bind, before the listeners change them. A
            // recycled holder then starts from the same state.
            clearBg(holder)
            changeBg(holder, false)
            val weekList = homeDataNew?.dataBasicNew?.dataBasicNew
            if (weekList != null) {
                // Child i of linear_card_date_day must exist and be a TextView. More entries than
                // children gives a null child, and the cast throws. Format "d" prints the day of
                // month without a leading zero, so day 05 shows as "5".
                for (i in 0 until weekList.size) {
                    (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).text =
                        SimpleDateFormat("d").format(CalendarUtil.getDate(weekList[i].date, "yyyy-MM-dd"))
                }

                // Calendar numbers Sunday as 1 and Monday as 2, so this maps Monday to 0 and
                // Sunday to 6. weekList is read Monday-first and must hold at least today + 1
                // entries, or the lookups below throw.
                val today =
                    if (c.get(Calendar.DAY_OF_WEEK) == 1) 6 else c.get(Calendar.DAY_OF_WEEK) - 2//日历类中星期从周日1开始。
                //默认显示今天
                holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[today].step
                // Uses the same / 1000 scaling as the energy max, so progress and target stay
                // comparable. The text below shows the same truncated number.
                holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[today].calorie / 1000
                holder.getView<TextView>(R.id.tv_stepValue).text = weekList[today].step.toString()
                holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[today].calorie / 1000).toString()

                holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress = weekList[today].step
                holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                    weekList[today].calorie / 1000
                // Divided by 60 to match userTargetSportStrength, so 150 shows as 2.
                holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                    weekList[today].sportStrength / 60
                holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[today].step.toString()
                holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[today].calorie / 1000).toString()
                holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                    (weekList[today].sportStrength / 60).toString()

                // Each day listener rewrites both layouts and moves the highlight. The listeners
                // capture weekList and c from this bind, so a tap shows data from the last bind
                // and not from later updates.
                holder.getView<ImageView>(R.id.iv_card_week_day_bg1).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[0].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[0].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[0].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[0].calorie / 1000).toString()


                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[0].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[0].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[0].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[0].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[0].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[0].sportStrength / 60).toString()

                    clearOrAddBg(holder, 0)
                    // Compares against the Calendar date captured at bind time. Index 0 counts as
                    // today when DAY_OF_WEEK is 2 (Monday), and index 6 when it is 1 (Sunday,
                    // checked as 0 below). The tapped day is drawn with changeBg(false) when it is
                    // today and changeBg(true) otherwise. If the date rolls over without a rebind,
                    // today is still the bind-time day.
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 1) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg2).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[1].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[1].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[1].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[1].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[1].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[1].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[1].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[1].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[1].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[1].sportStrength / 60).toString()

                    clearOrAddBg(holder, 1)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 2) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg3).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[2].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[2].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[2].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[2].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[2].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[2].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[2].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[2].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[2].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[2].sportStrength / 60).toString()

                    clearOrAddBg(holder, 2)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 3) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg4).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[3].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[3].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[3].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[3].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[3].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[3].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[3].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[3].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[3].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[3].sportStrength / 60).toString()

                    clearOrAddBg(holder, 3)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 4) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg5).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[4].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[4].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[4].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[4].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[4].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[4].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[4].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[4].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[4].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[4].sportStrength / 60).toString()

                    clearOrAddBg(holder, 4)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 5) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }

                holder.getView<ImageView>(R.id.iv_card_week_day_bg6).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[5].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[5].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[5].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[5].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[5].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[5].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[5].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[5].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[5].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[5].sportStrength / 60).toString()

                    clearOrAddBg(holder, 5)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 6) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg7).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[6].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[6].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[6].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[6].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[6].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[6].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[6].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[6].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[6].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[6].sportStrength / 60).toString()

                    clearOrAddBg(holder, 6)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
            }
        }

        val lang = Locale.getDefault().language
        val night: String = App.application.isNightModeActive(context)

        // TA700 is tested first, so a name containing both strings reports TA700. A name with
        // neither sends an empty watchType. The value set at the top of the method is always
        // replaced here.
        if (BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) {
            model = "TA700"
        } else {
            model = if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true) {
                "TA3000"
            } else {
                ""
            }
        }


        // token, theme and lang are read once per bind. A change in login, night mode or locale
        // reaches the URL only on the next bind.
        val params = mapOf(
            "token" to GlobalObject.userInfo?.token,
            "theme" to night,
            "lang" to lang,
            "watchType" to model
        )
        val url = URLUtils.buildUrlWithParams(CommonConst.URL_DAILY_ACTIVITY, params)
        // The whole card opens the daily-activity page through the "/app/activity/privacy_policy"
        // route, passing the URL as PARAM_URL.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }

    }

}
