/*
 * Sends a voice message string over the UART channel with request code 0x24. Any reply at all,
 * even an empty one, marks the exchange as not in error.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 语音消息写
 */
class VoiceWriteInfo(
    var volcMessage: String
) : IBleData() {

    companion object{
        val TAG = VoiceWriteInfo::class.java.simpleName
    }

    override var requestCode: Int? = 0x24

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // The limit counts UTF-16 chars, not bytes, and the shortened text is written back into
        // volcMessage. toByteArray uses UTF-8, so 2048 Chinese chars still become 6144 bytes.
        if (volcMessage.length > 2048) {
            volcMessage = volcMessage.substring(0, 2048)
        }
        return volcMessage.toByteArray()
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        this.isError = false
        return this
    }
}
