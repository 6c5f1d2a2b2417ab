/*
 * Saves a newly bound device to the database, then hands control back to the main thread. The
 * device is stamped with the current time. A matching stored row is marked master, or else a new
 * bound row is saved through the activity's view model, and a device-list refresh is broadcast. On
 * the main thread, a master device gets a background flash sync if none is running and a connected
 * event. The loading indicator then closes and the activity finishes.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StoreInfoToDatabaseCoroutine(
    private val device: BaseDeviceInfo,
    private val activity: DeviceDetailsActivity
) {
    suspend fun storeInfo() {
            // One millisecond timestamp string serves as the device's sync time and, on insert, as
            // both the bond time and the last-sync time.
            val time = System.currentTimeMillis().toString()
            device.syncTime = time
            val oldEntity = AppDatabase.bleDeviceDao.queryDeviceBy(device.name, device.address)
            // The lookup is by name and address. Unlike the insert branch, an existing row is set
            // master whatever device.master says, and its other fields stay as stored.
            if (oldEntity != null) {
                oldEntity.isMaster = true
                AppDatabase.bleDeviceDao.update(oldEntity)
            } else {
                // New rows are saved as already bound, with the master flag taken from the device
                // itself.
                activity.bleDeviceViewModel.saveBoundDeviceInfo(
                    BleEntity(
                        userId = GlobalObject.userInfo?.userId ?: "",
                        name = device.name,
                        address = device.address,
                        rssi = device.rssi,
                        hasBound = true,
                        bondTime = time,
                        lastSyncTime = time,
                        isMaster = device.master,
                        deviceType = device.type
                    )
                )
            }
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_DEVICE_LIST).setData(true).post()

            activity.withMain {
                if (device.master) {
                    if (!device.isSyncing) {

                        val flashManager = FlashManager()
                        // Any previous sync job is cancelled before the new one is stored, so the
                        // activity holds only the newest job.
                        activity.syncJob?.cancel()
                        // The sync runs in a fresh IO scope rather than one owned by the activity.
                        activity.syncJob = CoroutineScope(Dispatchers.IO).launch {
                            syncDeviceFlash(
                                device = device,
                                flashManager = flashManager,
                                activity = activity
                            )
                        }
                    }
                    // This event is posted for every master device, whether or not a sync was just
                    // started.
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_CONNECTED)
                        .setData(true).post()
                }
                activity.dismissLoading()
                activity.finish()
            }
        }
}
