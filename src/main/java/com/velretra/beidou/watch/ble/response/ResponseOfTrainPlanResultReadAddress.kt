/*
 * Parses the flash-channel reply that says where train plan results are stored. parseBleObject
 * reads a response byte and then little-endian Ints for the error flag, address, size and loop
 * count into this object's fields. It logs them and returns the same object. hasResultData then
 * reports whether the error field equals 1. getBleBytes sends no payload bytes.
 */
package com.velretra.beidou.watch.ble.response

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 运动计划结果读地址
 */
class ResponseOfTrainPlanResultReadAddress: IBleData() {

    override var requestCode: Int? = 0x93 // 147
    override var responseCode: Int? = null
    override val type: BleChannelType get() = BleChannelType.FLASH

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()
    }

    override var isError: Boolean = true
    var response: Byte = 0x93.toByte()

    var error: Int = 0
    var address: Int = 0
    var size: Int = 0
    var loopCount: Int = 0
    /**
     * An empty array skips parsing. A reply too short for a later field makes copyOfRange throw,
     * and the exception is printed. isError then keeps its earlier value, and the fields already
     * read stay updated.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            try {
                response = bytes[0]
                // For example, bytes 01 00 00 00 here give error 1, so hasResultData returns true.
                error = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                address = ByteBuffer.wrap(bytes.copyOfRange(5, 9)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                size = ByteBuffer.wrap(bytes.copyOfRange(9, 13)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                loopCount = ByteBuffer.wrap(bytes.copyOfRange(13, 18)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                isError = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.w("TrainPlanReadResult",
            "Address Info: address(big-endian)=0x${HexUtil.formatHexString(address.toBinaryByteArray())},error(1:hasData 0:noData)=${error}, size=${size}, loopCount=$loopCount"
        )
        return this
    }

    /**
     * @return true 如果有运动结果数据，否则为false
     */
    fun hasResultData(): Boolean {
        return error == 1
    }

}
