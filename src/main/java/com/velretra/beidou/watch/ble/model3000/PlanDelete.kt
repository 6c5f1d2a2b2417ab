/*
 * Builds the 5-byte UART request that acts on a stored plan by id. Any reply is treated as
 * success.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlanDelete(
    var action: Int, var userPlanId: Int
) : IBleData() {


    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // Byte 0 is the low byte of action, and bytes 1 to 4 hold userPlanId little-endian. For
        // userPlanId 0x01020304 the payload is action, 04, 03, 02, 01.
        val bytes = ByteArray(5)
        bytes[0] = action.toByte()
        val buffer = ByteBuffer.allocate(4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(userPlanId)
        val idBytes = buffer.array()
        System.arraycopy(idBytes, 0, bytes, 1, idBytes.size)
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    override var responseCode: Int? = null

    override var requestCode: Int? = 0x3b

    override var isError: Boolean = true

    companion object {
        const val TAG = "PlanDelete"
    }
}
