/*
 * Models the reply to the flash-channel train plan read-address command. getBleBytes sends one
 * byte, and parseBleObject copies the response byte, four address bytes and four size bytes into
 * this object and returns it. dataSize reads the size bytes as a little-endian Int, and toString
 * shows it beside both raw hex fields.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 *  运动计划读地址响应
 */
class ResponseOfTrainPlanReadAddress: IBleData() {

    override var requestCode: Int? = 0x8E // 142
    override var responseCode: Int? = null
    override val type: BleChannelType get() = BleChannelType.FLASH

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(14)
    }

    override var isError: Boolean = true
    var response: Byte = 0x8E.toByte()
    var address: ByteArray = ByteArray(4) { 0 }
    var size: ByteArray = ByteArray(4) { 0 }
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            this.response = bytes[0]
            System.arraycopy(bytes, 1, address, 0, 4)
            System.arraycopy(bytes, 5, size, 0, 4)
            isError = false
        }
        return this
    }

    /**
     * For example, size bytes 00 10 00 00 give dataSize 0x1000 = 4096.
     */
    val dataSize get() = ByteBuffer.wrap(size).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()

    override fun toString(): String {
        return "TrainPlanReadAddress=(address=0x${HexUtil.formatHexString(address)}, size=0x${HexUtil.formatHexString(size)} [$dataSize])"
    }

}
