/*
 * Reads device info over BLE, then checks resource upgrades; failures are only logged.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log

import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel

/**
 * 读取设备信息后检查资源升级
 */
suspend fun checkUpgradeCoroutine(activity: DeviceDetailsActivity) {
    try {
        // Runs first so the version check follows it; a null bondDevice throws here and is logged
        // instead.
        FirmwareBleModel(activity, activity.bondDevice!!).readDeviceInfo()
        activity.upgradeViewModel.checkResourceVersionUpgrade(activity.bondDevice)
    } catch (e: Exception) {
        Log.e(DeviceDetailsActivity.TAG, "TA806资源升级异常:$e")
    }
}
