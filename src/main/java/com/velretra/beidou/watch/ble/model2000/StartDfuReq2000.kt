/*
 * Builds a start-upgrade request whose layout depends on the device name. A name containing TA2000
 * gets 5 bytes: the dataType byte, then count as a little-endian int. Names containing TA700,
 * TA3000 or TA3700 get the same 5 bytes followed by 4 bytes parsed from the version string, 9
 * bytes in total. Any other name gets an empty array. The reply content is ignored, and
 * parseBleObject only clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import android.util.Log

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

class StartDfuReq2000(var dataType: Int = 0x0, var count: Int = 0, var version: String = "") :
    IBleData() {
    companion object {
        val TAG = "StartDfuReq2000"

        /**
         * These code constants run 0x00 through 0x09 and are not referenced by getBleBytes, which
         * writes whatever dataType holds.
         */
        val appCmd = 0x00
        val bleCmd = 0x01
        val wifiCmd = 0x02
        val imgCmd = 0x03
        val fontCmd = 0x04
        val gnssCmd = 0x05
        val mp3Cmd = 0x06
        val mp4Cmd = 0x07
        val nfcCmd = 0x08
        val musicCmd = 0x09

    }

    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART

    override var requestCode: Int? = null
    override var responseCode: Int? = null

    override fun getBleBytes(deviceName: String): ByteArray {
        // The TA2000 check runs first, so a name containing both TA2000 and one of the other model
        // strings takes this 5-byte path.
        if (deviceName.contains("TA2000")) {
            val buffer = ByteArray(Int.SIZE_BYTES + 1)
            buffer[0] = dataType.toByte()
            val recordIndexByte = ByteBuffer.allocate(Int.SIZE_BYTES).order(
                ByteOrder.LITTLE_ENDIAN
            ).putInt(count).array()
            System.arraycopy(recordIndexByte, 0, buffer, 1, recordIndexByte.size)
            val logTag = "2000开始固件升级"
            Log.d(TAG, "${logTag}：${HexUtil.formatHexString(buffer, true)}")
            return buffer
        } else if (deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains(
                "TA3700"
            )) {
            // The version is parsed before the buffer is built, so a malformed version throws here
            // and no bytes are returned.
            val versionBytes = stringToBytes(version)
            // type (1) + count (4) + version (4)
            val buffer = ByteArray(1 + Int.SIZE_BYTES + 4)
            buffer[0] = dataType.toByte()
            var recordIndexByte = ByteBuffer.allocate(Int.SIZE_BYTES).order(
                ByteOrder.LITTLE_ENDIAN
            ).putInt(count).array()
            System.arraycopy(recordIndexByte, 0, buffer, 1, recordIndexByte.size)
            recordIndexByte = versionBytes
            System.arraycopy(recordIndexByte, 0, buffer, 1 + Int.SIZE_BYTES, recordIndexByte.size)
            val logTag = "700开始固件升级"

            Log.d(TAG, "${logTag}：${HexUtil.formatHexString(buffer, true)}")
            return buffer
        }

        // An unmatched device name yields an empty array rather than an exception.
        return ByteArray(0)
    }


    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    private fun stringToBytes(version: String): ByteArray {
        val index1 = version.indexOf(".")
        val index2 = version.indexOf(".", index1 + 1)
        var index3 = version.indexOf("B", index2)
        if (index3 < 0) {
            index3 = version.indexOf(".", index2 + 1)
        }

        val bytes = ByteArray(4)
        // Each part is masked to 8 bits, so 300 would be stored as 44.
        bytes[0] = (version.substring(1, index1).toInt() and 0XFF).toByte()

        bytes[1] = (version.substring(index1 + 1, index2).toInt() and 0XFF).toByte()

        bytes[2] = (version.substring(index2 + 1, index3).toInt() and 0XFF).toByte()

        bytes[3] = (version.substring(index3 + 1).toInt() and 0XFF).toByte()

        return bytes
    }
}
