/*
 * A callback that receives a device state, which may be null.
 */
package com.velretra.beidou.watch.ble

import com.velretra.beidou.watch.ble.cons.DeviceState

interface DeviceStateListen {
    fun onDeviceStateListener(state: DeviceState?)
}
