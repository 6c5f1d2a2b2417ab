/*
 * Reports one file's progress in fileList within a step worth remainingProgress / waitUpgradeCount
 * points, adding the slices of the files before indexInList and the base in startProcess. Nothing
 * is rounded here, because the ×10 and ÷10 cancel.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener
import java.io.File
import kotlin.jvm.internal.Ref

class Bt700SendStatusProgressListener(
    private val remainingProgress: Int,
    private val waitUpgradeCount: Int,
    private val fileList: List<File>,
    private val startProcess: Ref.IntRef,
    private val indexInList: Int,
    private val listener: FirmwareUpgradeListener?
) : IProgressListener {
    /**
     * Example: 90, 3, 4 files, index 1, progress 50 gives 3.75 + 7.5 = 11.25 plus the base.
     */
    override fun onProgress(progress: Float) {
        //这里主要是转为总进度
        val totalProgress =
            (remainingProgress.toFloat() / waitUpgradeCount) * (1f / fileList.size) * (progress / 100f) * 10 / 10f + startProcess.element + (remainingProgress.toFloat() / waitUpgradeCount) * (indexInList.toFloat() / fileList.size)
        listener?.onProgress(totalProgress)
    }
}
