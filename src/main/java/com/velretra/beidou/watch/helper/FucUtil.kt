package com.velretra.beidou.watch.helper

object FucUtil {

    /** The first [length] bytes of [buffer] in pieces of [size] bytes, the last one shorter. */
    fun splitBuffer(buffer: ByteArray, length: Int, size: Int): List<ByteArray> =
        (0 until length step size).map { buffer.copyOfRange(it, minOf(it + size, length)) }
}
