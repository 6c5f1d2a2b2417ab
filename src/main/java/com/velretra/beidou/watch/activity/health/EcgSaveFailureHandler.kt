/*
 * After a failed upload, takes the ECG screen from the measuring tip back to the report view,
 * shows a toast and logs an error.
 */
package com.velretra.beidou.watch.activity.health

import android.util.Log
import android.view.View
import com.velretra.beidou.watch.R

/**
 * 心电图保存失败后的处理器
 */
internal class EcgSaveFailureHandler(
    private val activity: EcgInfoActivity
) {
    fun run() {
        activity.binding.constraintMeasuringTip.visibility = View.GONE
        activity.binding.constraintEcgReport.visibility = View.VISIBLE
        activity.showToast(activity.resources.getString(R.string.ecg_upload_failure))
        Log.e("EcgInfoActivity", "心电数据上传失败")
    }
}
