/*
 * Stores one Int timestamp per user id in a private SharedPreferences file, with writes applied
 * asynchronously.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import android.content.SharedPreferences

class UserTimestampManager(context: Context) {
    companion object {
        private const val PREFS_NAME = "user_timestamps"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Seconds since the epoch, seven days (604,800,000 ms) before this instance was built. It is
     * fixed at construction and returned for any user with no saved value.
     */
    private val defaultTimestamp: Int = ((System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000) / 1000).toInt()

    /**
     * 保存用户时间戳
     */
    fun saveUserTimestamp(userId: String?, timestamp: Int) {
        sharedPreferences.edit().putInt(userId, timestamp).apply()
    }

    /**
     * 获取用户时间戳
     */
    fun getUserTimestamp(userId: String?): Int {
        return sharedPreferences.getInt(userId, defaultTimestamp)
    }

    /**
     * 删除用户时间戳
     */
    fun removeUserTimestamp(userId: String?) {
        sharedPreferences.edit().remove(userId).apply()
    }

    /**
     * 清除所有数据
     */
    fun clearAllTimestamps() {
        sharedPreferences.edit().clear().apply()
    }
}
