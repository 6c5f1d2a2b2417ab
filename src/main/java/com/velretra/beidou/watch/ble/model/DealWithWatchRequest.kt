/*
 * Reads a request sent by the watch. It recognises only command 0x23 and treats a second byte of 0
 * as answer, the same layout DealWithPhoneRequest sends.
 */
package com.velretra.beidou.watch.ble.model

class DealWithWatchRequest : IBleData() {
    var command: Byte = 0
    var isAnswer = false
    override var requestCode: Int? = null
    override var responseCode: Int? = null
    override var isError = true

    override fun getBleBytes(deviceName: String): ByteArray {
        return ByteArray(1)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // Shorter input or any other command leaves isError as it was.
        if (bytes.size >= 2) {
            command = bytes[0]
            if (command == 0x23.toByte()) {
                isAnswer = bytes[1].toInt() == 0
                isError = false
            }
        }
        return this
    }
}
