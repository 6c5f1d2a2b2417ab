/*
 * Maps BD status transfer progress onto the overall GNSS sync progress. The listener gets an Int
 * and a sticky message carries the Double. Tips and finish are ignored, and errors are only
 * logged.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlin.jvm.internal.Ref

class GnssBleModelStartTa2000BdStatusListener(
    private val startProgress: Ref.DoubleRef,
    private val onProgressListener: IDownloadListener?,
    private val model: GnssBleModel
) : IProgressListener {

    override fun onProgress(progress: Float) {
        // The transfer is weighted 0.4 on top of the shared start: progress 50 with start 20 gives
        // 40.0, and the listener gets 40.
        val p = progress * 0.4 + startProgress.element
        onProgressListener?.onProgress(p.toInt())
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_GNSS_PER).setData(p).postSticky()
    }

    override fun onTip(tip: String) {

    }

    override fun onFinish() {

    }

    override fun onError(error: String) {
        LogUtils.e(model.TAG, "sendBdStatus error:$error")
    }
}
