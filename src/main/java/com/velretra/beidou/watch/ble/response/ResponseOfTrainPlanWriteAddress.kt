/*
 * Parses the flash-channel reply to the train plan write-address command, whose request is the
 * single byte 17. parseBleObject keeps the response byte and reads bytes 1..4 as a little-endian
 * address into this object. It logs that address and returns the same object.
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
 *  运动计划写地址响应
 */
class ResponseOfTrainPlanWriteAddress: IBleData() {

    val TAG = "ResponseOfTrainPlanWriteAddress"

    override var requestCode: Int? = 0x91 // 145

    override var responseCode: Int? = null

    override val type: BleChannelType get() = BleChannelType.FLASH

    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(17)
    }

    override var isError: Boolean = true
    var response: Byte = 0x91.toByte()
    var address: Int = 0
    /**
     * An empty array, or one shorter than five bytes, leaves isError as it was (initially true)
     * and leaves address unchanged.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            try {
                response = bytes[0]
                // Little-endian, so bytes 00 10 00 00 give address 4096.
                address = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                isError = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d(TAG, "address=${address} TrainPlanWriteAddress (big endian): 0x${HexUtil.formatHexString(address.toBinaryByteArray())}")
        return this
    }

}
