package com.velretra.beidou.watch.ble.util

/**
 * The standard (reflected, zip) CRC-32. Not the same algorithm as [CRC32], which is MSB-first
 * with no final XOR.
 */
object CRC32Utils {

    private val TABLE = LongArray(256) { n ->
        var c = n.toLong()
        repeat(8) { c = if (c and 1L != 0L) 0xEDB88320L xor (c ushr 1) else c ushr 1 }
        c
    }

    /** Runs the CRC register from [init] over the first [length] bytes, with no final XOR. */
    fun getCrc32(init: Long, length: Int, data: ByteArray): Long {
        var crc = init and 0xFFFFFFFFL
        for (i in 0 until length) {
            crc = TABLE[((crc xor data[i].toLong()) and 0xFF).toInt()] xor (crc ushr 8)
        }
        return crc
    }

    /** The finished CRC-32 of [data] (as java.util.zip.CRC32 gives it), as an Int. */
    fun calCrc32(data: ByteArray): Int = (getCrc32(0xFFFFFFFFL, data.size, data) xor 0xFFFFFFFFL).toInt()
}
