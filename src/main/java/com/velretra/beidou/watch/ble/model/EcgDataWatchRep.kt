/*
 * Requests ECG record info with 0x40 on the FLASH channel and decodes the watch's reply of at
 * least eleven bytes, starting with 0xC0, into an existence flag, a start address, a length and a
 * record number. For short or mismatched replies the fields keep their defaults and isError stays
 * true.
 */
package com.velretra.beidou.watch.ble.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 读取心电数据：watch->app
 */
class EcgDataWatchRep : IBleData() {


    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 192

    override var responseCode: Int? = null
    override var isError = true

    // 0表示不存在 1表示存在
    @get:JvmName("isExistValue")
    var isExist = -1
    /**
     * A property named isExist gets a JVM getter called isExist(), which would clash with this
     * function's signature, so the getter is renamed to isExistValue and both can exist side by
     * side.
     */
    fun isExist(): Int = isExist

    // 开始地址
    var startAddress = 0

    // 数据长度
    var length = -1

    // 编号
    var number = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        //[7-0]:	0x40
        return byteArrayOf(0x40.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size < 11) {
            return this
        }

        //[7-0]:	0xC0
        val code = (bytes[0].toInt() and 0xFF)
        if (code != 0xC0) {
            return this
        }

        isExist = (bytes[1].toInt() and 0xFF)
        // Both 32-bit fields are little-endian: C0 01 00 20 00 00 80 00 00 00 03 yields isExist 1,
        // startAddress 8192, length 128 and number 3.
        startAddress = ByteBuffer.wrap(bytes.copyOfRange(2, 6)).order(java.nio.ByteOrder.LITTLE_ENDIAN).int
        length = ByteBuffer.wrap(bytes.copyOfRange(6, 10)).order(java.nio.ByteOrder.LITTLE_ENDIAN).int
        number = (bytes[10].toInt() and 0xFF)
        isError = false

        return this
    }

    override fun toString(): String {
        return "isExist = $isExist(0:不存在；1：存在)," +
                "startAddress = $startAddress," +
                "length = $length," +
                "number = $number"
    }
}
