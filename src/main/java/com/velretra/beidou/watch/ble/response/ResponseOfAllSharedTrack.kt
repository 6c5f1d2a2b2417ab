/*
 * Parses the watch's reply listing ten shared-track slots into SharedTrackData entries and reports
 * whether any free slot exists. parseBleObject walks a fixed layout with a running offset, and
 * getTrackAddressToDown then picks the first free slot for a download.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import kotlin.experimental.and

/**
 * @Description: 获取共享轨迹列表
 */
class ResponseOfAllSharedTrack : IBleData() {

    override val type: BleChannelType
        get() = BleChannelType.FLASH
    override var responseCode: Int? = null

    override var requestCode: Int? = 0x7A

    var isFull = true //是否共享轨迹已满 即是否从底层读取不到 未使用的轨迹

    var trackList = ArrayList<SharedTrackData>() //所有轨迹

    /**
     * Sends the single byte 11 whatever the device name.
     */
    override fun getBleBytes(deviceName: String) = byteArrayOf(11)

    override var isError = true

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        trackList.clear()
        // 215 = 1 skipped byte + 4 length bytes + 10 slots of 21 bytes (flag, 16-byte name, 4-byte
        // address); shorter input leaves the list empty and isError unchanged.
        if (bytes.size < 215) return this
        var i = 1
        //4个字节长度
        val length = ByteBuffer.wrap(bytes.copyOfRange(i, i + 4))
            .order(ByteOrder.LITTLE_ENDIAN)
            .int
        i += 4

        // 加载十条路径信息
        repeat(10) { num ->
            //bytes[i] &0xff = 0 为有效
            val isValid: Boolean = (bytes[i] and 0xFF.toByte()) == 0x00.toByte()
            //16个字节路径名称
            i += 1
            val fileName = String(
                bytes = bytes.copyOfRange(
                    fromIndex = i,
                    toIndex = i + 16
                ).let {
                    // Keeps the bytes before the first zero; with no zero, all 16 bytes are kept.
                    it.copyOfRange(fromIndex = 0, toIndex = it.indexOf(0).let { end -> if (end < 0) it.size else end })
                },
                charset = Charset.forName("gbk")
            )
            i += 16
            //四个字节路径地址
            val address =
                ByteBuffer.wrap(bytes.copyOfRange(fromIndex = i, toIndex = i + 4)).order(
                    ByteOrder.LITTLE_ENDIAN
                ).int
            i += 4
            // The single length read before the slots is stored as size in every entry; slot n's
            // flag sits at offset 5 + 21n, so slot 9's address ends at byte 214.
            trackList += SharedTrackData(num, isValid, fileName, length, address)
            if (isValid) {
                isFull = false
            }
        }
        isError = false
        return this
    }

    /*** 找到一条空地址用作下载 */
    fun getTrackAddressToDown() = trackList.find { it.isValid }

    data class SharedTrackData(
        var number: Int,
        var isValid: Boolean,
        var name: String,
        var size: Int,
        var address: Int
    )
}
