/*
 * Converts flash progress into a share of 90 points; the progress is expected as a 0–1 fraction,
 * since it is not divided by 100. Both the count and the base are refs read on each call.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Fw900AppSuccessProgressListener(
    private val waitUpgradeCount: Ref.IntRef,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) :
    FlashProgressListener {
    /**
     * Example: count 2, progress 0.5 gives 45 × 0.5 = 22.5 plus the base.
     */
    override fun onFlashProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount.element) * progress * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
