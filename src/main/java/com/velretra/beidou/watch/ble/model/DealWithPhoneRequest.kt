/*
 * Holds a fixed four-byte request whose second byte is 0 to answer and 1 otherwise; replies are
 * ignored.
 */
package com.velretra.beidou.watch.ble.model

data class DealWithPhoneRequest(val isAnswer: Boolean = true) : IBleData() {
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        return requestBytes
    }

    /**
     * Built once at construction, so each call returns the same array.
     */
    private val requestBytes: ByteArray = byteArrayOf(0x23, (if (isAnswer) 0 else 1).toByte(), 0, 0)

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
