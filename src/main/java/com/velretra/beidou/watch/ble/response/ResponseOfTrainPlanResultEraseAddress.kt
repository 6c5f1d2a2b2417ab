package com.velretra.beidou.watch.ble.response

import android.util.Log
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toBinaryByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 擦除运动结果的地址
 */
class ResponseOfTrainPlanResultEraseAddress: IBleData() {

    val TAG = "ResponseOfTrainPlanResultEraseAddress"

    override var requestCode: Int? = 0x97 // 151

    override var responseCode: Int? = null

    override val type: BleChannelType get() = BleChannelType.FLASH

    /**
     * Command byte 23 (0x17). The reply's first byte is expected to be 0x97, which is this value
     * with the high bit set.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf(23)
    }

    override var isError: Boolean = true
    var response: Byte = 0x97.toByte()

    var address: Int = 0
    var eraseSize = 0
    /**
     * Layout is a response byte, then a little-endian address at bytes 1..4 and an erase size at
     * 5..8. A short array is caught and leaves earlier values. isError is cleared only when all
     * nine bytes are read.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = true
        if (bytes.isNotEmpty()) {
            try {
                response = bytes[0]
                address = ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                eraseSize = ByteBuffer.wrap(bytes.copyOfRange(5, 9)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                isError = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d(TAG, "TrainPlanResult address=${address} big-endian=0x${HexUtil.formatHexString(address.toBinaryByteArray())},eraseSize(bytes)=${eraseSize}")
        return this
    }

}
