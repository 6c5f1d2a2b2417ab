/*
 * Sends the one-byte opcode 42 and sets isSuccess from the reply. Any reply clears isError.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.common.utils.toUnsignedInt

class ResetNActivateApolloData : IBleData() {

    val TAG: String = "ResetNActivateApolloData"

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 170

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var isSuccess: Boolean = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(42)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        // TA806 设备总是视为成功
        isSuccess = (deviceName.contains("TA806") || bytes[1].toUnsignedInt() == 0)
        return this
    }
}
