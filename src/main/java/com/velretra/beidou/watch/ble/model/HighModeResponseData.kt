/*
 * Reads the high-performance mode switch with 0x19 on the CONTROL channel; a reply of at least two
 * bytes starting with 153 (0x99) updates GlobalObject.isHighMode.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.global.GlobalObject

class HighModeResponseData : IBleData() {

    val TAG = "HighModeResponseData"

    override val type: BleChannelType get() = BleChannelType.CONTROL

    override var requestCode: Int? = 153

    override var responseCode: Int? = null
    override var isError = true

    override fun getBleBytes(deviceName: String): ByteArray {
        // [7-0]:	0x19
        return byteArrayOf(0x19)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "读高性能模式开关")

        if (bytes.size < 2) {
            return this
        }

        val code = (bytes[0].toInt() and 0xFF)
        if (code != requestCode) {
            return this
        }
        isError = false

        // Only a value of exactly 1 means on; 0, 2 or any other byte sets the flag to false.
        GlobalObject.isHighMode = (bytes[1].toInt() and 0xFF) == 1

        return this
    }
}
