/*
 * Reads device identifiers and caches them in a process-wide map held by the companion object.
 * getMac and getMacV2 share one cache slot under TAG_MAC. Both skip the lookup once a 17-character
 * value is stored, which is the length of six colon-separated hex pairs. getSystemValue reads a
 * named system property through getInfoFromSystem and stores the result under that name.
 */
package com.velretra.common.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.net.NetworkInterface
import java.util.Collections

/**
 *
 *<p>
 * 获取设备信息
 *</p>
 *
 */
class DeviceUtils {

    companion object {


        private const val TAG = "DeviceUtils"

        const val TAG_SW_VERSION = "ro.di.oui" //版本号(软件版本)

        const val TAG_HW_VERSION = "ro.di.hw_version" //硬件版本

        const val TAG_SN = "ro.di.stb_sn" //序列号

        const val TAG_REGION = "persist.sys.coship.region_id"

        const val TAG_CACARD = "sys.cacard.number"

        //mac-地址
        private const val TAG_MAC = "@mac"

        /**
         * Shared cache for every lookup below; it lasts as long as the loaded class.
         */
        private val keyValue = mutableMapOf<String, String>()


        @Deprecated("此方法获取mac的方式已过时")
        fun getMac(): String {

            var mac = keyValue[TAG_MAC] ?: ""
            if (!TextUtils.isEmpty(mac) && (mac.length == 17)) {
                return mac
            }

            Log.d(TAG, "_mac1:$mac")

            if (TextUtils.isEmpty(mac)) {
                // Tries the wired interface first and then Wi-Fi, each only if the previous result
                // is empty.
                mac = NetUtils.getLANMac()
            }

            Log.d(TAG, "_mac LAN:$mac")


            if (TextUtils.isEmpty(mac)) {
                mac = NetUtils.getWifiMac()
            }

            Log.d(TAG, "_mac Wifi:$mac")

            if (TextUtils.isEmpty(mac)) {
                Log.e(TAG, "getMac failed!!!")
            }
            val result = mac ?: ""

            // An empty result is cached too, but the length check above means the next call
            // retries the lookup.
            keyValue.put(TAG_MAC, result)

            return result
        }

        fun getMacV2(): String {

            var mac = keyValue[TAG_MAC] ?: ""
            if (!TextUtils.isEmpty(mac) && (mac.length == 17)) {
                return mac
            }

            try {
                // Only the interface named wlan0 is read; if no interface has that name, the value
                // already in mac is stored and returned.
                var interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    if ("wlan0" == intf.getName()) {
                        // A null hardware address returns an empty string at once, without
                        // updating the cache.
                        val macBytes: ByteArray = intf.getHardwareAddress() ?: return ""
                        val stringBuilder = StringBuilder()
                        for (b in macBytes) {
                            // %02X renders each byte as two uppercase digits, e.g. -85 as AB,
                            // followed by a colon; the trailing colon is removed below.
                            stringBuilder.append(String.format("%02X:", b))
                        }
                        if (stringBuilder.length > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        }
                        mac = stringBuilder.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            keyValue.put(TAG_MAC, mac)
            return mac
        }



        /**
         * 获取系统参数
         * @param context Context
         * @param key String
         * @return String
         */
        fun getSystemValue(context: Context, key: String): String {

            var value = keyValue[TAG] ?: ""
            if (!TextUtils.isEmpty(value)) {
                return value
            }
            val info = getInfoFromSystem(context, key)
            value = if (TextUtils.isEmpty(info)) "" else info

            // Stores the value, which may be empty, under the requested key.
            keyValue.put(key,value)

            return value
        }

        /**
         * 获取系统值
         * @param key String
         */
        private fun getInfoFromSystem(context: Context, key: String): String {
            return try {
                val ct = context.applicationContext
                // Uses the application context and an empty default; any exception also yields an
                // empty string.
                SystemPropProxy.get(ct, key, "")
            } catch (e: Exception) {
                ""
            }
        }


    }


}
