/*
 * Closes any Closeable without throwing: null is ignored, and a failure on close is only printed.
 */
package com.velretra.common.utils

import java.io.Closeable

/**
 * 关闭流
 */
object StreamUtils {

    /**
     * 关闭流
     *
     * @param stream 流
     */
    @JvmStatic
    fun closeStream(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
