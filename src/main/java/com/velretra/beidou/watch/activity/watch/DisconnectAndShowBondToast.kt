/*
 * Disconnects the device first, then shows the watch bond toast on the main thread through
 * launchMain.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.helper.BDToastUtils

/**
 * 设备断开，并且展示Toast
 */
suspend fun SearchDeviceActivity.disconnectAndShowBondToast() {
    disconnectDevice()
    launchMain {
        BDToastUtils.showWatchBondToast(this@disconnectAndShowBondToast, true, false)
    }
}
