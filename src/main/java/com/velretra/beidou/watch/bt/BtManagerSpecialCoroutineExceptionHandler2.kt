/*
 * Logs uncaught coroutine exceptions at error level under tag "Coroutine", with the same
 * outTimerScope message as the first handler.
 */
package com.velretra.beidou.watch.bt

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing the CoroutineExceptionHandler key to the base class lets a coroutine context look this
 * element up as its exception handler.
 */
class BtManagerSpecialCoroutineExceptionHandler2(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Coroutine", "outTimerScope协程异常：${exception.message}")
    }
}
