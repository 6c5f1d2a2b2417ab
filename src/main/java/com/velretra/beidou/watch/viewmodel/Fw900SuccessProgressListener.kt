/*
 * Scales a 0–1 flash fraction by 90 divided by the current count, keeps one decimal, and shifts it
 * by the shared start value.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Fw900SuccessProgressListener(
    private val waitUpgradeCount: Ref.IntRef,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) :
    FlashProgressListener {
    /**
     * Example: count 4, progress 0.25 gives 22.5 × 0.25 = 5.625, which is 56.25 tenths and rounds
     * to 5.6, plus the base.
     */
    override fun onFlashProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount.element) * progress * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
