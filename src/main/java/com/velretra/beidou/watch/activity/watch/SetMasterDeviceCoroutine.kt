/*
 * Makes the activity's bound device the master and does nothing without one. It clears the old
 * master flag in the in-memory list and re-adds this device with master set. It then picks a typed
 * master reference by model name, unsets the previous master row in the database and stores the
 * device.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.database.AppDatabase

/**
 * 设置手表主设备 APP连接时优先连接这块手表
 */
suspend fun setMasterDeviceCoroutine(activity: DeviceDetailsActivity) {
    if (activity.bondDevice == null) {
        return
    }

    if (BoundDeviceManager.masterDevice != null) {
        val index = BoundDeviceManager.getDeviceIndex(BoundDeviceManager.masterDevice)
        if (index != -1) {
            BoundDeviceManager.boundDeviceList[index].master = false
        }
    }

    // Removed and then re-added through addSortDeviceData after its master flag is set.
    BoundDeviceManager.boundDeviceList.remove(activity.bondDevice)

    activity.bondDevice?.master = true
    BoundDeviceManager.addSortDeviceData(activity.bondDevice!!)
    // Cleared so a name matching neither model group leaves no master set.
    BoundDeviceManager.masterDevice = null

    if (activity.bondDevice?.name?.contains("TA806") == true || activity.bondDevice?.name?.contains(
            "TA900"
        ) == true || activity.bondDevice?.name?.contains(
            "TA600"
        ) == true
        || activity.bondDevice?.name?.contains("TA610") == true
    ) {//手机端优先连接的设备
        // The cast requires a device named with these models to be a Watch900.
        BoundDeviceManager.masterDevice = activity.bondDevice as Watch900
    } else if (activity.bondDevice?.name?.contains("TA2000") == true || activity.bondDevice?.name?.contains(
            "TA700"
        ) == true || activity.bondDevice?.name?.contains(
            "TA3000"
        ) == true
        || activity.bondDevice?.name?.contains("TA3700") == true
    ) {//手机端优先连接的设备
        BoundDeviceManager.masterDevice = activity.bondDevice as Watch2000
    }

    // The previous master row, if any, is unset before this device is stored.
    val bleDevice = AppDatabase.bleDeviceDao.queryMasterDevice(true)
    if (bleDevice != null) {
        bleDevice.isMaster = false
        AppDatabase.bleDeviceDao.update(bleDevice)
    }
    activity.storeInfoToDatabase(activity.bondDevice!!)
}
