/*
 * Builds a request carrying a minimum interval, a maximum interval and a fixed 400 value. It uses
 * 15/30 when fast is true and 100/300 otherwise, and it does not parse replies.
 */
package com.velretra.beidou.watch.ble.model

import com.velretra.common.utils.getByteArray

class ConnectionIntervalData(var fast: Boolean = true) : IBleData() {
    override var requestCode: Int? = 0x86
    override var responseCode: Int? = null
    override var isError: Boolean = false

    val TAG = "ConnectionIntervalData"
    override fun getBleBytes(deviceName: String): ByteArray {
        // Devices whose name contains either string get an empty array instead of a request.
        return if (deviceName.contains("TA600") || deviceName.contains("TA610")) {
            byteArrayOf()
        } else {
            val bytes = ByteArray(9)
            bytes[0] = 0x06
            val minInterval = (if (fast) 15 else 100).toShort().getByteArray()
            bytes[1] = minInterval[0]
            bytes[2] = minInterval[1]
            val maxInterval = (if (fast) 30 else 300).toShort().getByteArray()
            bytes[3] = maxInterval[0]
            bytes[4] = maxInterval[1]
            // Bytes 5 and 6 are never written and stay zero.
            val latency = 400.toShort().getByteArray()
            bytes[7] = latency[0]
            bytes[8] = latency[1]
            bytes
        }
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        return this
    }
}
