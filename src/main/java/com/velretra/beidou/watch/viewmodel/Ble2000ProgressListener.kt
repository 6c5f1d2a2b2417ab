/*
 * Maps one step's 0–100 progress onto its equal share of 90 points, then adds the base held in
 * startProcess.
 */
package com.velretra.beidou.watch.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Ble2000ProgressListener(
    private val waitUpgradeCount: Int,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) : FirmwareUpgradeListener {
    /**
     * Example: count 3, progress 50 gives 30 × 0.5 = 15.0 plus the base; the count must be
     * positive.
     */
    override fun onProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount) * progress / 100 * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
