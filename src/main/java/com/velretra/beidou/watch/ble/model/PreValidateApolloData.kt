/*
 * Sends the one-byte opcode 40 and stores the reply's status word in error. The first reply byte
 * is not checked.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

class PreValidateApolloData : IBleData() {

    val TAG: String = "PreValidateApolloData"

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 168

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var error = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(40)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(
            TAG,
            "apolloPreValidate success.  data is:" + HexUtil.formatHexString(
                bytes,
                true
            )
        )
        // Needs at least five reply bytes. Bytes 1 to 4 form a little-endian int, so 00 01 00 00
        // gives 256.
        error = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).int
        isError = false
        return this
    }
}
