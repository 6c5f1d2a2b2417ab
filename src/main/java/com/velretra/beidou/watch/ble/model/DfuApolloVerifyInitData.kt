/*
 * Sends a single-byte request and checks that the reply echoes requestCode 0xa8, which is the sent
 * 0x28 with its high bit set. The echo must be followed by a status byte.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt

class DfuApolloVerifyInitData : IBleData() {
    override var responseCode: Int? = null
    override var requestCode: Int? = 0xa8
    override var isError = true
    val TAG = "DfuApolloVerifyInitData"

    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x28.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "dfuFail success.  data is:" + HexUtil.formatHexString(bytes, true))
        if (bytes.size >= 2) {
            // Masked to 0..255 so a negative byte can equal 0xa8; status 0 means success, and any
            // other value leaves isSuccess false.
            val rsp = bytes[0].toInt().and(0xFF)
            if (rsp == requestCode) {
                isError = false
                isSuccess = bytes[1].toUnsignedInt() == 0
            }
        }

        return this
    }
}
