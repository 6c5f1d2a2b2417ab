/*
 * Builds the post-validation request with opcode 36 in a fixed 13-byte packet. It then reads a
 * little-endian status word from reply bytes 1 to 4 into error.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray

import java.nio.ByteBuffer
import java.nio.ByteOrder

class PostValidateBleData(var startAddress: ByteArray, var size: Int, var crc: ByteArray) :
    IBleData() {

    val TAG: String = "PostValidateData"
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    override var requestCode: Int? = 164
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var error = 0
    override fun getBleBytes(deviceName: String): ByteArray {
        // Opcode, start address, size bytes and CRC must total at most 13 bytes or put throws. A
        // smaller total leaves trailing zero bytes in the packet.
        val array = ByteBuffer.allocate(13)
            .put(36.toByte())
            .put(startAddress)
            .put(size.toBinaryByteArray())
            .put(crc)
            .array()

        Log.d(TAG, "blePostValidate: " + HexUtil.formatDecString(array))
        return array
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "blePostValidate success.  data is:" + HexUtil.formatHexString(bytes, true))
        isError = false
        // Reply byte 0 is not compared with requestCode, and any reply of five or more bytes is
        // accepted.
        error =
            ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
        return this
    }


}
