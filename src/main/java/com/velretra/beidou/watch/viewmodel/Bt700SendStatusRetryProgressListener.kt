/*
 * Applies the same slicing to a retried send: this file's part of remainingProgress /
 * waitUpgradeCount, plus the earlier files' parts and the base from startProcess, with no
 * rounding.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener
import java.io.File
import kotlin.jvm.internal.Ref

class Bt700SendStatusRetryProgressListener(
    private val remainingProgress: Int,
    private val waitUpgradeCount: Int,
    private val fileList: List<File>,
    private val startProcess: Ref.IntRef,
    private val indexInList: Int,
    private val listener: FirmwareUpgradeListener?
) : IProgressListener {
    /**
     * fileList must be non-empty and the count positive; for example 60, 2, 3 files, index 2,
     * progress 0 gives 20.0 plus the base.
     */
    override fun onProgress(progress: Float) {
        //这里主要是转为总进度
        val totalProgress =
            (remainingProgress.toFloat() / waitUpgradeCount) * (1f / fileList.size) * (progress / 100f) * 10 / 10f + startProcess.element + (remainingProgress.toFloat() / waitUpgradeCount) * (indexInList.toFloat() / fileList.size)
        listener?.onProgress(totalProgress)
    }
}
