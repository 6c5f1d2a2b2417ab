/*
 * Sends a single-byte reply to the watch; parseBleObject changes nothing, so isError stays true.
 */
package com.velretra.beidou.watch.ble.model

class DealWithWatchResponse : IBleData() {
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0xa3.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
