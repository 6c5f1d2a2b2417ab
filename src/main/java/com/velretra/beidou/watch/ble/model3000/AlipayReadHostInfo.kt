/*
 * Encodes a dotted IPv4 string as four raw bytes and sends them on the UART channel. Any reply
 * clears isError, whatever bytes it holds.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

/**
 * 设备接入IP
 */
class AlipayReadHostInfo(var ipAddress: String): IBleData() {
    companion object {
        const val TAG = "AlipayReadHostInfo"
    }

    override var requestCode: Int? = 39
    override var responseCode: Int? = null
    /**
     * Starts true, so the request counts as failed until parseBleObject runs.
     */
    override var isError: Boolean = true

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        return ipToBytes(ipAddress)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    fun ipToBytes(ipAddress: String): ByteArray {
        val points = ipAddress.split("\\.".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()

        val bytes = ByteArray(4)
        for (i in 0..3) {
            bytes[i] = Integer.parseInt(points[i]).toByte()
        }
        return bytes
    }
}
