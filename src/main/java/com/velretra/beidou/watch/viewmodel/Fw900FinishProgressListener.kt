/*
 * Feeds the final flash stage into the overall bar: a 0–1 fraction times 90 / waitUpgradeCount,
 * rounded to one decimal and added to startProcess. The caller may change both refs during the
 * upgrade.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * 完成进度监听器
 * @property waitUpgradeCount Ref.IntRef 需要升级的资源数量
 * @property startProcess Ref.IntRef 起始进度
 * @property listener FirmwareUpgradeListener? 固件升级回调监听器
 */
class Fw900FinishProgressListener(
    private val waitUpgradeCount: Ref.IntRef,
    private val startProcess: Ref.IntRef,
    private val listener: FirmwareUpgradeListener?
) :
    FlashProgressListener {
    /**
     * Example: count 3, progress 1.0 gives 30.0 plus the base; the count must stay above zero.
     */
    override fun onFlashProgress(progress: Float) {
        //将小数后1位四舍五入
        val totalProgress =
            (((90f / waitUpgradeCount.element) * progress * 10).roundToInt()) / 10f + startProcess.element
        listener?.onProgress(totalProgress)
    }
}
