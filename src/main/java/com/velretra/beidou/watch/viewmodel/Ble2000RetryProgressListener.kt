/*
 * Converts a retried step's 0–100 progress into its share of 90 points, on top of startProcess,
 * which is read fresh on each call.
 */
package com.velretra.beidou.watch.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Ble2000RetryProgressListener(
    private val waitUpgradeCount: Int,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) : FirmwareUpgradeListener {
    /**
     * With 2 steps and progress 40: 45 × 0.4 = 18.0, plus the base.
     */
    override fun onProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount) * progress / 100 * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
