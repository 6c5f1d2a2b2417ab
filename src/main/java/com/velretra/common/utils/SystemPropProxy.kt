package com.velretra.common.utils

import android.content.Context

/**
 * Reads Android system properties; android.os.SystemProperties is hidden, so through reflection.
 */
object SystemPropProxy {

    fun get(context: Context, key: String, def: String): String =
        context.classLoader.loadClass("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, def) as String
}
