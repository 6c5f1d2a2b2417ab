/*
 * Sends the one-byte opcode 52. It accepts a reply only if the first byte equals requestCode 180;
 * the second byte is then a status where 0 means success.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

class RestartData : IBleData() {
    override val type: BleChannelType
        get() = BleChannelType.FLASH
    val TAG: String = "RestartData"

    override var requestCode: Int? = 180

    override var responseCode: Int? = null

    override var isError: Boolean = true
    var isSuccess: Boolean = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(52)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "RestartData success.data is:" + HexUtil.formatHexString(bytes, true))
        // A reply of fewer than two bytes returns with isError still true and isSuccess false.
        if (bytes.size < 2) {
            return this
        }
        // toUByte keeps 0xB4 as 180 rather than -76, so it can match requestCode.
        val tag = bytes[0].toUByte().toInt()
        if (tag == requestCode){
            isError = false
            isSuccess =  bytes[1].toUnsignedInt() == 0
        }
        return this
    }
}
