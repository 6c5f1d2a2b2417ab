/*
 * Builds the fixed 108-byte header block of a training plan. The init block copies uuid and name
 * once, at construction, into fixed-width buffers: 32 bytes for uuid and 20 bytes of GBK text for
 * name. getDataBytes then writes md5, those two buffers and the raw time, date, switch and reserve
 * arrays, in that order. The fixed parts add up to 76 bytes, so the md5 bytes must fill exactly
 * the remaining 32 for the later fields to land at their offsets.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.common.utils.toBinaryByteArray

import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * 训练计划头部，序列化后固定为 108 字节
 */
data class BleTrainPlanHeader(
    var md5: String = "",
    var uuid: String = "",
    var name: String = "",
    var notifyTime: ByteArray = ByteArray(2),
    var startDate: ByteArray = ByteArray(3),
    var stopDate: ByteArray = ByteArray(3),
    var notifySwitch: ByteArray = ByteArray(1),
    var reserve: ByteArray = ByteArray(15)
) {
    /**
     * Zero-filled 32-byte slot: a shorter uuid leaves trailing zeros, and a longer one is cut at
     * 32 bytes.
     */
    private var uuidBytes = ByteArray(32)
    private var nameBytes = ByteArray(20)
    val size: Int
        get() = 108

    init {
        uuidBytes.also {
            val uuidBuffer = uuid.toBinaryByteArray()
            System.arraycopy(uuidBuffer, 0, it, 0, Math.min(uuidBuffer.size, it.size))
        }
        nameBytes.also {
            // GBK takes two bytes per Chinese character, so at most ten such characters fit in the
            // 20-byte slot.
            val nameBuffer = name.toBinaryByteArray(charset = Charset.forName("gbk"))
            System.arraycopy(nameBuffer, 0, it, 0, Math.min(nameBuffer.size, it.size))
        }
    }

    fun getDataBytes(): ByteArray {
        val byteBuffer = ByteBuffer.wrap(ByteArray(size))
        byteBuffer.apply {
            // ByteBuffer.put throws BufferOverflowException if the pieces together exceed 108
            // bytes; if they fall short, the tail stays zero.
            put(md5.toBinaryByteArray())
            put(uuidBytes)
            put(nameBytes)
            put(notifyTime)
            put(startDate)
            put(stopDate)
            put(notifySwitch)
            put(reserve)
        }
        return byteBuffer.array()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Arrays are compared by content here, since the data-class default compares them by
        // reference. The derived uuidBytes and nameBytes are not compared.
        if (javaClass != other?.javaClass) return false
        other as BleTrainPlanHeader
        if (md5 != other.md5) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (!notifyTime.contentEquals(other.notifyTime)) return false
        if (!startDate.contentEquals(other.startDate)) return false
        if (!stopDate.contentEquals(other.stopDate)) return false
        if (!notifySwitch.contentEquals(other.notifySwitch)) return false
        if (!reserve.contentEquals(other.reserve)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = md5.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + notifyTime.contentHashCode()
        result = 31 * result + startDate.contentHashCode()
        result = 31 * result + stopDate.contentHashCode()
        result = 31 * result + notifySwitch.contentHashCode()
        result = 31 * result + reserve.contentHashCode()
        return result
    }
}
