/*
 * Reports flash progress, read as a fraction, as up to sliceProgress × 90 on top of the shared
 * startProgress, rounded to one decimal.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage3FlashProgressListener(private val sliceProgress: Float,
                                        private val startProgress: Ref.FloatRef,
                                        private val listener: FirmwareUpgradeListener?
) : FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        // With sliceProgress 0.4 and progress 1.0: 0.4 × 90 × 1.0 = 36.0 is added to
        // startProgress.
        val stageProgress = (sliceProgress * 90.0f * progress * 10f).roundToInt() / 10f
        listener?.onProgress(stageProgress+startProgress.element)
    }
}
