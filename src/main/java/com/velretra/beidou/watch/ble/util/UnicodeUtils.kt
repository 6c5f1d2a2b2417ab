package com.velretra.beidou.watch.ble.util

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder

object UnicodeUtils {

    /**
     * Reads bytes in pairs, low byte first; an odd trailing byte is ignored, e.g. [0x41, 0x00,
     * 0x42] gives 'A'.
     */
    fun bytesToString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        var i = 0
        while (i < bytes.size / 2) {
            stringBuilder.append(
                byteToChar(
                    bytes[i * 2],
                    bytes[i * 2 + 1]
                )
            )
            i++
        }
        return stringBuilder.toString()
    }

    fun stringToBytes(str: String): ByteArray {
        val chars = str.toCharArray()
        val bytes = ByteArray(chars.size * 2)
        for (i in chars.indices) {
            val byte2 = charToByte(chars[i])
            bytes[i * 2] = byte2[0]
            bytes[i * 2 + 1] = byte2[1]
        }
        Log.e("UnicodeUtils", HexUtil.formatHexString(bytes, true).toString())
        return bytes
    }

    /**
     * Hex digits are appended with no padding or separator, so 'A' gives '41' but a char below
     * 0x10 gives one digit.
     */
    fun stringToUnicode(str: String): String {
        val returnString = StringBuffer()
        for (element in str.toCharArray()) {
            returnString.append(Integer.toHexString(element.code))
        }
        return returnString.toString()
    }

    fun unicodeToString(unicode: String): String {
        val sb = StringBuffer()
        val hex = unicode.split("\\\\u".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in 1 until hex.size) {
            val data = hex[i].toInt(16)
            sb.append(data.toChar())
        }
        return sb.toString()
    }

    fun charToByte(c: Char): ByteArray {
        val b = ByteBuffer
            .allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(c.code.toShort())
            .array()
        return b
    }

    fun byteToChar(vararg b: Byte): Char {
        return (0xff and b[1].toInt() shl 8 or (0xff and b[0].toInt())).toChar()
    }

    fun unicode2Chars(unicode: String): CharArray {
        val hex = unicode.split("\\\\u".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val text = CharArray(maxOf(hex.size - 1, 0))
        for (i in 1 until hex.size) {
            val data = hex[i].toInt(16)
            text[i - 1] = data.toChar()
        }
        return text
    }
}
