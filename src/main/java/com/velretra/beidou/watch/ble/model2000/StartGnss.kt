/*
 * Builds a UART request with request code 0x11 from dataType, count and, for some devices,
 * timestamp. Names containing TA2000 or TA700 get 5 bytes: the type byte and count as a
 * little-endian int. Every other name, including an empty one, gets 9 bytes with timestamp
 * appended. The reply is not decoded.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

import java.nio.ByteBuffer
import java.nio.ByteOrder

class StartGnss(
    var dataType: Int = 0x0, var count: Int = 0, var timestamp: Int = 0
) :
    IBleData() {
    val TAG="StartGnss"
    override var isError: Boolean = true
    override val type: BleChannelType
        get() =BleChannelType.UART

    override var requestCode: Int? = 0x11
    override var responseCode: Int? = null

    override fun getBleBytes(deviceName: String): ByteArray {
        // TA7000 or TA3700 also contain neither string exactly as written, so only names with
        // these substrings skip the timestamp.
        if (deviceName.contains("TA2000") || deviceName.contains("TA700")) {
            val buffer = ByteArray( 1 + Int.SIZE_BYTES)
            buffer[0] = dataType.toByte()
            val recordIndexByte = ByteBuffer.allocate(Int.SIZE_BYTES).order(
                ByteOrder.LITTLE_ENDIAN
            ).putInt(count).array()
            System.arraycopy(recordIndexByte, 0, buffer, 1, recordIndexByte.size)
            return buffer
        } else {
            // For example, dataType=1, count=2 and timestamp=100 give 01 02 00 00 00 64 00 00 00,
            // with the timestamp starting at offset 5.
            val buffer = ByteArray(1 + Int.SIZE_BYTES + Int.SIZE_BYTES)
            buffer[0] = dataType.toByte()
            var recordIndexByte = ByteBuffer.allocate(Int.SIZE_BYTES).order(
                ByteOrder.LITTLE_ENDIAN
            ).putInt(count).array()
            System.arraycopy(recordIndexByte, 0, buffer, 1, recordIndexByte.size)
            recordIndexByte = ByteBuffer.allocate(Int.SIZE_BYTES).order(
                ByteOrder.LITTLE_ENDIAN
            ).putInt(timestamp).array()
            System.arraycopy(
                recordIndexByte,
                0,
                buffer,
                1 + Int.SIZE_BYTES,
                recordIndexByte.size
            )
            return buffer
        }

    }


    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
