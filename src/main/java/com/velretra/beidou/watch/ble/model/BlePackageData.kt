/*
 * Builds and parses one framed data packet: a marker byte, a checksum in bytes 1..4, then type,
 * index, count, payload size and payload. getBleBytes frames the fields already set on the object.
 * parseBleObject fills the same fields from a received frame, checks the checksum and flags the
 * last packet of a run.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.CRC32
import com.velretra.beidou.watch.ble.util.HexUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BlePackageData : IBleData() {
    override var requestCode: Int? = 0xc0
    override var responseCode: Int? = null
    /**
     * Stays true until a frame parses without throwing; a frame shorter than its declared size
     * makes copyOfRange throw, and the error is only printed.
     */
    override var isError: Boolean = true
    val TAG = "BlePackageData"
    var isCompleted = false
    var isSuccess = false
    var dataType = 0
    var index = 0
    var num = 0
    var dataSize = 0
    var data = byteArrayOf()
    var packageData = byteArrayOf()

    override fun getBleBytes(deviceName: String): ByteArray {
        // Frame: 0x43, CRC32 (bytes 1..4) over bytes 5.., type, index, num, size, payload
        val dataSize = 9 + dataSize
        val bytes = ByteArray(dataSize)
        bytes[0] = 0x43
        bytes[5] = dataType.toByte()
        bytes[6] = index.toByte()
        bytes[7] = num.toByte()
        bytes[8] = this.dataSize.toByte()
        // Throws if packageData holds fewer bytes than the dataSize field.
        System.arraycopy(packageData, 0, bytes, 9, this.dataSize)
        val crcRange = bytes.copyOfRange(5, dataSize)
        val bytesOfCheck = getCRC32OfData(crcRange)
        System.arraycopy(bytesOfCheck, 0, bytes, 1, 4)
        Log.d(TAG, "BlePackageData:${HexUtil.formatHexString(bytes, true)}")
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "BlePackageData success.  data is:" + HexUtil.formatHexString(bytes, true))
        try {
            // The stored checksum is read little-endian and compared with CRC32 of bytes 5 through
            // the end of the payload.
            val check = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
            dataType = bytes[5].toUByte().toInt()
            index = bytes[6].toUByte().toInt()
            num = bytes[7].toUByte().toInt()
            dataSize = bytes[8].toUByte().toInt()
            data = bytes.copyOfRange(9, 9 + dataSize)
            val crcRange = bytes.copyOfRange(5, 9 + dataSize)
            isSuccess = CRC32.getCRC32(crcRange) == check
            // Completed only when the checksum matches and this packet's index equals the count,
            // e.g. index 3 with num 3.
            isCompleted = isSuccess && index == num

            isError = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun toString(): String {
        return "dataType = $dataType, index = $index, num = $num, size = $dataSize, data = ${HexUtil.formatHexString(data, true)}"
    }
}
