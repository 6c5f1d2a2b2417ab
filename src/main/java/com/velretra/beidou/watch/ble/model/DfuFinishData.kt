/*
 * Sends the one-byte 0x25 command on the FLASH channel and records whether the reply starts with
 * 0xA6.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil

class DfuFinishData : IBleData() {

    val TAG = "DfuFinishData"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 166

    override var responseCode: Int? = null
    override var isError = true

    // 是否成功
    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        // [7-0]:	0x25
        return byteArrayOf(0x25)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "bleResetNActivate success.  data is:" + HexUtil.formatHexString(bytes, true))

        // Every call clears isError whatever the bytes are, and success rests only on the first
        // byte being 0xA6 (166).
        isError = false
        isSuccess = bytes[0] == 0xA6.toByte()

        return this
    }
}
