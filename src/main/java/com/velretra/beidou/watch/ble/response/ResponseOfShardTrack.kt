/*
 * Decodes the reply to the track storage address request 0x0b into four raw 4-byte arrays: flash
 * sector state, stored coordinate count, erase start and plan start. parseBleObject copies them
 * without a try block, so a reply shorter than 17 bytes throws out of the method. hasSpace and
 * toString read the arrays afterwards.
 */
package com.velretra.beidou.watch.ble.response

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * @Description: 获取轨迹存储地址应答(0x8b)
 * response(1字节), flash扇区状态(4字节), 已存储坐标数量(4字节), 擦除起始地址(4字节), 规划起始地址(4字节)
 */
class ResponseOfShardTrack : IBleData() {
    val TAG="ResponseOfShardTrack"
    companion object{
        /**
         * 擦除偏移量
         */
        const val ERASE_OFFSET = 0x3C000

        /**
         * 数据头长度
         */
        const val HEADER_SIZE = 139
    }

    override var responseCode: Int?=null
    /**
     * HEADER_SIZE is 139, which is 0x8b, the same value as the reply code in the default response
     * byte -117.
     */
    override var requestCode: Int?=HEADER_SIZE
    override var isError: Boolean=true
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    var response: Byte = -117
    var state = ByteArray(4) //flash扇区状态 0x01-有
    var trackNumber = ByteArray(4) //已存储坐标数量
    var addressErase = ByteArray(4) //擦除起始地址

    // 规划起始地址
    var addressNavigation = ByteArray(4)
    override fun getBleBytes(deviceName: String) = byteArrayOf(0x0b)
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG,
            "requestSharedTrackAddress806 onResult: " + HexUtil.formatHexString(
                bytes,
                true
            )
        )
        if (bytes.isNotEmpty()) {
            response = bytes[0]
            System.arraycopy(bytes, 1, state, 0, 4)
            System.arraycopy(bytes, 5, trackNumber, 0, 4)
            System.arraycopy(bytes, 9, addressErase, 0, 4)
            System.arraycopy(bytes, 13, addressNavigation, 0, 4)
        }
        // isError is cleared even for an empty reply, and in that case the arrays keep their
        // previous contents.
        isError = false
        return this

    }
    /**
     * Only the first byte of state is checked, and the other three are ignored.
     */
    fun hasSpace(): Boolean = state[0] == 0x01.toByte()

    override fun toString(): String {
        return ("TrackAddress[" + HexUtil.formatHexString(
            trackNumber
        ) + "]=("
                + "hasSpace=" + hasSpace()
                + ", addressErase=\"" + "0x" + HexUtil.formatHexString(
            addressErase
        ) + "\"" + ", addressNavigation=\"" + "0x" + HexUtil.formatHexString(
            addressNavigation
        ) + "\")")
    }
}
