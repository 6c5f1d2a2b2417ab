/*
 * Requests the sport-log address range with command 0x38 and decodes a reply coded 0xB8 into start
 * and end addresses; status and the cleared isError both mark a completed parse.
 */
package com.velretra.beidou.watch.ble.model

import android.util.Log

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SportLogAddressRep: IBleData() {
    override val type: BleChannelType
        get() = BleChannelType.FLASH

    override var requestCode: Int? = 0xB8
    override var responseCode: Int? = null
    override var isError: Boolean = true

    var startAddress = 0
    var endAddress = 0
    var status = false

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(0x38)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d("运动日志", "运动日志地址信息")
        // Needs at least 9 bytes: the code, then two 4-byte little-endian ints at offsets 1-4 and
        // 5-8; the log line above runs even for rejected input.
        if (bytes.size < 9) return this
        val requestCode = bytes[0].toPositiveInt()
        if (this.requestCode == null || requestCode != this.requestCode) {
            return this
        }
        val sb = bytes.copyOfRange(1, 5)
        this.startAddress = ByteBuffer.wrap(sb).order(ByteOrder.LITTLE_ENDIAN).int
        val edby = bytes.copyOfRange(5, 9)
        this.endAddress = ByteBuffer.wrap(edby).order(ByteOrder.LITTLE_ENDIAN).int
        this.status = true
        isError = false
        return this
    }
}
