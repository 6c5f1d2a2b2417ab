/*
 * Parses a status reply and never sends anything, since getBleBytes returns an empty array. Byte 0
 * is a result code where zero means success. Replies of 9 to 136 bytes also carry a little-endian
 * 16-bit num and count and a big-endian 32-bit version. Replies of 137 bytes or more add a
 * 128-byte name, read up to its first zero byte and stripped of control characters.
 */
package com.velretra.beidou.watch.ble.model2000

import android.util.Log

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.helper.removeControlChars
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BleStatus2000 : IBleData() {
    companion object {
        val TAG: String = BleStatus2000::class.java.simpleName
    }

    override val type: BleChannelType = BleChannelType.UART
    override var requestCode: Int? = null
    override var responseCode: Int? = null

    override var isError: Boolean = true

    var num: Int = 0
    var count: Int = 0
    var version: Long = 0L
    var imgName: String = ""

    /**
     * 解析蓝牙设备回复的数据
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(
            TAG, "Get BleStatus success." +
                    "Data is:${HexUtil.formatHexString(bytes, true)}"
        )
        // Empty input leaves isError as it was, true on a fresh object.
        if (bytes.isEmpty()) {
            return this
        }
        // 模块回复;成功时返回值为0，如出现错误会返回非0
        isError = bytes[0].toUnsignedInt() != 0

        // The two ranges do not overlap, so each reply fills the header fields once; a reply of 2
        // to 8 bytes sets only isError.
        if (bytes.size in 9..136) {
            //分包的包序号，小端序。
            num = ByteBuffer.wrap(bytes.copyOfRange(1, 3))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short.toUShort().toInt()
            count = ByteBuffer.wrap(bytes.copyOfRange(3, 5))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short.toUShort().toInt()
            // Unlike num and count, version is big-endian: bytes 00 00 01 02 give 258, and toUInt
            // keeps values above 2^31 positive in the Long.
            version = ByteBuffer.wrap(bytes.copyOfRange(5, 9))
                .order(ByteOrder.BIG_ENDIAN)
                .int.toUInt().toLong()
        }
        // Bytes past index 136 are ignored.
        if (bytes.size >= 137) {
            //分包的包序号，小端序。
            num = ByteBuffer.wrap(bytes.copyOfRange(1, 3))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short.toUShort().toInt()
            count = ByteBuffer.wrap(bytes.copyOfRange(3, 5))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short.toUShort().toInt()
            version = ByteBuffer.wrap(bytes.copyOfRange(5, 9))
                .order(ByteOrder.BIG_ENDIAN)
                .int.toUInt().toLong()

            // 128bytes的名称字符串
            val names = bytes.copyOfRange(9, 137)
            // 找到第一个空字节（\0）的位置
            val endIndex = names.indexOfFirst { it == 0.toByte() }
            // 如果找到空字节，截取到空字节位置，否则使用整个数组
            val nameBytes = if (endIndex != -1) names.sliceArray(0 until endIndex) else names

            // 转换为字符串并过滤控制字符
            imgName = String(nameBytes, Charsets.UTF_8).removeControlChars()
        }
        return this
    }


    override fun getBleBytes(deviceName: String): ByteArray {
        return ByteArray(0)
    }

    override fun toString(): String {
        // Only requestCode and isError are shown; the parsed num, count, version and imgName are
        // left out.
        return "BleStatus2000 : requestCode=${requestCode},isError=${isError}(false:成功，true:失败)"
    }

}
