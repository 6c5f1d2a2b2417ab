/*
 * Base class for the watch's BLE request and reply objects. A subclass builds the outgoing bytes
 * in getBleBytes, and parseBleObject receives the reply; isError stays true until a parse accepts
 * that reply. The class also packs CRC32 values as four little-endian bytes, either returning them
 * or writing them into a frame's bytes 4..7.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.beidou.watch.ble.util.CRC32
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class IBleData : IBleDataInterface {
    override fun getBleBytes(deviceName: String): ByteArray {
        return ByteArray(0)
    }

    override var requestCode: Int? = null
    override var responseCode: Int? =null
    /**
     * Starts true, so a request counts as failed unless a subclass's parse clears it.
     */
    override var isError: Boolean = true
    override var isWaitResponse: Boolean = true
    override var timeout: Long = 3000L
    var needCheck: Boolean = true

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun checkValid(): Boolean {
        return super.checkValid()
    }

    fun getCRC32OfData(data: ByteArray): ByteArray {
        // Wrapping and ordering the buffer leaves the bytes unchanged, so the CRC covers all of
        // data as given.
        val crc32 = CRC32.getCRC32(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).array())
        val crc32Value = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(crc32).array()
        return crc32Value
    }

    /**
     * 计算从第8字节之后crcDataSize长度数据的CRC32，写入data[4..7]
     */
    fun calculateCRC32(crcDataSize: Int, data: ByteArray) {
        // Data must hold at least 8 + crcDataSize bytes, or arraycopy throws; MsgNotification
        // passes 213, which covers bytes 8..220.
        val copy = ByteArray(crcDataSize)

        System.arraycopy(data, 8, copy, 0, copy.size)
        val crc32 = CRC32.getCRC32(copy)
        val crc32Value = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(crc32).array()

        // 放入前面
        data[4] = crc32Value[0]
        data[5] = crc32Value[1]
        data[6] = crc32Value[2]
        data[7] = crc32Value[3]
    }

}

/** A reply byte read as unsigned, 0..255. */
fun Byte.toPositiveInt(): Int = toUnsignedInt()
