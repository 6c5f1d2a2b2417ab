/*
 * Decodes the training plan erase address reply to request 22 (0x16) into a start address and an
 * erase size in bytes, both little-endian ints. parseBleObject logs the raw reply and reads at
 * least 9 bytes. It then logs the decoded values on every path, including an empty or short reply.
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
 * @Description: 训练计划擦除地址应答(请求0x16)
 * response(1字节), 地址(4字节), 擦除大小(4字节), 小端
 */
class ResponseOfTrainPlanEraseAddress : IBleData() {
    val TAG="ResponseOfTrainPlanEraseAddress"
    override var responseCode: Int? = null
    override var requestCode: Int?=null
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.FLASH

    /**
     * -0x6A as a byte is 0x96, which is the request 0x16 with the top bit set. requestCode stays
     * null here, unlike in the other replies.
     */
    var response: Byte = -0x6A
    var address:Int=0 //擦除起始地址
    var eraseSize:Int=0

    override fun getBleBytes(deviceName: String) = byteArrayOf(22)

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(TAG,"请求训练计划测出地址 ["+HexUtil.formatHexString(bytes,true)+"]")
        if (bytes.isNotEmpty()){
            try {
                response=bytes[0]
                address=ByteBuffer.wrap(bytes.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                eraseSize=ByteBuffer.wrap(bytes.copyOfRange(5, 9)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
                isError=false
            }catch (e:Exception){
                // A short reply lands here before isError is cleared, and the catch does not
                // change isError itself.
                e.printStackTrace()
            }

        }

        Log.d(TAG,"请求训练计划测出地址 response=$response address=$address big-endian=0x${HexUtil.formatHexString(address.toBinaryByteArray())},eraseSize(bytes)=$eraseSize")
        return this
    }

    override fun toString(): String {
        return "ResponseOfTrainPlanEraseAddress(response=$response, address=$address big-endian=0x${HexUtil.formatHexString(address.toBinaryByteArray())}, eraseSize(bytes)=$eraseSize)"
    }


}
