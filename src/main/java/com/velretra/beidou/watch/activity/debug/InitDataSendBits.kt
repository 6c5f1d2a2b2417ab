/*
 * Sends the debug-log switch state to the bound watch as a four-byte bit field, then hides the
 * loading indicator through withMain. On failure the save-failed toast and flag restore run first,
 * and the dismissal still follows.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.SwitchSetInfo
import com.velretra.common.utils.setBit

suspend fun initDataSendBits(activity: DebugLogUploadActivity, isChecked: Boolean) {
    // A missing or non-Watch2000 master device throws at the cast and takes the failure path.
    try {
        val info = ByteArray(4)
        // Bits 5 and 6 switch the watch debug log on
        if (isChecked) {
            info.setBit(5)
            info.setBit(6)
        }
        (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(
            BleStatus2000(),
            0x33,
            SwitchSetInfo(info),
            timeout = 0L
        )
    } catch (exception: Exception) {
        activity.withMain {
            initDataSaveFailed(activity, isChecked)
        }
    }
    activity.withMain {
        initDataDismiss(activity)
    }
}
