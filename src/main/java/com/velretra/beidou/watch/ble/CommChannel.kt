/*
 * Names the three data channels: BLE, classic Bluetooth and Wi-Fi.
 */
package com.velretra.beidou.watch.ble

/**
 * 数据通道
 */
enum class CommChannel {
    BLE,
    BT,//经典蓝牙
    WIFI
}
