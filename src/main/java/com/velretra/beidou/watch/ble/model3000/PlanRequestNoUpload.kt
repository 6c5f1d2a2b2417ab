/*
 * Sends a plan index to the watch and parses the reply, which lists indices that have not been
 * uploaded. The request is the index as 4 little-endian bytes. The reply fills noUploadIndexList,
 * and isError is cleared only after the count has been checked and every index read.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanRequestNoUpload(var index:Int) : IBleData() {

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override var requestCode: Int? = 0x39
    override var responseCode: Int? = null

    var noUploadCount : Int = 0
    var noUploadIndexList : ArrayList<Int> = ArrayList()
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        // For example, index 1 is sent as the bytes 01 00 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(index).array()
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size < 4){
            return this
        }
        // 4-byte count followed by 4-byte little-endian indices
        noUploadCount = ByteBuffer.wrap(bytes.copyOfRange(0,4)).order(ByteOrder.LITTLE_ENDIAN).int
        // The count is read as a signed Int, so negative values are rejected. Counts larger than
        // the payload can hold are rejected too: 12 bytes permit (12-4)/4 = 2 indices.
        if (noUploadCount < 0 || noUploadCount > (bytes.size - 4) / 4) {
            return this
        }
        for (index in 0 until (noUploadCount)){
            val noUploadIndex = ByteBuffer.wrap(bytes.copyOfRange(index * 4 + 4,  index * 4 + 8)).order(ByteOrder.LITTLE_ENDIAN).int
            noUploadIndexList.add(noUploadIndex)
        }
        isError = false
        return this
    }

    override fun toString(): String {
        return "noUploadCount=$noUploadCount,noUploadList=$noUploadIndexList"
    }

    companion object {
        const val TAG = "PlanRequestNoUpload"
    }
}
