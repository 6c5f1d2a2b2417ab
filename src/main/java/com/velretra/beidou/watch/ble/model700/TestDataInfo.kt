/*
 * Holds a raw test-data reply received over the UART channel. The request uses request code 0x20
 * and carries one type byte, and parseBleObject keeps the whole reply without decoding it.
 */
package com.velretra.beidou.watch.ble.model700

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil

/**
 * 测试数据
 */
class TestDataInfo(
    var typeValue: Int = 0x0A
) : IBleData() {

    val TAG = TestDataInfo::class.java.simpleName

    override var requestCode: Int? = 0x20

    override var responseCode: Int? = null

    override var isError: Boolean = true

    var testDataBytes: ByteArray = ByteArray(0)

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(typeValue.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.e(TAG, "测试数据(${bytes.size})：" + HexUtil.formatHexString(bytes, true))
        if (bytes.size == 0) {
            return this
        }
        // copyOfRange over the full length makes an independent copy, so later writes to the
        // caller's array do not change testDataBytes. An empty reply returns earlier with isError
        // still true.
        this.testDataBytes = bytes.copyOfRange(0, bytes.size)

        this.isError = false
        return this
    }
}
