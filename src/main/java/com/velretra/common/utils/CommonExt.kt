/*
 * Extension helpers for low-level byte work and small conversions: reading, setting and clearing
 * bits in single bytes and in byte arrays used as bit fields, hex formatting, inserting into
 * arrays, and packing shorts, ints and strings into byte arrays in a chosen byte order. The array
 * bit helpers build on the single-byte ones, so bit n of an array is bit n % 8 of byte n / 8. The
 * file also parses date strings into a Calendar, runs blocks that log exceptions instead of
 * throwing them, and formats a count of seconds as a clock string.
 */
package com.velretra.common.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.Calendar

/**
 *
 *<p>
 * 实用函数
 *</p>
 */



fun Byte.toUnsignedInt(): Int {
    // Masks off sign extension, so the byte -1 gives 255 instead of -1.
    return this.toInt() and 0xff
}

fun Byte.setBit(position: Int): Byte {
    // position counts from the least significant bit, e.g. 0x01.setBit(3) gives 0x09.
    return (this.toInt() or (1 shl position)).toByte()
}

fun Byte.setBit(position: Int, value: Boolean): Byte {
    return if (value) this.setBit(position) else this.unsetBit(position)
}

fun Byte.unsetBit(position: Int): Byte {
    return (this.toInt() and (1 shl position).inv()).toByte()
}

fun Byte.readBit(position: Int): Int {
    // Evaluated as (toInt() shr position) and 1, so the result is always 0 or 1; sign extension
    // only affects positions above 7.
    return this.toInt() shr position and 1
}

fun Byte.readBitStr(position: Int): String {
    return this.readBit(position).toString()
}

fun Byte.toHexString(): String {
    // Masking keeps negative bytes to two digits, and the padding below turns 0x0A into "0a"; the
    // letters stay lowercase.
    val hexStr = Integer.toHexString(this.toInt() and 0XFF)
    if (hexStr.length == 1) {
        return "0$hexStr"
    } else {
        return hexStr
    }
}

fun ByteArray.readBit(position: Int): Int {
    // Bit 10 reads bit 2 of byte 1; a position past the end of the array throws.
    return this[position / 8].readBit(position % 8)
}

fun ByteArray.setBit(position: Int) {
    // Negative positions are ignored instead of throwing.
    if (position < 0) return
    this[position / 8] = this[position / 8].setBit(position % 8)
}

fun ByteArray.unsetBit(position: Int) {
    if (position < 0) return
    this[position / 8] = this[position / 8].unsetBit(position % 8)
}

fun ByteArray.insert(item: Byte, index: Int): ByteArray {
    // index must be in 0..size, e.g. [1,2,3].insert(9, 1) gives [1,9,2,3].
    val result = ByteArray(this.size + 1)
    for (i in this.indices) {
        if (i < index) {
            result[i] = this[i]
        } else {
            result[i + 1] = this[i]
        }
    }
    result[index] = item
    return result
}

// The byte order only affects buffer reads/writes; the backing array is returned unchanged.
fun ByteArray.toLittleEndian(): ByteArray {
    return ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).array()
}

fun ByteArray.toBigEndian(): ByteArray {
    return ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).array()
}

fun Short.getByteArray(littleOrder: Boolean = true): ByteArray {
    // The default is little-endian, so 0x0102 becomes [0x02, 0x01].
    return ByteBuffer.allocate(2).order(if (littleOrder) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
        .putShort(this).array()
}

fun Int.toBinaryByteArray(littleOrder: Boolean = true): ByteArray {
    return ByteBuffer.allocate(4).order(if (littleOrder) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
        .putInt(this).array()
}

fun Int.intToByteArray2(): ByteArray {
    // Puts the low byte first and keeps only bits 0-15, so 0x1234 gives [0x34, 0x12].
    return byteArrayOf((this and 0x00ff).toByte(), (this shr 8).toByte())
}

fun String.toBinaryByteArray(littleOrder: Boolean = true, charset: Charset = Charsets.UTF_8): ByteArray {
    return ByteBuffer.wrap(this.toByteArray(charset)).order(if (littleOrder) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN).array()
}

fun String.parseTimeToCalendar(format: DateFormat): Calendar {
    // format.parse throws ParseException when the text does not match; the Calendar uses the
    // default time zone and locale.
    val date = format.parse(this)
    val addTime = Calendar.getInstance()
    addTime.setTime(date)
    return addTime
}


/**
 * Catches only Exception, so Errors still propagate to the caller.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Unlike the single-argument form, this also catches any Throwable, prints it and passes it to
 * error.
 */
inline fun runSafely(block: () -> Unit, error: (Throwable) -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
        error.invoke(e)
    } catch (tx: Throwable) {
        tx.printStackTrace()
        error.invoke(tx)
    }
}


fun Long.times(): String {
    // For example, 3725 gives 01:02:05; hours do not wrap at 24 and can run past two digits.
    val hour = this / 3600
    val hourStr = if (hour < 10) "0${hour}" else "${hour}"
    val minute = (this % 3600) / 60
    val minuteStr = if (minute < 10) "0${minute}" else "${minute}"
    val second = this % 60
    val secondStr = if (second < 10) "0${second}" else "${second}"
    return if ("00" == hourStr) "00:${minuteStr}:${secondStr}" else "${hourStr}:${minuteStr}:${secondStr}"
}
