/*
 * Shows or hides the ECG curve panel from the latest measurement, displaying elapsed wear time and
 * feeding each sample to the drawer while the isAddData flag is off.
 */
package com.velretra.beidou.watch.activity.health

import android.view.View

import com.velretra.beidou.watch.ecg.MeasureInfo

/**
 * 更新测量
 *
 * @param measureInfo
 */
internal fun EcgInfoActivity.updateEcgMeasure(measureInfo: MeasureInfo?) {
    // A null or inactive measurement hides the panel and skips drawing.
    if (measureInfo == null || !measureInfo.isMeasure()) {
        binding.constraintEcgCurve.visibility = View.GONE
        return
    }
    binding.constraintEcgCurve.visibility = View.VISIBLE
    val time: Int = measureInfo.getTime()
    val data: Float = measureInfo.getData()
    // Splits seconds, e.g. 3725 gives 01:02:05; hours are not wrapped, so 90000 gives 25:00:00.
    val hours: String = String.format("%02d", time / 3600)
    val minute: String = String.format("%02d", time % 3600 / 60)
    val second: String = String.format("%02d", time % 60)
    val wearTime = "$hours:$minute:$second"
    binding.tvEcgWearTime.text = wearTime
    // A null ecgDraw silently skips the sample.
    if (!isAddData) {
        // 添加到画布 进行绘制心电数据
        ecgDraw?.addEcgToDraw(data)
    }
}
