/*
 * Runs the dial upgrade test on the master device, turning its write-flash mode on before the test
 * and off afterwards.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.helper.LogUtils

/**
 * DFU执行
 */
internal suspend fun DfuTest3000Activity.runMasterDeviceDfuTest() {
    BoundDeviceManager.masterDevice?.setWriteFlash(true)
    try {
        testUpgradeDial()

    } catch (e: Exception) {
        // Any Exception is logged rather than rethrown, so the write-flash reset below still runs
        // when the test fails.
        LogUtils.e(TAG, e.message?:"")
    }
    BoundDeviceManager.masterDevice?.setWriteFlash(false)
}
