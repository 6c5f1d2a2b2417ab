package com.velretra.beidou.watch.helper

import android.util.Log

object LogUtils {

    private const val TAG = "LogUtils"

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    fun e(msg: String?) = e(TAG, msg)
}
