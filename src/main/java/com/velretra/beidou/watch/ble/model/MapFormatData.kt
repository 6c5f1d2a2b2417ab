/*
 * Sends the one-byte map-format command 0x37 over the FLASH channel and reads the watch's answer.
 * A reply starting with 0xB7 clears isError, and its second byte tells whether the format
 * succeeded.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil

class MapFormatData : IBleData() {
    override var requestCode: Int? = 0xB7
    override var isError: Boolean = true
    override var responseCode: Int? = null
    val TAG = "MapFormatData"

    var isSuccess: Boolean = false

    override fun getBleBytes(deviceName: String): ByteArray {
        Log.d(TAG, "地图格式化")
        return byteArrayOf(0x37)
    }
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "MapFormatData success.  data is:" + HexUtil.formatHexString(bytes, true))
        if (bytes.size >= 2) {
            val index = bytes[0].toInt() and 0xFF
            if(index == 0xB7) {
                isError = false
                // Only a status byte of 0 counts as success; shorter replies or other leading
                // bytes leave isError true and isSuccess false.
                isSuccess = (bytes[1].toInt() and 0xFF)  == 0x00
            }
        }
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }
}
