/*
 * Reads the sport-log switch with command 0x21; a reply coded 0xA1 of at least two bytes updates
 * GlobalObject.isSportLogMode and clears isError.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.global.GlobalObject

class SportLogResponseData: IBleData() {
    val TAG = "SportLogResponseData"

    override val type: BleChannelType
        get() = BleChannelType.CONTROL
    override var requestCode: Int? = 0xA1
    override var responseCode: Int? = null
    override var isError: Boolean = true


    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x21)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG,"读取运动log开关")
        if (bytes.size < 2) return this
        val requestCode = bytes[0].toPositiveInt()
        if (this.requestCode == null || requestCode != this.requestCode) {
            return this
        }
        isError = false
        // Only a value of exactly 1 counts as on; 0 or any other byte turns the mode off.
        GlobalObject.isSportLogMode = (bytes[1].toPositiveInt() == 1)
        return this
    }
}
