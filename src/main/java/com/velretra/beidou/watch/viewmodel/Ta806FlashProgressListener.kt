/*
 * Scales flash progress as 30 + progress × 60, so 1.0 gives 90; the header callback later reports
 * 100.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.repository.IDownloadListener

class Ta806FlashProgressListener(
    private val listener: IDownloadListener?
) : FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        listener?.onProgress((30 + progress * 60).toInt())
    }
}
