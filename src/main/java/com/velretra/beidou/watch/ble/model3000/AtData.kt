/*
 * Passes atText through unchanged on the AT channel instead of UART, with no request code, and any
 * reply clears isError.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class AtData(var atText: ByteArray): IBleData() {
    companion object {
        const val TAG = "AtData"
    }

    override var requestCode: Int? = null
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override val type: BleChannelType get() = BleChannelType.AT

    /**
     * Returns the held array itself, not a copy, so later changes to it change what is sent.
     */
    override fun getBleBytes(deviceName: String): ByteArray = atText

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

}
