/*
 * Builds a 2-byte UART request with request code 0x06, containing num then action. The reply
 * content is ignored, and parsing only clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class TrackDelete2000(var num: Int, var action: Int) : IBleData() {
    val TAG = "TrackDelete2000"
    override var requestCode: Int? = 0x06
    override var responseCode: Int? = null
    override val type: BleChannelType
        get() = BleChannelType.UART
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        // Each value keeps only its low 8 bits, so num=300 is sent as 44 and num=-1 as 0xFF.
        val byteArray = ByteArray(2)
        byteArray[0] = num.toByte()
        byteArray[1] = action.toByte()
        return byteArray
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
