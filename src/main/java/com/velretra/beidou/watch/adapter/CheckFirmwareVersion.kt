/*
 * Checks whether the master device's firmware is newer than "V1.0.0B6" and, if so, routes to the
 * GNSS upgrade screen for device index 0. Otherwise it launches NonSupportToast4 on Main. Any
 * Exception is only logged with TAG.
 */
package com.velretra.beidou.watch.adapter

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.isGreaterThan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceAdapter.checkFirmwareVersion() {
    try {
        val device = BoundDeviceManager.getMasterDevice()
        val isNewVersion = device?.firmwareVersion.isGreaterThan("V1.0.0B6")
        if (isNewVersion) {
            ARouter.getInstance().build("/app/activity/watch_gnss_upgrade")
                .withInt("PARAM_DEVICE_INDEX", 0).navigation()

        } else {
            CoroutineScope(Dispatchers.Main).launch { NonSupportToast4() }
        }
    } catch (e: Exception) {
        Log.e(TAG, "获取版本号异常:$e")

    }

}
