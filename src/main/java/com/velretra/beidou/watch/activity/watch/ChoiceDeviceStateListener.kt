/*
 * Passes each device state report, with the scan result it belongs to, to a BondDeviceStateHandler
 * started through launchIO.
 */
package com.velretra.beidou.watch.activity.watch

import android.bluetooth.le.ScanResult
import com.velretra.beidou.watch.ble.DeviceStateListen
import com.velretra.beidou.watch.ble.cons.DeviceState

class ChoiceDeviceStateListener(
    private val activity: ChoiceDeviceActivity,
    private val result: ScanResult
) : DeviceStateListen {
    override fun onDeviceStateListener(state: DeviceState?) {
        // A null state ends the launched block without running a handler.
        activity.launchIO { BondDeviceStateHandler(state ?: return@launchIO, activity, result).invoke() }
    }
}
