/*
 * Uses the same flash scaling on retry: a 0–1 fraction of 90 / count, rounded to one decimal,
 * added to startProcess; both refs are read live on each call.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Fw900SuccessRetryProgressListener(
    private val waitUpgradeCount: Ref.IntRef,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) :
    FlashProgressListener {
    /**
     * Example: count 5, progress 0.5 gives 18 × 0.5 = 9.0 plus the base.
     */
    override fun onFlashProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount.element) * progress * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
