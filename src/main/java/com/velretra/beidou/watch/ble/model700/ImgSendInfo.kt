/*
 * Builds the 140-byte UART payload for request code 30, which describes one image before its
 * transfer. The layout is two 16-bit fields, then the size and CRC as little-endian 32-bit ints,
 * then the UTF-8 name zero-padded to 128 bytes. Any reply counts as success.
 */
package com.velretra.beidou.watch.ble.model700

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.getByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ImgSendInfo(
    var num: Int,
    var count: Int,
    var imgSize: Int,
    var imgCrc: Int,
    var imgName: String
) : IBleData() {
    companion object {
        val TAG: String = ImgSendInfo::class.java.simpleName
    }

    override var requestCode: Int? = 30
    override var responseCode: Int? = null
    /**
     * Starts true and only parseBleObject clears it, so a request that never gets a reply stays
     * marked as failed.
     */
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART


    /**
     * @param [0-1] 图片总数目
     * @param [2-3] 图片下标，(从0开始)
     * @param [4-7] 图片文件大小，字节
     * @param [8-11] 图片文件校验码， Crc32
     * @param [12-139] 图片名称，FAT文件系统，123456.JPG
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        // The 4 bytes are for the two shorts, the 8 are for size and CRC, and the 128 are for the
        // name. A new ByteArray is zero-filled, so unused name bytes remain 0.
        val byteArray = ByteArray(4 + 8 + 128)
        // num is cut to 16 bits and its two bytes from getByteArray fill offsets 0 and 1. count
        // fills offsets 2 and 3 the same way.
        byteArray[0] = num.toShort().getByteArray()[0]
        byteArray[1] = num.toShort().getByteArray()[1]
        byteArray[2] = count.toShort().getByteArray()[0]
        byteArray[3] = count.toShort().getByteArray()[1]
        // For example, imgSize 1000 (0x3E8) is written as E8 03 00 00.
        val imgSizeArray =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(imgSize).array()
        System.arraycopy(imgSizeArray, 0, byteArray, 4, imgSizeArray.size)
        val imgCrcArray =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(imgCrc).array()
        System.arraycopy(imgCrcArray, 0, byteArray, 8, imgCrcArray.size)
        val imgNameArray = imgName.toByteArray(Charsets.UTF_8)
        // A name longer than 128 UTF-8 bytes makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(imgNameArray, 0, byteArray, 12, imgNameArray.size)

        Log.e(TAG, "发送图片信息:" + HexUtil.formatHexString(byteArray, true))

        return byteArray
    }

    /**
     * The reply content is ignored.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
