/*
 * Maps download percent to overall progress, a tenth of it over a shared start value, reported to
 * an optional listener and as a sticky message.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlin.jvm.internal.Ref

class GnssBleModelStartTa2000GpsDownloadListener(
    private val startProgress: Ref.DoubleRef,
    private val onProgressListener: IDownloadListener?,
    private val model: GnssBleModel
) : IDownloadListener {

    override fun onProgress(p: Int) {
        // p=70 with start 30.0 gives 37.0; the start is read anew on each call.
        val p = p * 0.1 + startProgress.element
        // Truncated for the listener; the message keeps the fraction.
        onProgressListener?.onProgress(p.toInt())
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_GNSS_PER).setData(p).postSticky()
    }

    override fun onError(e: Exception) {
        // Failure is logged only, nothing rethrown.
        LogUtils.e(model.TAG, "星历下载失败: $e")
    }
}
