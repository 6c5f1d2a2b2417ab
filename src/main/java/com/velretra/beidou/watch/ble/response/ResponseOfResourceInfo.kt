/*
 * Holds the watch's resource info reply as raw little-endian byte arrays and decodes them only
 * when they are read. parseBleObject copies the 2-byte version, 4-byte address and 4-byte length
 * from a reply of 11 bytes or more. addressValue, version_2 and length_2 turn those arrays into
 * numbers on each access, and toString shows both the raw and decoded forms.
 */
package com.velretra.beidou.watch.ble.response

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 获取手表资源情况应答:
 * response(1字节), version(2字节), address(4字节), length(4字节), 小端
 */

class ResponseOfResourceInfo : IBleData() {
    val TAG="ResponseOfResourceInfo"
    override var responseCode: Int? = null
    override var requestCode: Int? = 0xaf
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    /**
     * The default is 0xaf as a signed byte. The request 0x2f and this requestCode are the same as
     * in the image and font reply.
     */
    var response: Byte = -0x51
    var version = ByteArray(2)
    private var address = ByteArray(4) //Resource content start address
    var length = ByteArray(4)
    override fun getBleBytes(deviceName: String) = byteArrayOf(0x2f)
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            Log.d(TAG,
                "Get resource version info success. [" + HexUtil.formatHexString(
                    bytes,
                    true
                ) + "]"
            )
            response = bytes[0]
            // A reply shorter than 11 bytes makes a later arraycopy throw, so earlier arrays may
            // already hold new bytes while later ones keep their old contents.
            try {
                System.arraycopy(bytes, 1, version, 0, 2)
                System.arraycopy(bytes, 3, address, 0, 4)
                System.arraycopy(bytes, 7, length, 0, 4)
                isError = false
            } catch (e: Exception) {
                e.printStackTrace()
                isError = true
            }
        }
        return this

    }

    val addressValue: Int
        get() = ByteBuffer.wrap(address).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
    // 0x7777 表示无版本, 返回0
    val version_2: Int
        get() {
            // The short is signed, so the stored bytes 00 80 decode to -32768.
            val ver = ByteBuffer.wrap(version).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get()
            return if (ver == 30583.toShort()) 0 else ver.toInt()
        }
    val length_2: Int
        get() = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()

    override fun toString(): String {
        // The size uses integer division, so a length of 1536 shows as 1 kb.
        return "ResponseOfBLeResourceInfo=(version=0x" + HexUtil.formatHexString(
            version
        ) + " version=" + version_2 + " " +
                ",address=0x" + HexUtil.formatHexString(
            address
        ) + " " +
                ",length=0x" + HexUtil.formatHexString(
            length
        ) + " size=(" + length_2 / 1024 + " kb)"
    }
}
