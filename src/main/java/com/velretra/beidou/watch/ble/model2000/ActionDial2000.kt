/*
 * Builds a two-byte UART request of num then action under request code 0x09, and treats any reply
 * as success by clearing isError without reading its bytes.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class ActionDial2000(var num: Int = 0, var action: Int = 0) : IBleData() {
    override val type: BleChannelType = BleChannelType.UART
    val TAG = "ActionDial2000"
    override var requestCode: Int? = 0x09 //请求码
    override var isError: Boolean = true

    /**
     * toByte keeps only the low 8 bits, so 300 is sent as 44.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(
            num.toByte(),
            action.toByte(),
        )
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
