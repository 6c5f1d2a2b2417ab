/*
 * Builds a post-validation request for a flash region and reads a 32-bit status word from the
 * reply. getBleBytes packs opcode 41, the start address, the size and the CRC. parseBleObject
 * stores the status in error, clears isError and returns this.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray

import java.nio.ByteBuffer
import java.nio.ByteOrder

class PostValidateApolloData(
    var startAddress: ByteArray,
    var size: Int,
    var crc: ByteArray,
    var device: BaseDeviceInfo?
) : IBleData() {

    val TAG: String = "PostValidateApolloData"

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 169

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var error = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        // The buffer is currentMTU bytes long, so the packet is zero-padded to that length. device
        // must be a Watch900 or the cast throws, and the MTU must hold every field or put throws.
        val byteBuffer = ByteBuffer.allocate((device as Watch900).currentMTU)
        val array = byteBuffer
            .put(41.toByte())
            .put(startAddress)
            .put(size.toBinaryByteArray())
            .put(crc)
            .array()
        Log.d(TAG, "PostValidateApolloData:" + HexUtil.formatHexString(array, true))
        return array
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(
            TAG,
            "apolloPostValidate success.  data is:" + HexUtil.formatHexString(
                bytes,
                true
            )
        )
        // Reply bytes 1 to 4 are read little-endian, so 01 00 00 00 gives error 1. A reply of
        // fewer than five bytes makes copyOfRange throw.
        error = ByteBuffer
            .wrap(bytes.copyOfRange(1, 5))
            .order(ByteOrder.LITTLE_ENDIAN)
            .int
        isError = false
        return this
    }
}
