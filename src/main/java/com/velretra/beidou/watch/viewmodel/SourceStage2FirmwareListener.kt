/*
 * Rescales firmware write progress into nine tenths of sliceProgress and adds startProgress as it
 * is at call time. Error, finish and tip go only to FirmwareUpgradeListener's defaults, not to the
 * wrapped listener.
 */
package com.velretra.beidou.watch.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage2FirmwareListener(private val sliceProgress: Float, private val startProgress: Ref.FloatRef,
                                   private val listener: FirmwareUpgradeListener?) : FirmwareUpgradeListener {

    override fun onError(tip: String) {
        super.onError(tip)
    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onTip(tip: String) {
        super.onTip(tip)
    }

    override fun onProgress(progress: Float) {
        // With sliceProgress 0.5 and progress 50: 0.5 × 90 × 50 / 100 = 22.5 is added. Progress
        // 100 reaches sliceProgress × 90.
        val stageProgress = (((sliceProgress * 90.0f * progress) / 100) * 10f).roundToInt() / 10f
        listener?.onProgress(stageProgress + startProgress.element)
    }
}
