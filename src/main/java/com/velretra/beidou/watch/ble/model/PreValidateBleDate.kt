/*
 * Sends the one-byte opcode 35. parseBleObject clears isError and stores reply bytes 1 to 4, read
 * little-endian, in error.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

class PreValidateBleDate : IBleData() {

    val TAG: String = "PreValidateDate"

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 163

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var error = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(35)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "blePreValidate success.  data is:" + HexUtil.formatHexString(bytes, true))
        isError = false
        // Reply byte 0 is not compared with requestCode, and any reply of five or more bytes is
        // accepted.
        error = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
        return this
    }


}
