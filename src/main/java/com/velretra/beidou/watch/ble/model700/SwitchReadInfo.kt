/*
 * Reads the watch's switch settings (request code 50) with an empty request. The reply bytes are
 * stored unparsed in switchBytes. isError is cleared only when the reply is non-empty, so an empty
 * reply leaves the previous switchBytes and the error flag as they were.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class SwitchReadInfo : IBleData() {
    val TAG = SwitchReadInfo::class.java.simpleName
    override var requestCode: Int? = 50

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override val type: BleChannelType
        get() = BleChannelType.UART

    var switchBytes: ByteArray = byteArrayOf()

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()) return this
        switchBytes = bytes
        isError = false
        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray {
       return byteArrayOf()
    }
}
