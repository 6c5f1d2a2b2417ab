package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * Answers the watch's find-phone request with a fixed 5-byte frame: 0x93, 0x03 and three zero
 * bytes. The frame is logged at error level before it is returned. Replies are not parsed, so
 * isError keeps its initial value of true.
 */
class BleFindPhoneResponse : IBleData() {
    val TAG = "BleFindPhoneResponse"

    override val type: BleChannelType get() {
        return BleChannelType.CONTROL
    }

    override var requestCode: Int? = null

    override var responseCode: Int? = null

    override var isError: Boolean = true


    @Override
    override fun getBleBytes(deviceName: String): ByteArray {
        val byteArray = byteArrayOf(0x93.toByte(), 0x03, 0, 0, 0)
        val textToByteArray = HexUtil.formatHexString(byteArray)
        Log.e(TAG, textToByteArray.toString())
        return byteArray
    }


    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
