/*
 * Decodes the watch's image and font resource reply. getBleBytes sends 0x2f, and parseBleObject
 * reads versions, addresses and a batch number from the reply. isUpgradeImg and isUpgradeFont then
 * compare the decoded values. The fields hold whatever the last parse wrote, so the checks mean
 * something only after a parse that left isError false.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ResponseOfImageFontInfo : IBleData() {

    //0xaf
    var response: Byte = -0x51
    override var responseCode: Int? = null
    override var requestCode: Int? = 0xaf
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    var imgVersion = 0 //Image版本
    var imgNeedVersion = 0 //Image需要传版本
    var imgAddress = 0 //Image地址
    var fontVersion = 0 //Font版本
    var fontNeedVersion = 0 //Font需要传版本
    var fontAddress = 0 //Font地址
    var batch = "" //批次号, 由4个无符号字节拼接
    override fun getBleBytes(deviceName: String) = byteArrayOf(0x2f)
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        if (bytes.isNotEmpty()) {
            response = bytes[0]
            // The layout is the code at 0, six little-endian ints at 1..24, and the batch bytes at
            // 25..28, 29 bytes in all. A shorter reply throws, so later fields keep their old
            // values and isError is set.
            try {
                imgVersion = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
                imgNeedVersion = ByteBuffer.wrap(bytes.copyOfRange(5, 9)).order(ByteOrder.LITTLE_ENDIAN).int
                imgAddress = ByteBuffer.wrap(bytes.copyOfRange(9, 13)).order(ByteOrder.LITTLE_ENDIAN).int
                fontVersion = ByteBuffer.wrap(bytes.copyOfRange(13, 17)).order(ByteOrder.LITTLE_ENDIAN).int
                fontNeedVersion = ByteBuffer.wrap(bytes.copyOfRange(17, 21)).order(ByteOrder.LITTLE_ENDIAN).int
                fontAddress=ByteBuffer.wrap(bytes.copyOfRange(21, 25)).order(ByteOrder.LITTLE_ENDIAN).int
                // The four bytes are printed as decimals joined with no separator, so the bytes 1,
                // 10, 0, 2 give "11002". Different byte sets can therefore produce the same
                // string.
                batch=String.format(
                    "%d%d%d%d",
                    bytes[25].toUnsignedInt(),
                    bytes[26].toUnsignedInt(),
                    bytes[27].toUnsignedInt(),
                    bytes[28].toUnsignedInt()
                )
                // This line is reached only after all 29 bytes have been read, so every field here
                // came from this reply.
                isError = false
            } catch (e: Exception) {
                e.printStackTrace()
                isError = true
            }
        }

        return this

    }

    override fun toString(): String {
        return "imgVersion=$imgVersion,imgNeedVersion=$imgNeedVersion,imgAddress=$imgAddress," +
                "fontVersion=$fontVersion,fontNeedVersion=$fontNeedVersion,fontAddress=$fontAddress,batch=$batch"
    }

    /**
     * True whenever the two versions differ, in either direction, not only when the stored version
     * is lower.
     */
    val isUpgradeImg get() = imgVersion != imgNeedVersion
    val isUpgradeFont get() = fontVersion != fontNeedVersion
}
