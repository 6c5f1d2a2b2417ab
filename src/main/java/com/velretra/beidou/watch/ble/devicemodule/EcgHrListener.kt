/*
 * Callback delivering an ECG heart-rate integer with a success flag.
 */
package com.velretra.beidou.watch.ble.devicemodule

interface EcgHrListener {
    //心电心率信息回调
    fun onEcgHrListener(data: Int, isSuccess: Boolean)
}
