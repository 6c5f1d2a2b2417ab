/*
 * Sends a single-byte request and treats any reply as received.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

class DfuApolloFailData : IBleData() {
    override var responseCode: Int? = null
    override var requestCode: Int? = 0xa7
    override var isError = true
    val TAG = "DfuFailData"

    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x27.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "dfuFail success.  data is:" + HexUtil.formatHexString(bytes, true))
        // Cleared regardless of the reply's content or length; isSuccess is never set here and
        // stays false.
        isError = false
        return this
    }
}
