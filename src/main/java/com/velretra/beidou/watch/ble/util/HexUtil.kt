package com.velretra.beidou.watch.ble.util

import com.velretra.common.utils.toHexString

object HexUtil {

    /** Lower-case hex, two digits a byte ("9303"), or space-separated ("93 03"); "" for null. */
    fun formatHexString(data: ByteArray?, addSpace: Boolean = false): String =
        data?.joinToString(if (addSpace) " " else "") { it.toHexString() } ?: ""

    /** Unsigned decimal values, space-separated ("147 3 0"); "" for null. */
    fun formatDecString(data: ByteArray?): String =
        data?.joinToString(" ") { (it.toInt() and 0xFF).toString() } ?: ""
}
