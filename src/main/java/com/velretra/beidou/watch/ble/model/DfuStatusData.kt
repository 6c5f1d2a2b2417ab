/*
 * Sends 0x29 on the FLASH channel and reads a status byte from a reply that must be at least two
 * bytes long and start with 169 (0xA9).
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil

class DfuStatusData : IBleData() {

    val TAG = "DfuStatusData"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 169

    override var responseCode: Int? = null
    override var isError = true

    /**
     * Stays -1 until a matching reply is parsed.
     */
    var status = -1

    override fun getBleBytes(deviceName: String): ByteArray {
        // [7-0]:	0x29
        return byteArrayOf(0x29)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "getDFUStatus success.  data is:" + HexUtil.formatHexString(bytes, true))

        if (bytes.size < 2) {
            return this
        }

        // [7-0]:	0xA9
        val code = (bytes[0].toInt() and 0xFF)
        if (code != requestCode) {
            return this
        }

        isError = false

        // toInt() sign-extends bytes[1], so 0x05 gives 5 while 0xFF gives -1.
        status = bytes[1].toInt()

        return this
    }
}
