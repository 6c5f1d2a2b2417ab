/*
 * Packs ret and fd into one 8-byte UART payload. Replies are not read; they only mark success by
 * clearing isError.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 *TCP连接结果
 */
class AlipayTcpConnect(var ret: Int, var fd: Int): IBleData() {

    companion object {
        const val TAG = "AlipayTcpConnect"
    }

    override var requestCode: Int? = 40
    override var responseCode: Int? = null
    override var isError: Boolean = true

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray {
        // ret fills bytes 0 to 3 and fd fills bytes 4 to 7, each little-endian, so ret 1 and fd 5
        // give 01 00 00 00 05 00 00 00.
        val bytes = ByteArray(8)
        val ret = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ret).array()
        System.arraycopy(ret, 0, bytes, 0, ret.size)
        val fd = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fd).array()
        System.arraycopy(fd, 0, bytes, 4, fd.size)
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }
}
