/*
 * Builds a fixed 65-byte FLASH-channel request whose first byte is command 18 and treats any reply
 * as success: parseBleObject only logs the reply as hex and clears isError, without reading a UUID
 * from it.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * 获取训练计划uuid
 */
class TPResultUUIDBleData(
    override var requestCode: Int? = 146
) : IBleData() {

    val TAG = "TPResultUUIDBleData"

    /**
     * Bytes 1 to 64 stay zero, and the same array is returned on every send.
     */
    private var bytes: ByteArray = ByteArray(65)

    init {
        bytes[0] = 18 //命令码
    }

    private var isErrorField: Boolean = false

    override var isError: Boolean
        get() = isErrorField//默认不错
        set(value) {
            isErrorField = value
        }

    override var responseCode: Int? = null

    override fun getBleBytes(deviceName: String): ByteArray {
        return bytes
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "获取训练计划uuid [${HexUtil.formatHexString(bytes, true)}]")
        isError = false
        return this
    }


}
