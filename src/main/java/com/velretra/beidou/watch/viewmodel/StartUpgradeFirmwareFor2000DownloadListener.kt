/*
 * Forwards download progress to a FirmwareUpgradeListener scaled to a tenth (57 becomes 5.7) and
 * turns any download error into an exception with a localized message.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.IDownloadListener

import kotlin.math.roundToInt

class StartUpgradeFirmwareFor2000DownloadListener(private val listener: FirmwareUpgradeListener) :
    IDownloadListener {

    override fun onProgress(progress: Int) {
        // download takes the first 10% of the overall progress
        listener.onProgress(
            (((progress * 0.1f * 10).roundToInt()) / 10f)
        )
    }

    /**
     * The thrown exception carries only the formatted message, not e.
     */
    override fun onError(e: Exception) {
        throw Exception(
            String.format(
                getString(R.string.download_exception1),
                getString(R.string.dfu)
            )
        )
    }
}
