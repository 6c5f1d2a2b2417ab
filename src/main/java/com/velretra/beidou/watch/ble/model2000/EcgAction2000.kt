/*
 * Requests a page of ECG history with request code 20 and splits the reply into a start time and
 * raw ECG bytes.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

import java.nio.ByteBuffer
import java.nio.ByteOrder

//0x14 读取心电历史数据(二级包)
class EcgAction2000(var num: Int, var action: Int) : IBleData() {
    val TAG = "EcgAction2000"
    override var requestCode: Int? = 20
    override var responseCode: Int? = null
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART
    var startTime = 0
    var ecgBytes = byteArrayOf()
    override fun getBleBytes(deviceName: String): ByteArray {
        // num and action are each cut down to one byte.
        return byteArrayOf(num.toByte(), action.toByte())
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.size < 4) return this
        // Bytes 0-3 form a little-endian int, so 10 00 00 00 gives 16. The remaining bytes, which
        // may be none, are the ECG payload.
        startTime = ByteBuffer.wrap(bytes.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).int
        ecgBytes = bytes.copyOfRange(4, bytes.size)
        isError = false
        return this
    }
}
