/*
 * Reports progress for one font file in fontFileList, inside a step worth remainingProgress /
 * waitUpgradeCount points. The step's share is split evenly across the files, and the files before
 * index i are added as finished, with that offset rounded to a whole number.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Bt700FontProgressListener(
    private val remainingProgress: Int,
    private val waitUpgradeCount: Int,
    private val fontFileList: List<File>,
    private val startProcess: Ref.IntRef,
    private val i: Int,
    private val listener: FirmwareUpgradeListener?
) : IProgressListener {
    /**
     * Example: 90, 3, 4 files, i 1, progress 50: 3.75 rounds to 3.8, the offset 7.5 rounds to 8,
     * so the total is 11.8 plus startProcess.
     */
    override fun onProgress(progress: Float) {
        //这里主要是转为总进度
        //将小数后1位四舍五入
        val totalProgress =
            (((remainingProgress.toFloat() / waitUpgradeCount) * (1f / fontFileList.size) * (progress / 100f) * 10).roundToInt()) / 10f + startProcess.element + ((remainingProgress.toFloat() / waitUpgradeCount) * (i.toFloat() / fontFileList.size)).roundToInt()
        listener?.onProgress(totalProgress)
    }
}
