/*
 * Writes switch settings (request code 51) by sending the caller's switchByteArray unchanged as
 * the payload, with no framing or length check. Any reply, even an empty one, clears isError.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class SwitchSetInfo( var switchByteArray: ByteArray) : IBleData() {
    val TAG = SwitchSetInfo::class.java.simpleName
    override var requestCode: Int? = 51

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override val type: BleChannelType
        get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
       return switchByteArray
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
      this.isError = false
        return this
    }
}
