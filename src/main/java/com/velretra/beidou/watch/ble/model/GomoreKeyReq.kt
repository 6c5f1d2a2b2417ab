/*
 * Sends a key to the watch as a 0x33 command on the FLASH channel and reports whether the reply,
 * which must start with 179 (0xB3), carries a zero status byte.
 */
package com.velretra.beidou.watch.ble.model

class GomoreKeyReq(val gomorekey: ByteArray) : IBleData() {

    val TAG = "GomoreKeyReq"

    override val type: BleChannelType get() = BleChannelType.FLASH

    override var requestCode: Int? = 179

    override var responseCode: Int? = null
    override var isError = true

    // 0：成功 其他：失败
    var isSuccess = false

    override fun getBleBytes(deviceName: String): ByteArray {
        //[7-0]:	0x33
        val key = ByteArray(65)
        key[0] = 0x33.toByte()
        // The frame is always 65 bytes. A key shorter than 64 bytes leaves zero padding at the
        // end, and a longer one makes System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(gomorekey, 0, key, 1, gomorekey.size)
        return key
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        if (bytes.size < 2) {
            return this
        }

        val code = (bytes[0].toInt() and 0xFF)
        if (code != requestCode) {
            return this
        }

        isError = false
        isSuccess = (bytes[1].toInt() and 0xFF) == 0

        return this
    }
}
