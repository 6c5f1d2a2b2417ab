/*
 * After a successful save, stores the report id, reloads the details on an IO coroutine, shows the
 * measured tip and posts an ECG update message. A 60-second timer is built once and kept on the
 * activity. When it finishes, it reloads the data on the main thread and replaces the tip with the
 * report.
 */
package com.velretra.beidou.watch.activity.health

import android.os.CountDownTimer
import android.view.View
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

/**
 * 心电图保存成功后的处理器
 */
internal class EcgSaveSuccessHandler(
    private val activity: EcgInfoActivity,
    private val id: Int
) {
    fun run() {
        activity.reportId = id
        activity.launchIO { activity.reloadEcgDetails() }
        // 上传完成提示
        activity.binding.constraintMeasuringTip.visibility = View.GONE
        activity.binding.constraintMeasuredTip.visibility = View.VISIBLE
        // 发送消息通知
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MSG_ECG_UPDATE).setData(true).post()
        // 开启定时器，60s后刷新数据并显示报告
        if (activity.reportTimer == null) {
            activity.reportTimer = object : CountDownTimer(60 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    activity.launchMain {
                        activity.loadData(true)
                        activity.binding.constraintMeasuredTip.visibility = View.GONE
                        activity.binding.constraintEcgReport.visibility = View.VISIBLE
                    }
                    activity.reportTimer?.cancel()
                }
            }
        }
        // Later calls restart the kept timer, which starts the 60-second wait over.
        activity.reportTimer!!.start()
    }
}
