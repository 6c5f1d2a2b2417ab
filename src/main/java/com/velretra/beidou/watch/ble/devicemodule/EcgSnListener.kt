/*
 * Callback delivering a success flag, a duration and a long sn for ECG.
 */
package com.velretra.beidou.watch.ble.devicemodule

interface EcgSnListener {
    //心电的sn回调
    fun onEcgSnListener(isSuccess: Boolean, duration: Int, sn: Long)
}
