/*
 * Runs a full data sync for a watch. It applies a sync link setting chosen by model name, runs the
 * data exchange and posts a sync-finished event. On an exception it posts the event as failed,
 * applies the opposite link setting and cancels the activity's sync job.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.blemodel.DataInteraction
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

suspend fun DeviceDetailsActivity.storeInfoToDatabaseSync(baseDeviceInfo: BaseDeviceInfo, sync: FlashManager) {
    // Set before the link change, so the device counts as syncing for the whole run; both the
    // success path and the catch block clear it.
    baseDeviceInfo.syncing = true
    try {
        // The model is matched by substring and the first match wins, so a name containing both
        // TA600 and TA2000 takes this branch.
        if (baseDeviceInfo.name.contains("TA600") || baseDeviceInfo.name.contains(
                "TA610"
            )
        ) {
            sync.modifyConnectionInterval(true, baseDeviceInfo)
        } else if (baseDeviceInfo.name.contains("TA2000")) {
            // A TA2000 name must belong to a Watch2000 instance; otherwise the cast throws and
            // control moves to the catch block.
            val watch2000 = baseDeviceInfo as Watch2000
            watch2000.setSystemBleConn(true)
        } else if (baseDeviceInfo.name.contains("TA700") || baseDeviceInfo.name.contains(
                "TA3000"
            ) || baseDeviceInfo.name.contains("TA3700")
        ) {
            val watch2000 = baseDeviceInfo as Watch2000
            watch2000.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        } else {
            sync.modifyConnectionInterval(true, baseDeviceInfo)
        }
        val dataInteraction = DataInteraction(this, baseDeviceInfo)
        dataInteraction.startSync()
        // The flag is cleared and success is posted only after startSync returns.
        baseDeviceInfo.syncing = false
        // The data is false here and true in the catch block, so listeners read it as a failure
        // flag.
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
            .setData(false)
            .post()
    } catch (e: Exception) {
        baseDeviceInfo.syncing = false
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
            .setData(true)
            .post()
        // Each branch here applies the opposite setting to the matching branch above, for the same
        // model.
        if (baseDeviceInfo.name.contains("TA600") || baseDeviceInfo.name.contains(
                "TA610"
            )
        ) {
            sync.modifyConnectionInterval(false, baseDeviceInfo)
        } else if (baseDeviceInfo.name.contains("TA2000")) {
            val watch2000 = baseDeviceInfo as Watch2000
            watch2000.setSystemBleConn(false)
        }else if(baseDeviceInfo.name.contains("TA700")|| baseDeviceInfo.name.contains(
                "TA3000"
            ) || baseDeviceInfo.name.contains("TA3700")
        ) {
            val watch2000 = baseDeviceInfo as Watch2000
            watch2000.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        } else {
            sync.modifyConnectionInterval(false, baseDeviceInfo)
        }
        // After the failure is reported, the activity's sync job is cancelled if one exists.
        if(syncJob!=null){
            syncJob?.cancel()
        }
    }
}

/**
 * The sync that StoreInfoToDatabaseCoroutine starts once the master device is stored.
 */
internal suspend fun syncDeviceFlash(device: BaseDeviceInfo, flashManager: FlashManager, activity: DeviceDetailsActivity) =
    activity.storeInfoToDatabaseSync(device, flashManager)
