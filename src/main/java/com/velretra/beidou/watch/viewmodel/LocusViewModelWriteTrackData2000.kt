/*
 * Replaces one track slot on a Watch2000 device. It thins long tracks and sends two
 * TrackDelete2000 commands with code 0x06, raising the link speed by device name between them. It
 * then streams a TrackWrite2000 package with code 0x07 and lowers the speed again. Progress starts
 * at 30 and is scaled by the companion listener, and every failure ends in one localized onError.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.TrackDelete2000
import com.velretra.beidou.watch.ble.model2000.TrackList2000
import com.velretra.beidou.watch.ble.model2000.TrackWrite2000
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.repository.IDownloadListener

suspend fun LocusViewModel.writeTrackData2000(
    locus: Locus,
    listener: IDownloadListener?,
    trackData: TrackList2000.SharedTrackData,
    device: BaseDeviceInfo?
) {
    // Set only after the first delete succeeds, so a failure before that point makes the catch
    // block skip restoring the link speed.
    var linkRaised = false
    try {
        // Very long tracks are thinned out before being written to the watch
        val newLocus = if (locus.trackPositions.size > 2800) traceExtraction(locus) else locus
        listener?.onProgress(30)
        // The cast throws for a null or non-Watch2000 device, which reaches the catch and reports
        // the generic write error; after it, device is used as Watch2000.
        var ret = (device as Watch2000).sendPackageData(
            BleStatus2000(), 0x06,
            TrackDelete2000(trackData.num, 1)
        )
        // An error status is reported through onError.
        if (ret.isError) throw Exception(getString(R.string.write_error))
        linkRaised = true
        // Only names containing TA2000 or TA3000 get a speed change, with TA2000 checked first;
        // any other name writes at the current speed.
        if (device.getName().contains("TA2000")) {
            device.setSystemBleConn(true)
        } else if (device.getName().contains("TA3000")) {
            device.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        }
        // The second delete passes 2 instead of 1, is sent only after the speed change, and its
        // status is checked the same way.
        ret = device.sendPackageData(
            BleStatus2000(), 0x06,
            TrackDelete2000(trackData.num, 2)
        )
        if (ret.isError) throw Exception(getString(R.string.write_error))
        val send = TrackWrite2000().apply {
            gpsCount = newLocus.trackPositions.size
            name = newLocus.name ?: ""
            activityType = Sport.getTypeFromServerName(newLocus.sportType)
            // distanceStr is divided by 100 and truncated, so "12345" gives 123; a null or
            // non-numeric string falls back to 100.
            distance = try {
                newLocus.distanceStr!!.toFloat().div(100).toInt()
            } catch (_: Exception) {
                100
            }
            trackPositions = newLocus.trackPositions
        }
        // The result of this send is not checked, so only exceptions reach the catch; transfer
        // progress goes through LocusViewModelWriteTrackData2000Listener.
        device.sendPackageData(
            BleStatus2000(), 0x07, send,
            device.getSendPackageCount(2), 1000, 40,
            listener = LocusViewModelWriteTrackData2000Listener(listener)
        )
        // The link speed is lowered here after a successful write, and in the catch otherwise.
        if (device.getName().contains("TA2000")) {
            device.setSystemBleConn(false)
        } else if (device.getName().contains("TA3000")) {
            device.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
        listener?.onFinish("")
    } catch (e: Exception) {
        Log.e(TAG, "${device?.getName()}写入错误:$e")
        // The restore has its own try, so a failure while lowering the speed cannot skip the
        // onError call below.
        if (linkRaised) try {
            if (device!!.getName().contains("TA2000")) {
                (device as Watch2000).setSystemBleConn(false)
            } else if (device.getName().contains("TA3000")) {
                (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
            }
        } catch (_: Exception) {
        }
        listener?.onError(Exception(getString(R.string.write_error)))
    }
}
