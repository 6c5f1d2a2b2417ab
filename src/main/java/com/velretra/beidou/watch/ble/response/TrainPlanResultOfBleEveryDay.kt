/*
 * Decodes one day's train plan result record from the watch, built from its byte array at
 * construction. The first two bytes are the completion flag and the record index. They are
 * followed by two-byte fields for seconds, distance and calories. The *_2 properties turn each
 * pair into an Int and map the 0xFF 0xFF no-data pattern to 0. isAvailable rejects records whose
 * flag or index byte is 0xFF.
 */
package com.velretra.beidou.watch.ble.response

import com.velretra.beidou.watch.helper.toUnsignedInt
import java.nio.ByteBuffer

/**
 *  手表的当天运动结果数据
 */
data class TrainPlanResultOfBleEveryDay(val data: ByteArray) {
    var isComplete: Byte = 0
    var recordIndex: Byte = 0
    var trainSecond: ByteArray = ByteArray(2) { 0 }
    var trainDistance: ByteArray = ByteArray(2) { 0 }
    var trainCalory: ByteArray = ByteArray(2) { 0 }
    var reserve: ByteArray = ByteArray(16) { 0 }
    /**
     * A record shorter than eight bytes makes copyOfRange throw. The exception is printed, and the
     * fields not yet read keep their zero defaults.
     */
    init {
        if (data.isNotEmpty()) {
            try {
                isComplete = data[0]
                recordIndex = data[1]
                // wrap(...).array() returns the same array that copyOfRange created, so each field
                // holds its own two-byte copy, separate from data.
                trainSecond = ByteBuffer.wrap(data.copyOfRange(2, 4)).array()
                trainDistance = ByteBuffer.wrap(data.copyOfRange(4, 6)).array()
                trainCalory = ByteBuffer.wrap(data.copyOfRange(6, 8)).array()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    val completeCode get() = isComplete.toInt() // 获取是否完成的值
    val trainIndex get() = recordIndex.toInt() // 获取index
    /**
     * @return false 如果完成标志或记录索引为0xFF（默认的无数据状态），否则为true
     */
    fun isAvailable(): Boolean {
        return isComplete.toInt() != -1 && recordIndex.toInt() != -1
    }
    val trainSecond_2 get() = doubleBytes2Int(trainSecond)
    val trainDistance_2 get() = doubleBytes2Int(trainDistance)
    val trainCalory_2 get() = doubleBytes2Int(trainCalory)

    private fun doubleBytes2Int(byteArray: ByteArray): Int {
        // Bytes are read unsigned. 0xFF 0xFF gives 0xFFFF, the value checked below. Bytes 05 02
        // give 2*256 + 5 = 517.
        val result = byteArray.toUnsignedInt().toInt() // 高字节乘以256后，加上低字节
        // 两个字节都是0xFF时视为无数据
        if (result == 0xFFFF) {
            return 0
        }
        return result
    }

    /**
     * Arrays are compared by content, so two records built from equal bytes are equal even though
     * each holds its own arrays.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrainPlanResultOfBleEveryDay

        if (!data.contentEquals(other.data)) return false
        if (isComplete != other.isComplete) return false
        if (recordIndex != other.recordIndex) return false
        if (!trainSecond.contentEquals(other.trainSecond)) return false
        if (!trainDistance.contentEquals(other.trainDistance)) return false
        if (!trainCalory.contentEquals(other.trainCalory)) return false
        if (!reserve.contentEquals(other.reserve)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + isComplete
        result = 31 * result + recordIndex
        result = 31 * result + trainSecond.contentHashCode()
        result = 31 * result + trainDistance.contentHashCode()
        result = 31 * result + trainCalory.contentHashCode()
        result = 31 * result + reserve.contentHashCode()
        return result
    }

    companion object {
        /**
         * Record length in bytes: 1 flag + 1 index + 2 + 2 + 2 + 16 reserved = 24.
         */
        const val SIZE = 24
    }
}
