/*
 * Reports a download as a fifth of its percentage, rounded to one decimal, to the optional
 * listener. An error throws a download_exception1 message built with the source string.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.IDownloadListener
import kotlin.math.roundToInt

class DownloadSourceListener(private val listener: FirmwareUpgradeListener?) : IDownloadListener {

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Int) {
        // Progress 37 gives 37 × 0.2 × 10 = 74, so 7.4 is reported. Progress 100 gives 20.0.
        val totalProgress = (((progress * 0.2f) * 10f).roundToInt()) / 10f
        listener?.onProgress(totalProgress)
    }

    override fun onFinish(filename: String) {
        super.onFinish(filename)

    }

    override fun onError(e: Exception) {
        val msg = String.format(getString(R.string.download_exception1), getString(R.string.source))
        throw Exception(msg)
    }
}
