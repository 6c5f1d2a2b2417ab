/*
 * Asks the bound master watch for home-page data over BLE, and does nothing when no master device
 * is bound.
 */
package com.velretra.beidou.watch.activity.user

import android.util.Log
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.HomeBleModel

suspend internal fun SimpleWebActivity.loadHomeData() {
        try {
            // 获取首页数据
            if (BoundDeviceManager.getMasterDevice() != null) {
                HomeBleModel(this, BoundDeviceManager.getMasterDevice()!!).getMainData()
            }
        } catch (e: Exception) {
            // Exceptions are logged under the SimpleWebActivity tag and swallowed, so the calling
            // coroutine carries on.
            Log.e("SimpleWebActivity", "获取首页数据异常:$e")
        }

    }
