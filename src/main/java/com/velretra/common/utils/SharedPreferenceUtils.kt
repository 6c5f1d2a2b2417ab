/*
 * Wraps one private preferences file named "config" behind static getters and setters for boolean,
 * string and int values, plus remove and clear. Every call goes through getInstance, which opens
 * the file once with double-checked locking and caches it for the rest of the process. Writes use
 * apply, so memory updates at once and the disk write happens asynchronously.
 */
package com.velretra.common.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceUtils private constructor() {
    companion object {
        private const val NAME = "config"
        /**
         * Null until the first getInstance call, and never reset afterwards.
         */
        private var sharedPreferences: SharedPreferences? = null

        private fun getInstance(context: Context): SharedPreferences {
            if (sharedPreferences == null) {
                synchronized(this) {
                    if (sharedPreferences == null) {
                        // The application context is stored rather than the caller's, so the
                        // cached object does not keep an Activity alive.
                        sharedPreferences =
                            context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                    }
                }
            }
            // Non-null here because the block above assigned it if it was missing.
            return sharedPreferences!!
        }

        fun putBoolean(context:
                       Context,
                       key: String,
                       value: Boolean)
        {
            getInstance(context).edit().putBoolean(key, value).apply()
        }

        fun getBoolean(
            context: Context, key: String,
            defValue: Boolean
        ): Boolean {
            return getInstance(context).getBoolean(key, defValue)
        }

        fun putString(context:
                      Context,
                      key: String,
                      value: String?)
        {
            // Passing null as the value makes the editor remove the key.
            getInstance(context).edit().putString(key, value).apply()
        }

        fun getString(context:
                      Context,
                      key: String,
                      defValue: String?): String? {
            return getInstance(context).getString(key, defValue)
        }

        fun putInt(context: Context, key: String, value: Int) {
            getInstance(context).edit().putInt(key, value).apply()
        }

        fun getInt(context: Context, key: String, defValue: Int): Int {
            return getInstance(context).getInt(key, defValue)
        }

        fun remove(context: Context, key: String) {
            getInstance(context).edit().remove(key).apply()
        }

        fun clear(context: Context) {
            getInstance(context).edit().clear().apply()
        }
    }

}
