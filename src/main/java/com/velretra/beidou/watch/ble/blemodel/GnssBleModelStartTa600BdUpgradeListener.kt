/*
 * Adds BD upgrade progress, unscaled, to the shared start and reports the sum to the optional
 * listener and a sticky message; errors are rethrown.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.IGnssUpgradeListener
import com.velretra.common.message.KMessageCenter
import kotlin.jvm.internal.Ref

class GnssBleModelStartTa600BdUpgradeListener(
    private val startProgress: Ref.DoubleRef,
    private val onProgressListener: IDownloadListener?
) : IGnssUpgradeListener {
    override fun onProgress(p: Int) {
        // For example, p 40 with start 10 gives 50.0.
        val p = p + startProgress.element
        onProgressListener?.onProgress(p.toInt())
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_GNSS_PER).setData(p).postSticky()
    }

    override fun onError(error: Exception) {
        // Rethrows the error so the failure escapes to whoever called onError.
        throw error
    }

    override fun onFinish() {
    }
}
