/*
 * Callback contract for handing each Bluetooth LE scan result to a listener.
 */
package com.velretra.beidou.watch.ble

import android.bluetooth.le.ScanResult

interface BleDeviceListen {
    fun onBleDeviceListener(result: ScanResult)
}
