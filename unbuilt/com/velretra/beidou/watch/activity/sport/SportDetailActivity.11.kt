package com.velretra.beidou.watch.activity.sport

import android.content.Context
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.StageData
import com.velretra.beidou.watch.adapter.StageDetailAdapter
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.common.utils.TimeUtils
import java.util.Locale
import kotlin.math.floor

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    @JvmField
    var sportType: String? = null

    @JvmField
    var lapState: Int = 0

    fun initHeartRateRecoverTime(sportData: SportData) {
        val activity: Context = this
        // Opens the description page with the night-mode flag, the system language and the
        // training-load type as URL parameters.
        binding.viewSportEffect.sportDetailChartTitleDescImageView.setOnClickListener {
            val lang: String = Locale.getDefault().language
            val map = mapOf(
                "theme" to App.application.isNightModeActive(activity),
                "lang" to lang,
                "type" to "trainingLoad"
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, map)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // Full effect section only when the watch name contains this device's Build.DEVICE or one
        // of the listed model strings. Any other watch keeps the recovery view, and its effect
        // bars get a max of 100.
        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA900") || sportData.watchName.contains(
                "TA600"
            ) || sportData.watchName.contains("TA2000")
            || sportData.watchName.contains("TA610") || sportData.watchName.contains("TA700") || sportData.watchName.contains(
                "TA3000"
            )
        ) {
            // Hides the whole training-effect block only for this one sport type when lapState is
            // neither 0 nor 1. Every other combination fills it in.
            if (!(sportType == "\u6237\u5916\u6500\u5ca9" && lapState != 0 && lapState != 1)) {
                binding.viewSportEffect.recoveryView.visibility = View.GONE
                binding.viewSportEffect.staminaLossView.visibility = View.VISIBLE
                // Zero stamina shows "--". Values from this device are shown as they are. The one
                // model with its own branch stores tenths, so 250 shows "25.0". Other models store
                // tenths of the amount used, so 250 shows "75.0".
                binding.viewSportEffect.staminaTextView.text =
                    if (sportData.watchName.contains(Build.DEVICE)) {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", sportData.stamina.toFloat())
                        }
                    } else if (sportData.watchName.contains("TA3000")) {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", sportData.stamina / 10f)
                        }
                    } else {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", 100f - sportData.stamina / 10f)
                        }
                    }
                // Same split as the text. For the separate model the bar is filled with 1000 minus
                // the value (250 gives 750). Otherwise the raw value is used.
                binding.viewSportEffect.progressStaminaLoss.setProgress(if (sportData.watchName.contains(Build.DEVICE)) sportData.stamina else if (sportData.watchName.contains(
                        "TA3000"
                    )
                ) 1000 - sportData.stamina else sportData.stamina)
                if (sportData.trainLoad == 0) {
                    binding.viewSportEffect.trainingLoadView.visibility = View.GONE
                } else {
                    binding.viewSportEffect.trainingLoadView.visibility = View.VISIBLE
                    binding.viewSportEffect.tvTrainingLoad.text =
                        if (sportData.trainLoad == 0) {
                            "--"
                        } else {
                            sportData.trainLoad.toString()
                        }
                }
                // Each load band takes one third of a 0..1000 bar. For example, 50 gives 166, 160
                // gives 333.3 + 333.3 * 60 / 119 = 501, and 1000 gives 1000. Loads below 0 or
                // above 1000 match no band, so the bar and level text are not updated.
                if (sportData.trainLoad >= 0 && sportData.trainLoad < 101) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (sportData.trainLoad * (1000f / 3f) / 100).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level1)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_dark_blue))
                } else if (sportData.trainLoad >= 101 && sportData.trainLoad < 221) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (1000f / 3f + (1000f / 3f) * (sportData.trainLoad - 100) / 119).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level2)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_light_yellow))
                } else if (sportData.trainLoad >= 221 && sportData.trainLoad < 1001) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (2 * (1000f / 3f) + (1000f / 3f * (sportData.trainLoad - 220) / 779)).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level3)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_light_orange))
                }
                // Advice codes other than 0, 1 and 2 hide the advice text.
                if (sportData.sportAdvise == 0) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_0)
                } else if (sportData.sportAdvise == 1) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_1)
                } else if (sportData.sportAdvise == 2) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_2)
                } else {
                    binding.viewSportEffect.tvSportAdvice.visibility = View.GONE
                }
                binding.viewSportEffect.tvAerobicLevel.text = getAerobicValue(sportData.aerobicEffect)
                binding.viewSportEffect.tvAnaerobicLevel.text = getAnaerobicValue(sportData.anaerobicEffect)
            } else {
                binding.viewSportEffect.constraintTrainingEffect.visibility = View.GONE
            }
        } else {
            binding.viewSportEffect.staminaLossView.visibility = View.GONE
            // With the bar max at 100, raw effect values fill the bar as 0..100.
            binding.viewSportEffect.aerobicProgressBar.max = 100
            binding.viewSportEffect.anaerobicProgressBar.max = 100
        }
        // recoveryTime is taken as minutes. For example, 135 gives hour 2 and minute 15.
        val hour = floor((sportData.recoveryTime / 60f)) //计算小时
        binding.viewSportEffect.recoverHourTextView.text =
            String.format("%.0f", hour)
        val minute = sportData.recoveryTime % 60
        binding.viewSportEffect.recoverMinuteTextView.text = minute.toString()
        //有氧效果
        binding.viewSportEffect.aerobicProgressBar.apply {
            progress = sportData.aerobicEffect
            progressText = (sportData.aerobicEffect / 10f).toString()
            invalidate()
        }
        //无氧效果
        binding.viewSportEffect.anaerobicProgressBar.apply {
            progress = sportData.anaerobicEffect
            progressText =
                (sportData.anaerobicEffect / 10f).toString()
            invalidate()
        }
    }

    /**
     * Maps the raw aerobic effect, in steps of ten, to a level string. Values outside 0..60 fall
     * back to the generic string.
     */
    private fun getAerobicValue(aerobicEffect: Int): String {
        if (aerobicEffect >= 0 && aerobicEffect < 11) {
            return getString(R.string.aerobic_effect_0)
        } else if (aerobicEffect >= 10 && aerobicEffect < 21) {
            return getString(R.string.aerobic_effect_1)
        } else if (aerobicEffect >= 20 && aerobicEffect < 31) {
            return getString(R.string.aerobic_effect_2)
        } else if (aerobicEffect >= 30 && aerobicEffect < 41) {
            return getString(R.string.aerobic_effect_3)
        } else if (aerobicEffect >= 40 && aerobicEffect < 51) {
            return getString(R.string.aerobic_effect_4)
        } else if (aerobicEffect >= 50 && aerobicEffect < 61) {
            return getString(R.string.aerobic_effect_5)
        }
        return getString(R.string.aerobic_effect)
    }

    /**
     * Same banding as the aerobic levels. Values outside 0..60 get the generic anaerobic string.
     */
    private fun getAnaerobicValue(anaerobicEffect: Int): String {
        if (anaerobicEffect >= 0 && anaerobicEffect < 11) {
            return getString(R.string.anaerobic_effect_0)
        } else if (anaerobicEffect >= 10 && anaerobicEffect < 21) {
            return getString(R.string.anaerobic_effect_1)
        } else if (anaerobicEffect >= 20 && anaerobicEffect < 31) {
            return getString(R.string.anaerobic_effect_2)
        } else if (anaerobicEffect >= 30 && anaerobicEffect < 41) {
            return getString(R.string.anaerobic_effect_3)
        } else if (anaerobicEffect >= 40 && anaerobicEffect < 51) {
            return getString(R.string.anaerobic_effect_4)
        } else if (anaerobicEffect >= 50 && anaerobicEffect < 61) {
            return getString(R.string.anaerobic_effect_5)
        }
        return getString(R.string.anaerobic_effect)
    }

    /**
     * Shows ski laps as a stage list. The other lap layouts are hidden first, so only this list
     * shows for the sport.
     */
    fun initSkiStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val state = sportData.lapsState?.split(",")
        val type = sportData.lapsStage?.split(",")
        val time = sportData.lapsData?.split(",")
        val speed = sportData.lapsPace?.split(",")
        val height = sportData.lapsHeight?.split(",")
        // All five comma lists must be present. Otherwise the stage section is hidden and nothing
        // is built.
        if (state == null || state.isEmpty() || type == null || type.isEmpty() || time == null || time.isEmpty() || speed == null || speed.isEmpty() || height == null || height.isEmpty()) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        val mList: ArrayList<StageData> = arrayListOf()
        // Lists of different lengths are cut to the shortest, so indexing never runs past any of
        // them.
        val minCount = minOf(
            state.size,
            type.size,
            time.size,
            speed.size,
            height.size
        ) // 获取最小size
        for (index in 0 until minCount) {
            // Time and pace entries that are not numbers become 0. Pace is kept in hundredths, so
            // 525 shows "5.25".
            mList.add(
                StageData(
                    state[index],
                    null,
                    type[index],
                    TimeUtils.seconds2FormatTime(time[index].toIntOrNull() ?: 0),
                    String.format("%1$.2f", (speed[index].toIntOrNull() ?: 0).toFloat() / 100),
                    height[index],
                    0
                )
            )
        }
        // Inside apply, this is mList, which is handed to the adapter once the RecyclerView has
        // its layout manager.
        mList.apply {
            // The adapter is given the watch name so it can vary rows by model.
            val mAdapter = StageDetailAdapter(sportData.watchName)
            binding.viewSportStage.recyclerStage.layoutManager =
                LinearLayoutManager(binding.viewSportStage.recyclerStage.context)
            binding.viewSportStage.recyclerStage.adapter = mAdapter
            mAdapter.setList(this)
        }
    }

}
