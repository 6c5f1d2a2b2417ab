/*
 * Sends the single command byte 69 over the FLASH channel. From a reply of at least two bytes
 * whose first byte echoes requestCode, it takes the second byte as status and clears isError.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * 查询手表表盘状态
 */
class WatchPageRequestData : IBleData() {

    val TAG = "WatchPageRequestData"

    override var requestCode: Int? = 69
    override var isError: Boolean = true
    override var responseCode: Int? = null

    /**
     * 手表表盘状态，未取得时为-1
     */
    var status: Int = -1

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
                69.toByte() //命令码
        )
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "判断手表表盘状态.  data is:${HexUtil.formatHexString(bytes, true)}")
        // Shorter replies leave isError true and status unchanged.
        if (bytes.size < 2) return this
        val callback = bytes[0].toInt() and 0xFF //回调码
        requestCode?.let { requestCode ->
            when (callback) {
                requestCode -> {
                    isError = false
                    // The byte is masked to unsigned, so a reply of [0x45, 0xC8] sets status to
                    // 200.
                    status = bytes[1].toInt() and 0xFF //状态码
                }
            }

        }

        return this
    }


}
