/*
 * Places an image download inside a larger progress bar. Each percent adds a tenth of
 * sliceProgress to the current value of the shared startProgress ref, which is read on every call,
 * so the caller can move it between stages.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.IDownloadListener
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SourceStage2DownloadListener(private val sliceProgress: Float, private val startProgress: Ref.FloatRef,
                                   private val listener: FirmwareUpgradeListener?) : IDownloadListener {

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Int) {
        // With sliceProgress 0.5 and progress 40: 0.5 × 0.1 × 40 = 2.0, so startProgress + 2.0 is
        // reported. At 100 the download adds sliceProgress × 10.
        val stageProgress = (((sliceProgress * 0.1f) * progress) * 10f).roundToInt() / 10f
        listener?.onProgress(startProgress.element + stageProgress)
    }

    override fun onFinish(filename: String) {
        super.onFinish(filename)

    }

    override fun onError(e: Exception) {
        // The message is built from download_exception1.
        val msg = String.format(getString(R.string.download_exception1), getString(R.string.image))
        // The download exception is kept as the cause of the thrown one.
        throw Exception(msg, e)
    }
}
