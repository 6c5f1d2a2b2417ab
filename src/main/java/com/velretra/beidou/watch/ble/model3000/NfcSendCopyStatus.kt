/*
 * Sends one status byte to the device over UART and treats any reply as success.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class NfcSendCopyStatus(var status: Int) :
    IBleData() {

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // toByte keeps only the low 8 bits, so a status of 257 goes out as 1.
        return byteArrayOf(status.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // The reply's contents, even when empty, are not inspected.
        isError = false
        return this
    }

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x44

    override var isError: Boolean = true

    companion object {
        const val TAG = "NfcSendCopyStatus"
    }
}
