/*
 * Converts between byte arrays and numbers or text, for values of one to four bytes in either byte
 * order. The public readers return 0 for a null array and pick a private helper through the
 * project's ByteOrder enum. Each helper then shifts bytes into place according to the array
 * length. The signed helpers carry the sign of the most significant byte, while the unsigned ones
 * mask every byte and return a Long. The writers put Int, Short and Float values through a
 * ByteBuffer set to the matching java.nio order, and toMD5 reads part of a digest back with the
 * signed reader.
 */
package com.velretra.beidou.watch.helper

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Decodes the bytes as text in the given charset, UTF-8 by default; a null array gives an empty
 * string instead of failing.
 */
fun ByteArray?.formatString(charset: Charset = Charsets.UTF_8): String {
    if (this == null)
        return ""
    return String(this, charset)
}

/**
 * 转化成int（又小端字节序转化）
 */
fun ByteArray?.toInt(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int {
    // A null array reads as 0, the same result as real zero bytes.
    if (this == null)
        return 0
    return when (byteOrder) {
        ByteOrder.LITTLE_ENDIAN -> {
            convertIntLittleEndian(this)
        }

        ByteOrder.BIG_ENDIAN -> {
            convertIntBigEndian(this)
        }
    }
}

fun ByteArray?.toUnsignedInt(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Long {
    if (this == null)
        return 0
    return when (byteOrder) {
        ByteOrder.LITTLE_ENDIAN -> {
            convertUnsignedIntLittleEndian(this)
        }

        ByteOrder.BIG_ENDIAN -> {
            convertUnsignedIntBigEndian(this)
        }
    }
}

/**
 * Each byte is masked with 0xFF before shifting, so the result is never negative: [FF, FF, FF, FF]
 * gives 4294967295. The first byte is the least significant. An empty array or one longer than 4
 * bytes gives 0.
 */
private fun convertUnsignedIntLittleEndian(array: ByteArray): Long {
    return when (array.size) {
        1 -> {
            (array[0].toLong() and 0xFF)
        }

        2 -> {
            (array[0].toLong() and 0xFF) or
                    ((array[1].toLong() and 0xFF) shl 8)
        }

        3 -> {
            (array[0].toLong() and 0xFF) or
                    ((array[1].toLong() and 0xFF) shl 8) or
                    ((array[2].toLong() and 0xFF) shl 16)
        }

        4 -> {
            (array[0].toLong() and 0xFF) or
                    ((array[1].toLong() and 0xFF) shl 8) or
                    ((array[2].toLong() and 0xFF) shl 16) or
                    ((array[3].toLong() and 0xFF) shl 24)
        }

        else -> {
            0
        }
    }
}

/**
 * Same masking as the little-endian reader, but the first byte is the most significant: [01, 5A]
 * gives 0x015A = 346.
 */
private fun convertUnsignedIntBigEndian(array: ByteArray): Long {
    return when (array.size) {
        1 -> {
            (array[0].toLong() and 0xFF)
        }

        2 -> {
            ((array[0].toLong() and 0xFF) shl 8) or (array[1].toLong() and 0xFF)
        }

        3 -> {
            ((array[0].toLong() and 0xFF) shl 16) or
                    ((array[1].toLong() and 0xFF) shl 8) or
                    (array[2].toLong() and 0xFF)
        }

        4 -> {
            ((array[0].toLong() and 0xFF) shl 24) or
                    ((array[1].toLong() and 0xFF) shl 16) or
                    ((array[2].toLong() and 0xFF) shl 8) or
                    (array[3].toLong() and 0xFF)
        }

        else -> {
            0
        }
    }
}

/**
 * Only the last, most significant byte is left unmasked, so its sign fills the upper bits: [5A,
 * 01] gives 346, while [00, 80] gives -32768. Lengths outside 1 to 4 give 0.
 */
private fun convertIntLittleEndian(array: ByteArray): Int {
    return when (array.size) {
        1 -> {
            // A single byte keeps its sign, so 0xFF reads as -1.
            array[0].toInt()
        }

        2 -> {
            (array[0].toInt() and 0xFF) or (array[1].toInt() shl 8)
        }

        3 -> {
            (array[0].toInt() and 0xFF) or
                    ((array[1].toInt() and 0xFF) shl 8) or
                    (array[2].toInt() shl 16)
        }

        4 -> {
            (array[0].toInt() and 0xFF) or
                    ((array[1].toInt() and 0xFF) shl 8) or
                    ((array[2].toInt() and 0xFF) shl 16) or
                    (array[3].toInt() shl 24)
        }

        else -> {
            0
        }
    }
}

/**
 * Mirror of the little-endian reader: here the first byte keeps its sign, so [80, 00] gives -32768
 * and [01, 5A] gives 346.
 */
private fun convertIntBigEndian(array: ByteArray): Int {
    return when (array.size) {
        1 -> {
            array[0].toInt()
        }

        2 -> {
            (array[0].toInt() shl 8) or (array[1].toInt() and 0xFF)
        }

        3 -> {
            (array[0].toInt() shl 16) or
                    ((array[1].toInt() and 0xFF) shl 8) or
                    (array[2].toInt() and 0xFF)
        }

        4 -> {
            (array[0].toInt() shl 24) or
                    ((array[1].toInt() and 0xFF) shl 16) or
                    ((array[2].toInt() and 0xFF) shl 8) or
                    (array[3].toInt() and 0xFF)
        }

        else -> {
            0
        }
    }
}

/**
 * Always returns four bytes: 346 gives [5A, 01, 00, 00] little-endian and [00, 00, 01, 5A]
 * big-endian. java.nio.ByteOrder is written in full because the project's enum has the same name.
 */
fun Int.toByteArray(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray {
    return when (byteOrder) {
        ByteOrder.LITTLE_ENDIAN -> {
            ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(this).array()
        }

        ByteOrder.BIG_ENDIAN -> {
            ByteBuffer.allocate(4).order(java.nio.ByteOrder.BIG_ENDIAN).putInt(this).array()
        }
    }
}

/**
 * Returns two bytes, laid out in the same way as the Int version.
 */
fun Short.toByteArray(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray {
    return when (byteOrder) {
        ByteOrder.LITTLE_ENDIAN -> {
            ByteBuffer.allocate(2).order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort(this).array()
        }

        ByteOrder.BIG_ENDIAN -> {
            ByteBuffer.allocate(2).order(java.nio.ByteOrder.BIG_ENDIAN).putShort(this).array()
        }
    }
}

/**
 * Writes the four IEEE 754 bits of the float, not its integer value.
 */
fun Float.toByteArray(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray {
    return when (byteOrder) {
        ByteOrder.LITTLE_ENDIAN -> {
            ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putFloat(this).array()
        }

        ByteOrder.BIG_ENDIAN -> {
            ByteBuffer.allocate(4).order(java.nio.ByteOrder.BIG_ENDIAN).putFloat(this).array()
        }
    }
}

/**
 * Keeps only the first four of the 16 MD5 digest bytes and reads them as a signed little-endian
 * Int, so the result can be negative.
 */
fun ByteArray.toMD5(): Int {
    return MessageDigest.getInstance("md5").digest(this).copyOf(4).toInt()
}
