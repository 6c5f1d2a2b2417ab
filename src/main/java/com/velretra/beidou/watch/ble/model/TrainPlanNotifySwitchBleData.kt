/*
 * Builds a three-byte FLASH-channel command 21 whose second and third bytes encode enableNotify
 * and openSwitch, and marks any reply as success after logging it as hex.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * 训练计划通知开关设置
 */
class TrainPlanNotifySwitchBleData(
    enableNotify: Boolean = true,
    openSwitch: Boolean = true,
    override var requestCode: Int? = 149
) : IBleData() {

    val TAG = "TrainPlanNotifySwitchBleData"

    override var isError: Boolean = true//默认错误
    override var responseCode: Int? = null

    private var bytes = byteArrayOf(
            21.toByte(),//命令码
            if (enableNotify) 1.toByte() else 2.toByte(),
            if (openSwitch) 1.toByte() else 2.toByte()
    )

    override fun getBleBytes(deviceName: String): ByteArray {
        return bytes
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }


    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG, "通知切换成功 [${HexUtil.formatHexString(bytes, true)}]")
        isError = false
        return this
    }

}
