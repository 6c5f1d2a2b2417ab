package com.velretra.beidou.watch.adapter

import android.view.View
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
import com.velretra.beidou.watch.widgets.progress.ColumnarProgressBar
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Multi-item adapter for the home state cards. Each init function fills one card type from
 * homeDataNew.
 */
class HomeStateAdapter
    : BaseMultiItemQuickAdapter<StateDetail,BaseViewHolder>(),
    OnItemClickListener {

    // While this is null, the training load and stamina cards show their no-value layout, and the
    // training status card is left unfilled.
    private var homeDataNew: HomeBasicDataNew? = null

    //训练负荷、耐力等级
    private fun initTrainingLoadAndBodyLevelView(holder: BaseViewHolder){
        //训练负荷
        if (homeDataNew?.sportAbility?.trainingLoad!=null&& homeDataNew?.sportAbility?.trainingLoad?.value!=0f){
            // Visibility is set in both branches because view holders are reused. A card that last
            // showed a value must be switched back when the data is missing.
            holder.getView<ConstraintLayout>(R.id.constraint_card_training_load_no_value).visibility = View.GONE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).visibility = View.VISIBLE
            val trainingLoad = homeDataNew?.sportAbility?.trainingLoad
            trainingLoad?.let {
                val value = trainingLoad.value
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true){
                    // The stored "yyyy-MM-dd" date is shown as "MM/dd".
                    val format: String = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingLoad.date,"yyyy-MM-dd"))
                    holder.getView<TextView>(R.id.tv_card_training_load_date).text = format
                    // The load value is scaled by 100 and truncated, e.g. 0.579 gives 57.
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = (value*100).toInt()
                }else{
                    if (value==0f){
                        holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = 0
                        return@let
                    }
                    val format: String = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingLoad.date,"yyyy-MM-dd"))
                    holder.getView<TextView>(R.id.tv_card_training_load_date).text = format
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = (value*100).toInt()
                }
            }
        }else{
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_training_load_no_value).visibility = View.VISIBLE
        }
        // The click listener is attached even when there is no value, so the web page opens either
        // way.
        holder.getView<ConstraintLayout>(R.id.constraint_card_training_load).setOnClickListener {
            // Language and theme are read at click time, so the page follows the current settings
            // rather than those at bind time.
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            // The token may be null when no user info is loaded.
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_TRAINING_LOAD, params)
            // All three cards open the same route and pass the built URL as PARAM_URL.
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
        //体能等级
        if (homeDataNew?.sportAbility?.staminaLevel != null && homeDataNew?.sportAbility?.staminaLevel?.value !=0f) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_level_no_value).visibility =
                View.GONE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).visibility =
                View.VISIBLE
            val staminaLevel = homeDataNew?.sportAbility?.staminaLevel
            staminaLevel?.let {
                if (it.value != 0f) {
                    val format: String = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(it.date,"yyyy-MM-dd"))
                    holder.getView<TextView>(R.id.tv_card_body_level_date).text = format
                    // Stamina uses a factor of 10, not 100, e.g. 6.3 gives 63.
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).progress = (it.value*10).toInt()
                }
            }
        } else {
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_level_no_value).visibility =
                View.VISIBLE
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_body_level).setOnClickListener {
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_STAMINA_LEVEL, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
    }

    private fun initTrainingStatusView(holder: BaseViewHolder){
        val view = holder.getView<TextView>(R.id.tv_card_training_status_date)
        // Local copy so the mutable property can be smart-cast after the null checks.
        val homeDataNew = homeDataNew
        if (homeDataNew!=null){
            val sportAbility = homeDataNew.sportAbility
            if (sportAbility!=null){
                val trainingStatus = sportAbility.trainingStatus
                if (trainingStatus!=null){
                    val statusValue=trainingStatus.value
                    val developerProgress = holder.getView<ColumnarProgressBar>(R.id.progress_training_status)
                    developerProgress.progress=statusValue
                    // A missing date falls back to "2000-01-01", so the parser never receives null
                    // and the card shows "01/01".
                    val format: String = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingStatus.date?:"2000-01-01","yyyy-MM-dd"))
                    view.text = format
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_training_status).setOnClickListener {
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_TRAINING_STATUS, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
    }

}
