/*
 * Decodes the watch's reply to a flash write into a read-back int, a state byte and an error text,
 * all computed once in init; equals and hashCode are overridden to compare the response bytes by
 * content.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.ble.model.IBleData

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * @Description: Flash写入的响应
 */
data class ResponseOfFlashWrite(val response:ByteArray) : IBleData() {
    val readBack: Int //回读的int的值
    val state: Byte
    val errorReason: String
    companion object{
        const val CMD_OF_RESPONSE: Byte = 0x82.toByte()
    }

    init {
        if(response[0] == CMD_OF_RESPONSE){
            // Needs six bytes: bytes 1 to 4 form a little-endian int and byte 5 is the state, so
            // 82 10 00 00 00 00 gives readBack 16 and success.
            readBack = ByteBuffer.wrap(response,1,5).order(ByteOrder.LITTLE_ENDIAN).int
            state = response[5]
        }else{
            // Any other leading byte becomes state 3, reported as an unknown error.
            readBack = 0
            state = 0x03.toByte()
        }
        errorReason = when(state){
            0x01.toByte() -> "Ble CRC Fail,Please check data crc32 code."
            0x02.toByte() -> "Flash Write Fail. Please check address."
            else -> "Unknow error [$state]"
        }
    }

    fun isSuccess() = state == 0x00.toByte()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseOfFlashWrite

        if (!Arrays.equals(response, other.response)) return false
        if (readBack != other.readBack) return false
        if (state != other.state) return false
        if (errorReason != other.errorReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(response)
        result = 31 * result + readBack
        result = 31 * result + state
        result = 31 * result + errorReason.hashCode()
        return result
    }
}
