/*
 * Writes one track to the watch by dispatching on the device name. The listener gets onStart first
 * and onError on any failure. A null device or name, an unmatched model, or a full slot table
 * returns without reporting anything after onStart. Cancellation is reported, logged and rethrown
 * so the coroutine still cancels. Other exceptions are reported, logged and swallowed.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.common.utils.ByteArrayUtils

import java.util.concurrent.CancellationException

/**
 * TA806: write to the shared track address read from the watch
 * TA900: write to a free slot among all shared track addresses
 * TA2000/TA3000: write to a free slot of the track list
 */
suspend fun LocusViewModel.runWriteLocusToWatch(
    listener: IDownloadListener?,
    device: BaseDeviceInfo?,
    locus: Locus
)  {
    try {
        listener?.onStart()
        // Models are matched by substring in this order, so a name containing both TA806 and TA900
        // takes the TA806 branch.
        if(device != null && device.name != null && device.name!!.contains("TA806")){
            ////////////////////////////
            /// TA806
            ////////////////////////////
            val sharedTrackAddress = readSharedTrackAddress(device, listener)
            /// write to this address
            if(sharedTrackAddress == null){
                listener?.onError(Exception(getString(R.string.address_error)))
                return
            }

            // Stamps the slot's track number and navigation address on the locus; the header write
            // below uses this same locus.
            locus.trackNumber = sharedTrackAddress.trackNumber
            locus.addressNavigation = sharedTrackAddress.addressNavigation
            val navigationBleData = locus.navigationBleData
            val result = writeLocusForTA806(sharedTrackAddress, navigationBleData, device, listener)
            // The header is written only when the data write returns true; on false nothing
            // further is reported here.
            if(result){
                writeLocusHeaderFlash(locus, device, listener)
            }
        }
        else if(device != null && device.name != null && device.name!!.contains("TA900")){
            ////////////////////////////
            /// TA900
            ////////////////////////////
            locus.gcj2ToWGS()
            val trackAddressLocation = readAllSharedTrackAddress(device, listener)
            // When every shared slot is taken, the function returns without calling onError.
            if (trackAddressLocation.isFull) {
                return
            }
            val trackAddressToDown = trackAddressLocation.getTrackAddressToDown()
            if (trackAddressToDown != null) {
                /// write all locus data
                /// set to track number
                locus.trackNumber[0] = trackAddressToDown.number.toByte()
                // The navigation address is the slot address plus 138, encoded by
                // uint32ToByteArray; for example, 0x1000 gives 0x108A.
                locus.addressNavigation =  ByteArrayUtils.uint32ToByteArray(trackAddressToDown.address + 138)
                writeSharedTrackAddress(device, trackAddressToDown, locus, listener)
            }
            else {
                listener?.onError(Exception(getString(R.string.address_error)))
            }
        }
        else if(device != null && device.name != null && (device.name!!.contains("TA2000") ||
                    device.name!!.contains("TA3000"))){
            ////////////////////////////
            /// 2000
            ////////////////////////////
            locus.gcj2ToWGS()
            val trackList = readTrackList2000(device, listener)
            if (trackList.isFull) {
                return
            }
            val trackAddressToDown2000 = trackList.getTrackAddressToDown2000()
            if (trackAddressToDown2000 != null) {/// set to track number
                locus.trackNumber[0] = trackAddressToDown2000.num.toByte()
                // Unlike TA900, no navigation address is set here; writeTrackData2000 receives the
                // chosen slot itself.
                writeTrackData2000(device, trackAddressToDown2000, locus, listener)
            } else {
                listener?.onError(Exception(getString(R.string.address_error)))
            }
        } else {
            return
        }
    }catch (ce: CancellationException){
        listener?.onError(ce)
        Log.e("CancellationException", ce.toString())
        throw ce
    } catch (ex: Exception) {
        listener?.onError(ex)
        Log.e("writeLocusToWatch failed", ex.toString())
    }
}
