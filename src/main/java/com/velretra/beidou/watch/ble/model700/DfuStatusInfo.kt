/*
 * Represents a DFU status exchange over UART: the request has no payload, any non-empty reply
 * clears isError, and an empty reply leaves it true.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class DfuStatusInfo() : IBleData() {

    companion object {
        val TAG: String = DfuStatusInfo::class.java.simpleName
    }

    override var requestCode: Int? = 16

    override var responseCode: Int? = null

    override var isError: Boolean = true

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isEmpty()) {
            return this
        }
        isError = false
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    /**
     * responseCode is never assigned in this class, so the text shows whatever value other code
     * has set.
     */
    override fun toString(): String {
        return "DfuStatus : responseCode=${responseCode},isError=${isError}(false:成功，true:失败)"
    }
}
