/*
 * Turns high-performance mode on or off with 0x20 on the CONTROL channel. Once the watch replies,
 * the requested state is stored in GlobalObject.isHighMode, the same flag HighModeResponseData
 * sets when it reads the switch.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log
import com.velretra.beidou.watch.global.GlobalObject

class HighModeRequestData(val isOn: Boolean) : IBleData() {

    val TAG = "HighModeRequestData"

    override val type: BleChannelType get() = BleChannelType.CONTROL

    override var requestCode: Int? = 154

    override var responseCode: Int? = null
    override var isError = true
    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        // [7-0]:	0x20
        // [15-8]:	1表示开启，0表示关闭
        return byteArrayOf(0x20.toByte(), (if (isOn) 1 else 0).toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        Log.d(TAG, "设置高性能模式开关")

        if (bytes.size < 2) {
            return this
        }

        // The reply's contents are not inspected: any reply of two or more bytes counts as
        // success, and the requested isOn value is applied.
        GlobalObject.isHighMode = isOn
        isError = false
        isSuccess = true

        return this
    }
}
