/*
 * Reports firmware write progress as sliceProgress × 90 × progress / 100, rounded to one decimal,
 * plus startProgress's value at the moment of the call. Error, finish and tip reach only
 * FirmwareUpgradeListener's default methods.
 */
package com.velretra.beidou.watch.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage3FirmwareListener(private val sliceProgress: Float, private val startProgress: Ref.FloatRef,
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
        // With sliceProgress 0.4 and progress 25: 0.4 × 90 × 25 / 100 = 9.0 is added.
        val stageProgress = (((sliceProgress * 90.0f * progress) / 100) * 10f).roundToInt() / 10f
        listener?.onProgress(stageProgress + startProgress.element)
    }
}
