/*
 * Sends an empty UART request and reads the device's two-byte updateTime from the reply.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanRequestActionId() : IBleData() {
    var updateTime = 0

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // A reply shorter than 2 bytes leaves updateTime at 0 and isError true; bytes past the
        // second are ignored.
        if (bytes.size >= 2) {
            val buffer = ByteBuffer.wrap(bytes)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // The mask undoes sign extension: bytes FF FF read as short -1 and become 65535, while
            // 34 12 gives 0x1234, which is 4660.
            updateTime = buffer.short.toInt() and 0xFFFF
            isError = false
        }
        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x3c

    override var isError: Boolean = true

    companion object {
        const val TAG = "PlanRequestActionId"
    }
}
