/*
 * Turns a step's 0–100 progress into its part of remainingProgress, split evenly over
 * waitUpgradeCount steps, and adds the base from startProcess, which the caller may move between
 * steps.
 */
package com.velretra.beidou.watch.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Ble700ProgressListener(
    private val remainingProgress: Int,
    private val waitUpgradeCount: Int,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) : FirmwareUpgradeListener {
    /**
     * Example: remaining 60, count 2, progress 25 gives 30 × 0.25 = 7.5 plus the base.
     */
    override fun onProgress(progress: Float) {
        //这里主要是转为总进度
        //将小数后1位四舍五入
        val totalProgress =
            (((remainingProgress.toFloat() / waitUpgradeCount) * progress / 100 * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
