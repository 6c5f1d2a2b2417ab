/*
 * Sends command 0x22 with 1 or 0 to switch sport logging on or off and, on a reply coded 0xA2,
 * stores the requested state in GlobalObject.isSportLogMode.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.global.GlobalObject

class SportLogRequestData(val isOn :Boolean) :IBleData(){
    val TAG = "SportLogRequestData"
    override val type: BleChannelType
        get() = BleChannelType.CONTROL
    override var requestCode: Int? = 0xA2
    override var responseCode: Int? = null
    override var isError: Boolean = true
    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x22,if (isOn) 1 else 0)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG,"设置运动log开关")
        if (bytes.size < 2) return this
        val requestCode = bytes[0].toPositiveInt()
        if (this.requestCode == null || requestCode != this.requestCode) {
            return this
        }
        // The global takes isOn, the value that was asked for; reply byte 1 is required by the
        // length check but never read.
        GlobalObject.isSportLogMode = isOn
        isError = false
        isSuccess = true
        return this
    }

}
