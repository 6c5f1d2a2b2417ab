/*
 * Spreads BD status progress over several items, giving each item an itemSize-wide slot of the
 * overall GNSS sync progress. Results go to the optional listener and a sticky message, and errors
 * are logged unchanged.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlin.jvm.internal.Ref

class GnssBleModelStartTa3000BdStatusListener(
    private val startProgress: Ref.DoubleRef,
    private val count: Ref.IntRef,
    private val itemSize: Double,
    private val onProgressListener: IDownloadListener?,
    private val model: GnssBleModel
) : IProgressListener {

    override fun onProgress(progress: Float) {
        // Dividing progress by 100 treats it as a percent of one item: start 10, count 2, itemSize
        // 15 and progress 40 give 46.0.
        val p = (startProgress.element + count.element * itemSize + progress / 100 * itemSize)
        onProgressListener?.onProgress(p.toInt())
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_GNSS_PER).setData(p).postSticky()
    }

    override fun onTip(tip: String) {

    }

    override fun onFinish() {

    }

    override fun onError(error: String) {
        LogUtils.e(model.TAG, error)
    }
}
