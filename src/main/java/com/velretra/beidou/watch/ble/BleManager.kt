package com.velretra.beidou.watch.ble

import android.bluetooth.BluetoothDevice

/**
 * Resets a watch's link after a cancelled system update: the bound device with that Bluetooth
 * address is disconnected, then the bound devices are looked for again and reconnected.
 */
object BleManager {

    /**
     * 断开该蓝牙设备的连接；不是已绑定的设备时什么也不做
     */
    suspend fun destroyConnectActivity(device: BluetoothDevice?) {
        val address = device?.address ?: return
        BoundDeviceManager.boundDeviceList.firstOrNull { it.address == address }?.disconnect()
    }

    /**
     * 重新查找并连接已绑定的设备
     */
    fun querySystemDevice() {
        BleDeviceManager.startReconnectTimer()
    }
}
