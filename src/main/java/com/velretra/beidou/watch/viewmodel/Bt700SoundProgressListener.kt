package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * bt700
 * @property remainingProgress Int 剩余进度
 * @property waitUpgradeCount Int 总共需要升级的资源数量
 * @property soundFileList List<File>
 * @property startProcess Ref.IntRef 当前升级资源开始时的进度
 * @property i Int 当前升级的是第几个资源
 * @property listener FirmwareUpgradeListener? 进度监听器
 */
class Bt700SoundProgressListener(
    private val remainingProgress: Int,
    private val waitUpgradeCount: Int,
    private val soundFileList: List<File>,
    private val startProcess: Ref.IntRef,
    private val i: Int,
    private val listener: FirmwareUpgradeListener?
) : IProgressListener {
    /**
     * Splits the resource share remainingProgress/waitUpgradeCount evenly over soundFileList; i
     * counts files already done, and that offset rounds to whole points. E.g. share 20, 2 files, i
     * 1, progress 50 gives start+15.0.
     */
    override fun onProgress(progress: Float) {
        //这里主要是转为总进度
        //将小数后1位四舍五入
        val totalProgress =
            (((remainingProgress.toFloat() / waitUpgradeCount) * (1f / soundFileList.size) * (progress / 100f) * 10).roundToInt()) / 10f + startProcess.element + ((remainingProgress.toFloat() / waitUpgradeCount) * (i.toFloat() / soundFileList.size)).roundToInt()
        listener?.onProgress(totalProgress)
    }
}
