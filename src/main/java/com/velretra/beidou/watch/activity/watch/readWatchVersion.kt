/*
 * Reads the bonded watch's firmware info and stores its application version in watchVersion. It
 * opens the GNSS upgrade screen for the current device index only when that version is greater
 * than V1.0.0B6. Otherwise it shows a not-supported toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel
import com.velretra.beidou.watch.data.model.isGreaterThan

/**
 * 读取手表设备版本信息
 */
internal suspend fun DeviceDetailsActivity.readWatchVersion() {
    try {
        // With no bonded device, !! throws into the catch below.
        val firmwareBleModel = FirmwareBleModel(
            this, bondDevice!!
        )
        val firmwareInfo = firmwareBleModel.readDeviceInfo()
        // watchVersion is set on the activity before the check, so it keeps the read value even
        // when the upgrade is refused.
        watchVersion = firmwareInfo.applicationVersionCode
        Log.e("GnssUpgrade", "watchVersion=$watchVersion")
        val supportVersion = "V1.0.0B6"
        //判断当前版本是否高于支持的版本
        if (watchVersion.isGreaterThan(supportVersion)) {
            ARouter.getInstance()
                .build("/app/activity/watch_gnss_upgrade")
                .withInt("PARAM_DEVICE_INDEX", index)
                .navigation()
        } else {
            showToast(getString(R.string.nonsupport_device2))
        }
    } catch (e: Exception) {
        // Read failures are logged and a message is shown to the user.
        Log.e(DeviceDetailsActivity.TAG, "TA906读取设备信息失败:$e")
        showToast("读取设备信息失败")
    }

}
