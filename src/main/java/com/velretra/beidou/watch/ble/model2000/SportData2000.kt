/*
 * Builds a fixed 9-byte UART request and keeps the reply as raw bytes. getBleBytes writes index
 * and then sunIndex as little-endian 4-byte ints, followed by one dataType byte. parseBleObject
 * does not decode the reply: it stores the bytes in dataArray and clears isError, which stays true
 * until a reply has been handled.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SportData2000(var index: Int, var sunIndex: Int, var dataType: Int) : IBleData() {
    val TAG = "SportData2000"
    var dataArray = ByteArray(0)
    override var responseCode: Int? = null
    override var requestCode: Int? = 0x03
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        val buffer = ByteArray(9)
        val recordIndexByte =
            ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(index).array()
        System.arraycopy(recordIndexByte, 0, buffer, 0, recordIndexByte.size)
        val recordIndexByte2 = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(sunIndex).array()
        System.arraycopy(recordIndexByte2, 0, buffer, Int.SIZE_BYTES, recordIndexByte2.size)

        // Only the low 8 bits of dataType are kept. For example, index=1, sunIndex=2 and
        // dataType=3 give 01 00 00 00 02 00 00 00 03.
        buffer[8] = dataType.toByte()
        return buffer
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        dataArray = bytes
        isError = false

        return this
    }


}
