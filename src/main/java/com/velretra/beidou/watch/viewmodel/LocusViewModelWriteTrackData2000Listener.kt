/*
 * Turns IProgressListener transfer progress into IDownloadListener progress on a 30 to 100 scale.
 * Tips, errors and finish are dropped, since writeTrackData2000 reports completion and errors
 * itself.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.data.repository.IDownloadListener

class LocusViewModelWriteTrackData2000Listener(
    private val listener: IDownloadListener?
) : IProgressListener {
    override fun onProgress(progress: Float) {
        // For progress on a 0 to 100 scale, 0 maps to 30, 50 to 65 and 100 to 100.
        listener?.onProgress((progress * 0.70 + 30).toInt())
    }
    override fun onTip(tip: String) {}
    override fun onError(error: String) {}
    override fun onFinish() {}
}
