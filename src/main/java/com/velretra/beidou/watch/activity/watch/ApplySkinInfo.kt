/*
 * Chooses what to do once the watch's current skin info has been read. A non-null info switches
 * the skin. A null info picks a write path from the bonded device's name.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

suspend fun WatchSkinDetailActivity.applySkinInfo(info: BleWatchSkinInfo?) {
    if (info != null) {
        switchWatchSkin()
    } else {
        // If the device is null, or its name matches none of the four models, neither branch runs
        // and nothing happens.
        val deviceName = bondDevice?.name
        val isTa600 = deviceName?.contains("TA600") == true
        val isTa610 = deviceName?.contains("TA610") == true
        if (deviceName?.contains("TA806") == true || deviceName?.contains("TA900") == true) {
            doSkinWriteLogic()
        } else if (isTa600 || isTa610) {
            try {
                // A failed cast or status request is caught below and only logged, so the user
                // sees no dialog.
                val watch = bondDevice as Watch900
                // A page status of 0 means the watch is ready to receive a skin
                val result = watch.requestWatchPageStatus()
                if (result == 0) {
                    doSkinWriteLogic()
                } else {
                    // Any nonzero status ends in the failure dialog, which is posted through
                    // launchMain.
                    launchMain { showDownloadFailedDialog() }
                }
            } catch (e: Exception) {
                Log.e(WatchSkinDetailActivity.TAG, e.toString())
            }
        }
    }
}
