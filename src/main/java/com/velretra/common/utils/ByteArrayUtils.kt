/*
 * Splits an Int into four bytes, least significant first; e.g. 0x12345678 gives 78 56 34 12.
 */
package com.velretra.common.utils

class ByteArrayUtils {

    companion object {

        fun uint32ToByteArray(num: Int) =
            byteArrayOf(
                (num and 0xFF).toByte(),
                (num shr 8 and 0xFF).toByte(),
                (num shr 16 and 0xFF).toByte(),
                (num shr 24 and 0xFF).toByte()
            )

    }

}
