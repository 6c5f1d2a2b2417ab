/*
 * Decodes a caffeine report from the watch: a 17-byte header of little-endian fields, then a count
 * byte and that many 2-byte trend values. isError turns false only when the full trend block is
 * present. getBleBytes returns an empty array, so this type only carries incoming data.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CaffeineRespInfo : IBleData() {
    val TAG = "CaffeineRespInfo"

    override var requestCode: Int? = 0x35
    var suggestionType: Int = 0
    var acceptableIntake: Int = 0
    var totalIntake: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var caffeineThreshold: Int = 0
    var effectiveLength: Int = 0

    override var responseCode: Int? = null
    override var isError: Boolean = true

    var trendOfCaffeine: ArrayList<Int> = arrayListOf()
    override val type: BleChannelType
        get() = BleChannelType.UART

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Input shorter than the header returns with isError still true.
        if (bytes.size < 17) {
            return this
        }
        // The header holds three unsigned shorts at 0, 2 and 4, two signed ints at 6 and 10, an
        // unsigned short at 14 and a count byte at 16.
        suggestionType =
            ByteBuffer.wrap(bytes.copyOfRange(0, 2)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
                .toInt()

        acceptableIntake =
            ByteBuffer.wrap(bytes.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
                .toInt()

        totalIntake =
            ByteBuffer.wrap(bytes.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
                .toInt()

        // The int is read as signed and widened to Long. The product fits in a Long, so
        // multiplying and dividing by 600 leaves the value unchanged.
        startTime =
            ByteBuffer.wrap(bytes.copyOfRange(6, 10)).order(ByteOrder.LITTLE_ENDIAN).int.toLong() * 600 / 600

        endTime =
            ByteBuffer.wrap(bytes.copyOfRange(10, 14)).order(ByteOrder.LITTLE_ENDIAN).int.toLong() * 600 / 600

        caffeineThreshold =
            ByteBuffer.wrap(bytes.copyOfRange(14, 16)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
                .toInt()

        // The count is one unsigned byte, so it ranges from 0 to 255 trend entries.
        effectiveLength = toUnsignedInt(bytes[16])
        // For example, effectiveLength 10 needs 37 bytes. A shorter reply keeps the header fields
        // filled, but the trend stays empty and isError stays true.
        if (bytes.size < 17 + effectiveLength * 2) {
            return this
        }

        // Entries are appended to trendOfCaffeine, which is not cleared first.
        for (i in 0 until effectiveLength) {
            val trend =
                ByteBuffer.wrap(bytes.copyOfRange(17 + i * 2, 17 + i * 2 + 2)).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
            trendOfCaffeine.add(trend)
        }
        isError = false
        return this
    }

    override fun toString(): String {
        return "suggestionType=$suggestionType,acceptableIntake=$acceptableIntake,totalIntake=$totalIntake,startTime=$startTime" +
                ",endTime=$endTime,caffeineThreshold=$caffeineThreshold,effectiveLength=$effectiveLength,trendOfCaffeine=$trendOfCaffeine"
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

}
