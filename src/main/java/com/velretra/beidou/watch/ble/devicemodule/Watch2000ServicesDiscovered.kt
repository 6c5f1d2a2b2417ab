/*
 * After GATT service discovery, sets up characteristics on success; on any other status, logs and
 * disconnects.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.bluetooth.BluetoothGatt
import android.util.Log

internal suspend fun Watch2000.onServicesDiscoveredResult(status: Int) {
    if (status == BluetoothGatt.GATT_SUCCESS) {
        initCharacters()
    } else {
        Log.e(TAG, "onServicesDiscovered失败")
        disconnect()
    }
}
