/*
 * Switches the ECG screen into its measuring state by hiding the report, showing the measuring tip
 * and text, and starting a countdown that redraws the progress bar each second from the activity's
 * timeProcess. The timer is built on the first call and kept on the activity. Later calls restart
 * that same timer with the duration it was first built with.
 */
package com.velretra.beidou.watch.activity.health

import android.os.CountDownTimer
import android.view.View
import com.velretra.beidou.watch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 心电图开始测量后的处理器
 */
internal class EcgMeasureStartHandler(
    private val activity: EcgInfoActivity,
    private val duration: Int,
    private val sn: Long
) {
    fun run() {
        activity.binding.constraintEcgReport.visibility = View.GONE
        activity.binding.constraintMeasuringTip.visibility = View.VISIBLE
        
        // 根据检测时长设置显示不同的提示文本
        if (duration == 300) {
            activity.binding.tvEcgMeasuring.text = activity.getString(R.string.ecg_measuring_5_tip)
        } else {
            activity.binding.tvEcgMeasuring.text = activity.getString(R.string.ecg_measuring_1_tip)
        }
        
        activity.binding.ecgTimeProgress.max = duration
        // 测量前已经过去的时间
        val offset = ((sn - activity.startSaveSn) * 0.75).toInt()
        activity.timeProcess = duration - offset
        
        if (activity.measureTimer == null) {
            activity.measureTimer = object : CountDownTimer(duration * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // This only shows timeProcess, which this class never changes after
                        // setting it, and a negative value is shown as 0s.
                        activity.binding.ecgTimeProgress.progress = activity.timeProcess
                        if (activity.timeProcess < 0) {
                            activity.binding.ecgTimeProgress.progressStr = "0s"
                        } else {
                            activity.binding.ecgTimeProgress.progressStr = "${activity.timeProcess}s"
                        }
                    }
                }

                override fun onFinish() {
                    activity.binding.ecgTimeProgress.progress = 0
                    activity.binding.ecgTimeProgress.progressStr = "0s"
                    activity.measureTimer?.cancel()
                }
            }
        }
        activity.measureTimer?.start()
    }
}
