package com.velretra.beidou.watch.helper

import android.util.Log
import com.velretra.base.KApplication
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

object LogUtils {

    private const val TAG = "LogUtils"

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
        saveAppLog(tag, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
        saveAppLog(tag, msg)
    }

    fun e(msg: String?) = e(TAG, msg)

    /**
     * Keeps the line in today's app log (AppLog/<yyyyMMdd>_app_log.txt), which the log page
     * uploads and the log view reads, and hands it to an open log view (tag 2610).
     */
    private fun saveAppLog(tag: String, msg: String?) {
        val line = "$tag ${msg ?: "null"}"
        runCatching { FileManager.createFileToSaveAppLog(KApplication.applicationContext, line) }
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SAVE_LOG).setData(line).post()
    }
}
