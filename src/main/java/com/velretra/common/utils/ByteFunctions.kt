package com.velretra.common.utils

// Function forms of the Byte and Short extensions in CommonUtils, as the BLE models call them.
fun toUnsignedInt(b: Byte): Int = b.toUnsignedInt()

fun getByteArray(s: Short, littleOrder: Boolean = true): ByteArray = s.getByteArray(littleOrder)
