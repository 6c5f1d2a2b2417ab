/*
 * Watches BLE scan results for one known MAC address and, on the first match from a supported
 * model, hands a device model to the activity. The advertised name picks the model: TA600 or TA610
 * gives Watch900; TA2000, TA700, TA3000 or TA3700 gives Watch2000. The shared boolean ref, set
 * when a match is taken, turns later results into no-ops.
 */
package com.velretra.beidou.watch.activity.watch

import android.bluetooth.le.ScanResult
import com.velretra.beidou.watch.ble.BleDeviceListen
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import kotlin.jvm.internal.Ref

class MacScanListener(
    private val isFindDevice:Ref.BooleanRef,
    private val mac:String,
    private val activity: SearchDeviceActivity
):BleDeviceListen {

    override fun onBleDeviceListener(result: ScanResult) {
        // Results arriving after the first match are ignored; this class never resets the flag.
        if (!isFindDevice.element) {
            if (result.device.name?.contains("TA600") == true || result.device.name?.contains(
                    "TA610"
                ) == true
            ) {
                // A name match with a different address is skipped without setting the flag, so
                // scanning keeps looking.
                if (result.device.address == mac) {
                    val watch900 = Watch900()
                    watch900.rssi = result.rssi
                    watch900.device = result.device
                    watch900.name = result.device.name
                    watch900.address = result.device.address
                    watch900.type = 0
                    // Set before the activity calls, so a device is taken at most once per flag.
                    isFindDevice.element = true
                    activity.bondDevice = watch900
                    activity.connectDevice()
                    activity.initBle()
                }
            }else if (result.device.name?.contains("TA2000") == true
                || result.device.name?.contains(
                    "TA700"
                ) == true || result.device.name?.contains("TA3000") == true || result.device.name?.contains(
                    "TA3700"
                ) == true
            ) {
                if (result.device.address == mac) {
                    val watch2000 = Watch2000()
                    watch2000.rssi = result.rssi
                    watch2000.device = result.device
                    watch2000.name = result.device.name
                    watch2000.address = result.device.address
                    watch2000.type = 0
                    isFindDevice.element = true
                    activity.bondDevice = watch2000
                    activity.connectDevice()
                    activity.initBle()
                }
            }
        }
    }
}
