/*
 * Reads a voice message over the UART channel using request code 0x23 and an empty request body,
 * keeping the reply bytes as fileData.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 语音消息读
 */
class VoiceReadInfo(

) : IBleData() {

    companion object{
        val TAG = VoiceReadInfo::class.java.simpleName
    }

    override var requestCode: Int? = 0x23

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var fileData: ByteArray = ByteArray(0)

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return ByteArray(0)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size == 0) {
            return this
        }
        // Stores the reply array itself, not a copy. An empty reply returns earlier and leaves
        // isError true.
        this.fileData = bytes

        this.isError = false
        return this
    }
}
