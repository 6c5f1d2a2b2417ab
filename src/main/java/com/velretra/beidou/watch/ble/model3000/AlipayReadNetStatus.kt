/*
 * Sends a single state byte on the UART channel and treats any reply as success without reading
 * its bytes.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 网络状态
 */
class AlipayReadNetStatus(var state: Int): IBleData() {

    companion object {
        const val TAG = "AlipayReadNetStatus"
    }

    override var requestCode: Int? = 38
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        // Only the low 8 bits of state are sent, so 256 goes out as 0 and 255 as -1.
        return byteArrayOf(state.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
