/*
 * Turns flash write progress into a share of up to sliceProgress × 90, offset by the shared
 * startProgress and rounded to one decimal.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage2FlashProgressListener(private val sliceProgress: Float,
    private val startProgress: Ref.FloatRef,
    private val listener: FirmwareUpgradeListener?
) : FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        // There is no division by 100, so progress acts as a fraction: 0.5 with sliceProgress 0.5
        // gives 22.5.
        val stageProgress = (sliceProgress * 90.0f * progress * 10f).roundToInt() / 10f
        listener?.onProgress(stageProgress+startProgress.element)
    }
}
