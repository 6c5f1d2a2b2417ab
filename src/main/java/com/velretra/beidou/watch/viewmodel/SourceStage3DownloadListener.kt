/*
 * Reports a font download as sliceProgress × 0.1 per percent on top of the current startProgress,
 * rounded to one decimal. An error throws a download_exception1 message built with the font
 * string.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.IDownloadListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage3DownloadListener(private val sliceProgress: Float, private val startProgress: Ref.FloatRef, private val listener: FirmwareUpgradeListener?) : IDownloadListener {

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Int) {
        // With sliceProgress 0.4 and progress 50: 0.4 × 0.1 × 50 = 2.0, so startProgress + 2.0 is
        // reported. Progress 100 adds sliceProgress × 10.
        val stageProgress = (((sliceProgress * 0.1f) * progress) * 10f).roundToInt() / 10f
        listener?.onProgress(stageProgress + startProgress.element)
    }

    override fun onFinish(filename: String) {
        super.onFinish(filename)

    }

    override fun onError(e: Exception) {
        val msg = String.format(getString(R.string.download_exception1), getString(R.string.font))
        throw Exception(msg)
    }
}
