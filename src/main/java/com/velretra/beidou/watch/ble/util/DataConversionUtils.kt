/*
 * Converts between byte arrays and 16- or 32-bit integers through ByteBuffer, little-endian unless
 * told otherwise. It also converts strings to and from fixed-width, zero-padded UTF-8 fields.
 */
package com.velretra.beidou.watch.ble.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

object DataConversionUtils {

    fun bytesToInt16(data: ByteArray, littleEndian: Boolean = true): Short {
        // Only the first two bytes are read; fewer than two throws BufferUnderflowException.
        return ByteBuffer.wrap(data).order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN).short
    }

    fun bytesToUInt16(data: ByteArray, littleEndian: Boolean = true): Int {
        // Masking widens the signed result, so bytes FF FF read as -1 and return 65535.
        return bytesToInt16(data, littleEndian).toInt() and 0xFFFF
    }

    fun bytesToInt32(data: ByteArray, littleEndian: Boolean = true): Int {
        return ByteBuffer.wrap(data).order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN).int
    }

    fun bytesToUInt32(data: ByteArray, littleEndian: Boolean = true): Long {
        // Likewise, FF FF FF FF gives -1 as an Int and 4294967295 as a Long.
        return bytesToInt32(data, littleEndian).toLong() and 0xFFFFFFFFL
    }

    fun int16ToBytes(value: Short, littleEndian: Boolean = true): ByteArray {
        return ByteBuffer.allocate(2).order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN).putShort(value).array()
    }

    fun int32ToBytes(value: Int, littleEndian: Boolean = true): ByteArray {
        return ByteBuffer.allocate(4).order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN).putInt(value).array()
    }

    /**
     * Decodes UTF-8 and strips trailing whitespace and control characters.
     */
    fun bytesToUTF8Str(data: ByteArray): String {
        val str = String(data, Charsets.UTF_8).trimEnd()
        // trimEnd runs first and does not remove NUL, so for "ab " followed by a NUL only the NUL
        // is removed and the space stays.
        return str.replace("[\u0000-\u001F]+$".toRegex(), "")
    }

    /**
     * Encodes as UTF-8, truncated or zero-padded to exactly limitSize bytes.
     */
    fun utf8StrToBytes(str: String, limitSize: Int): ByteArray {
        val data = str.toByteArray(Charsets.UTF_8)
        return if (data.size > limitSize) {
            data.sliceArray(0 until limitSize)
        } else if (data.size < limitSize) {
            // Example: "hi" with limitSize 4 becomes 68 69 00 00, and bytesToUTF8Str strips those
            // zeros when reading.
            data.plus(ByteArray(limitSize - data.size))
        } else {
            data
        }
    }

}
