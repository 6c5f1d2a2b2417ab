package com.velretra.common.utils

// Function forms of the ByteArray bit extensions in CommonExt, as the debug switch screens call them.
fun readBit(bytes: ByteArray, position: Int): Int = bytes.readBit(position)

fun setBit(bytes: ByteArray, position: Int) = bytes.setBit(position)
