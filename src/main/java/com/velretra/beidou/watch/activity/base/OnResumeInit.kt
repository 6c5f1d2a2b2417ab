/*
 * Loads the bound device list if it is still empty, then starts the BLE reconnect timer on the
 * main thread; any exception is only logged.
 */
package com.velretra.beidou.watch.activity.base

import android.util.Log

import com.velretra.beidou.watch.ble.BoundDeviceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 绑定设备列表为空时先初始化，再在主线程启动重连
 */
suspend fun refreshOnResume() {
    try {
        if (BoundDeviceManager.boundDeviceList.isEmpty()) {
            BoundDeviceManager.initData()
        }

        // 切换到主线程
        withContext(Dispatchers.Main) {
            onResumeReconnect()
        }
    } catch (e: Exception) {
        Log.e("MainActivity", "onResume初始化异常: $e")
    }
}
