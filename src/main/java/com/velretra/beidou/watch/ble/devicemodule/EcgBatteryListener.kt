/*
 * Callback delivering an ECG battery value, possibly null, plus a success flag.
 */
package com.velretra.beidou.watch.ble.devicemodule

interface EcgBatteryListener {
    //心电电量信息回调
    fun onEcgBatteryListener(value: Int?, isSuccess: Boolean)
}
