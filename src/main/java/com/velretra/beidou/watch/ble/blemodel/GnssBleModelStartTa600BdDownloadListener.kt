/*
 * Maps BD download progress onto the overall GNSS sync progress, which goes to an optional
 * listener and is posted as a sticky message; errors are only logged.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlin.jvm.internal.Ref

class GnssBleModelStartTa600BdDownloadListener(
    private val startProgress: Ref.DoubleRef,
    private val onProgressListener: IDownloadListener?,
    private val model: GnssBleModel
) : IDownloadListener {

    override fun onProgress(p: Int) {
        // The download is weighted 0.1 on top of the shared start: p 60 with start 20 gives 26.0.
        val p = p * 0.1 + startProgress.element
        onProgressListener?.onProgress(p.toInt())
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_GNSS_PER).setData(p).postSticky()
    }

    override fun onError(e: Exception) {
        LogUtils.e(model.TAG, "星历下载失败: $e")
    }
}
