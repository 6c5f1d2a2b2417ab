/*
 * Logs uncaught coroutine exceptions at error level under tag "Coroutine", with a message naming
 * sendTaskScope, and does not rethrow them.
 */
package com.velretra.beidou.watch.bt

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BtManagerSpecialCoroutineExceptionHandler3(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Logging only the message drops the stack trace, and a null message shows as "null".
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Coroutine", "sendTaskScope协程异常：${exception.message}")
    }
}
