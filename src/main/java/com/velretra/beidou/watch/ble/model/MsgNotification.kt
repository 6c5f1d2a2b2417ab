/*
 * Builds a fixed 256-byte UART frame that carries a phone notification to the watch. The frame
 * holds a 4-byte header and a CRC slot at bytes 4..7, then the type, a timestamp and the
 * GBK-encoded title, subtitle and message at fixed offsets. Text longer than its slot is cut to
 * fit, and the CRC over the frame body is written last. The reply is not inspected; parseBleObject
 * just clears isError.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.common.utils.DateUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Date

class MsgNotification (
    val msgType:Int,
    val title:String,
    val subtitle:String,
    val message:String,
    override var requestCode: Int? = null,
    override var responseCode: Int? = null,
    override var isError:Boolean = false
        ) : IBleData() {

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        val data = ByteArray(256)
        data[0] = 0xA5.toByte()
        data[1] = 0x3D.toByte()
        data[2] = 0x02.toByte()
        data[3] = 0x00.toByte()

        data[8] = msgType.toByte()

        // The 15-character timestamp fills bytes 9..23.
        val dateTime = DateUtils.getTimeText("yyyyMMdd'T'HHmmss", Date())
        val dateTimeByteArray = buildByteArray(dateTime)
        System.arraycopy(dateTimeByteArray, 0, data, 9, dateTimeByteArray.size)

        val titleByteArray = buildByteArray(title)
        // Slots are title 25..88, subtitle 89..120 and message 121..216; for example, a 100-byte
        // message keeps its first 96 bytes.
        System.arraycopy(titleByteArray, 0, data, 25, getMaxSize(64, titleByteArray))

        val subtitleByteArray = buildByteArray(subtitle)
        System.arraycopy(subtitleByteArray, 0, data, 89, getMaxSize(32, subtitleByteArray))

        val messageByteArray = buildByteArray(message)
        System.arraycopy(messageByteArray, 0, data, 121, getMaxSize(96, messageByteArray))

        // The length is written as decimal text of the full encoded message, counted before
        // truncation, starting at byte 217.
        val messageSizeByteArray = buildByteArray(messageByteArray.size.toString())
        System.arraycopy(messageSizeByteArray, 0, data, 217, messageSizeByteArray.size)

        // Must run after every field is written, because it covers bytes 8..220 and stores the
        // result in bytes 4..7.
        calculateCRC32(213, data);
        return data
    }

    private fun buildByteArray(content:String):ByteArray{
        val charset = Charset.forName("gbk")
        val byteArray = content.toByteArray(charset)
        // Returns the GBK bytes unchanged; setting the order does not reorder them.
        return ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).array()
    }

    private fun getMaxSize(maxSize: Int, target: ByteArray): Int {
        if (target.size <= maxSize) {
            return target.size
        } else {
            return maxSize
        }
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    override fun toString(): String {
        return "MsgNotification(msgType=$msgType, title='$title', subtitle='$subtitle', message='$message')"
    }
}
