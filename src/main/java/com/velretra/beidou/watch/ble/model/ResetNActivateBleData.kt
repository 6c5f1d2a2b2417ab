/*
 * Sends the one-byte opcode 37 and judges success from the first reply byte only. Any reply clears
 * isError.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

class ResetNActivateBleData  : IBleData() {

    val TAG: String = "ResetNActivateBleData"

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 166

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var isSuccess:Boolean = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(37)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG,"finishDFU success.  data is:" + HexUtil.formatHexString(bytes, true))
        isError = false
        // Byte is signed, so 0xA5 reads as -91. No status byte is examined.
        isSuccess = bytes[0].toInt() == -91 //0xa5 165
        return this
    }
}
