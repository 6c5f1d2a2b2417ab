/*
 * Holds the reply to the train plan result write-address step, decoded once at construction. The
 * first byte goes to response, and bytes 1..4 become a little-endian address. equals and hashCode
 * compare the data array by content instead of by reference, together with both decoded fields.
 */
package com.velretra.beidou.watch.ble.response

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 运动计划结果写地址
 */
data class ResponseOfTrainPlanResultWriteAddress(val data: ByteArray) {

    var response: Byte = 0x94.toByte() // 148

    var address: Int = 0
    init {
        if (data.isNotEmpty()) {
            try {
                response = data[0]
                address = ByteBuffer.wrap(data.copyOfRange(1, 5)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseOfTrainPlanResultWriteAddress

        if (!data.contentEquals(other.data)) return false
        if (response != other.response) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + response
        result = 31 * result + address
        return result
    }

}
