/*
 * Forwards each newly arrived inbox SMS to the handler as a message notification, skipping
 * messages already forwarded. On every change callback it reloads the last forwarded id from the
 * "SMS_ID" preferences, copies it into GlobalObject.smsIndex, and queries only the newest inbox
 * row if the URI concerns the inbox. The handler serves twice: it is where change callbacks run,
 * and it receives the resulting message.
 */
package com.velretra.beidou.watch.service

import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

import com.velretra.beidou.watch.ble.model.MsgNotification
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils

class SmsContentObserver(
    private val mContext: Context,
    private val mHandler: Handler
) : ContentObserver(mHandler) {
    val TAG = javaClass.simpleName

    // 记录上次处理的最新短信ID（用于增量检测）
    private var lastSmsId: Long = -1L

    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // Preferences are reopened and the id is reread on every change, so a restarted observer
        // still knows what it last forwarded; -1 means nothing stored yet.
        editor = mContext.getSharedPreferences("SMS_ID", Context.MODE_PRIVATE).edit()
        prefs = mContext.getSharedPreferences("SMS_ID", Context.MODE_PRIVATE)!!
        lastSmsId = prefs.getLong("SMS_ID", -1)
        GlobalObject.smsIndex = lastSmsId.toInt()
        // A null URI skips the query entirely.
        uri?.let {
            // 仅处理收件箱（inbox）或 /sms 的变更通知
            if (it.pathSegments.contains("inbox") || it.path == "/sms") {
                queryLatestSms() // 查询最新短信而非全量历史
            }
        }
    }

    private fun queryLatestSms() {
        try {
            // The column order here fixes the indexes read below: 0 address, 1 body, 2 date, 3
            // _id.
            val cursor = mContext.contentResolver.query(
                Uri.parse("content://sms/inbox"),
                arrayOf("address", "body", "date", "_id"),
                null,
                null,
                "date DESC LIMIT 1" // 按时间降序取最新1条
            ) ?: return // 空值保护

            cursor.use {
                if (it.moveToFirst()) {
                    val id = it.getLong(3)
                    val address = it.getString(0)!!
                    val body = it.getString(1)!!
                    // The date is read but unused.
                    it.getLong(2)

                    // 只通知尚未处理过的短信
                    if (id != lastSmsId) {
                        // The id is saved before the handler message is sent; apply writes
                        // asynchronously.
                        editor.putLong("SMS_ID", id)
                        editor.apply()
                        val msgNotification =
                            MsgNotification(4, address, "", body)
                        // The message goes to mHandler with what = 1 and the notification as obj.
                        mHandler.obtainMessage(1, msgNotification).sendToTarget()
                    }
                }
            }
        } catch (e: SecurityException) {
            LogUtils.e("SmsObserver", "权限被拒绝: ${e.message}")
        } catch (e: Exception) {
            LogUtils.e("SmsObserver", "查询失败: ${e.message}")
        }
    }
}
