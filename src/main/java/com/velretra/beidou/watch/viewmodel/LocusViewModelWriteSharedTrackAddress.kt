/*
 * Writes a locus's full data buffer into the watch's flash at the address of a shared track. It
 * reports progress, completion or a localized error through the optional download listener. Before
 * the write, large buffers call modifyConnectionInterval(true), and afterwards the interval is
 * reverted whenever isOpenFastConn is set.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.repository.IDownloadListener

suspend fun LocusViewModel.writeSharedTrackAddress(
    listener: IDownloadListener?,
    locus: Locus,
    device: BaseDeviceInfo,
    trackData: ResponseOfAllSharedTrack.SharedTrackData
) {
    try {
        listener?.onProgress(30)
        val buff = locus.allData
        // Only buffers larger than limitSize cause the switch, and only when isOpenFastConn is not
        // already set, so small writes keep the current interval.
        if (buff.size > flashManager.limitSize && !flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(true, device)
        }
        flashManager.writeFlashData(
            17,
            trackData.address,
            buff,
            device,
            SharedTrackAddressFlashListener(listener)
        )
        // Reverting depends on isOpenFastConn rather than on whether this call raised it, so a
        // fast mode that was already open is turned off here too.
        if (flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(false, device)
        }
        listener?.onFinish("")
    } catch (e: Exception) {
        Log.e(TAG, "写入异常: $e")
        listener?.onError(Exception(getString(R.string.write_error)))
        // The revert runs after onError and inside runCatching, so a failure while restoring the
        // interval cannot escape this catch block.
        if (flashManager.isOpenFastConn) {
            runCatching { flashManager.modifyConnectionInterval(false, device) }
        }
    }
}
