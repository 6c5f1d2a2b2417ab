/*
 * Reads a find-phone command sent by the watch. A reply of two or more bytes is examined. Only
 * command 0x13 clears isError, and start is true only when the second byte is exactly 1.
 */
package com.velretra.beidou.watch.ble.model

class BleFindPhoneRequest : IBleData() {
    override val type: BleChannelType get() {
        return BleChannelType.CONTROL
    }

    override var requestCode: Int? = null

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var command: Byte = 0
    var start: Boolean = false


    @Override
    override fun getBleBytes(deviceName: String): ByteArray {
        // The outgoing frame is a single zero byte.
        return ByteArray(1)
    }


    @Override
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {


        if (bytes.size >= 2) {
            // The command is stored even when it is not 0x13, and in that case isError stays true.
            command = bytes[0]
            if (command == 0x13.toByte()) {
                start = bytes[1] == 1.toByte()
                isError = false
            }
        }

        return this
    }
}
