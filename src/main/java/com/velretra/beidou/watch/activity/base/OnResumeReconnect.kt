package com.velretra.beidou.watch.activity.base

import com.velretra.beidou.watch.ble.BleDeviceManager

/**
 * 以默认参数启动重连定时器
 */
suspend fun onResumeReconnect() {
    // refreshOnResume calls this inside withContext(Dispatchers.Main).
    BleDeviceManager.startReconnectTimer()
}
