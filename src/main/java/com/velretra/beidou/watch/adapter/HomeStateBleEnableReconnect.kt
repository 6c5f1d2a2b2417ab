package com.velretra.beidou.watch.adapter

import com.velretra.beidou.watch.ble.BleDeviceManager

/*
 * # HomeStateBleEnableReconnect
 *  蓝牙开启后启动重连计时器
 *
 * ## 类变量表
 * 无
 *
 * ## 类函数表
 * 无
 */
fun reconnectOnBleEnable(){
    // Called once Bluetooth is enabled; starts the reconnect timer in BleDeviceManager.
    BleDeviceManager.startReconnectTimer()
}
