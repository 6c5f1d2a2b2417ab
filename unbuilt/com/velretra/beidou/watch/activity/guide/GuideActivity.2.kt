package com.velretra.beidou.watch.activity.guide

import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.repository.BleInfoRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.common.message.KMessageCenter

// This file holds one part of the GuideActivity class: the coroutine routines that
// bind a watch and save it to the database, and that mark a device as the master.
// Members used here but declared in other parts of the class:
//   private fun disconnectDevice()
class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(),
    View.OnClickListener {

    private lateinit var bondDevice: BaseDeviceInfo

    private suspend fun addWatchToListAndDatabase() {
        // Returns quietly when no device has been assigned, since reading an unset lateinit
        // property throws.
        if (!::bondDevice.isInitialized) return
        val device = bondDevice
        // 1.构建手表数据
        val syncTime = System.currentTimeMillis().toString()
        // One timestamp is shared by the device and the entity's currentTime and syncTime, so all
        // three match.
        device.syncTime = syncTime
        val bleEntity = BleEntity(
            userId = GlobalObject.userInfo?.userId ?: "",
            name = device.name,
            address = device.address,
            rssi = device.rssi,
            isOnline = true,
            currentTime = syncTime,
            syncTime = syncTime,
            master = device.master,
            type = device.type
        )
        // 2.同步服务器数据
        val result: ServerResultData =
            UserRepository.instance.bindWatch(
                bleEntity.address, bleEntity.name, bleEntity.model, device.watchVersion)
        // On server failure nothing is saved: the device is removed from the in-memory bound list,
        // stops being master if it was, and is disconnected.
        if (!result.isSuccess) {
            if (device.master) {
                BoundDeviceManager.masterDevice = null
            }
            BoundDeviceManager.boundDeviceList.remove(device)
            disconnectDevice()
            // UI work runs on the main thread; the screen closes after the error toast.
            launchMain {
                BDToastUtils.showWatchSnUnboundToast(
                    this@GuideActivity,
                    resources.getString(R.string.server_error_tip)
                )
                finish()
            }
            return
        }
        // 3.更新插入手表数据到数据库
        BleInfoRepository.instance.saveBoundDeviceInfo(bleEntity)
        // 4.发送消息通知
        KMessageCenter.buildMessage().setTag(2569)
            .setData(true).post()
        launchMain {
            dismissLoading()
            BDToastUtils.showWatchBondToast(this@GuideActivity, true, true)
        }
    }

    // 绑定手表后重新将绑定成功的设备设置为主设备
    private suspend fun setDeviceAsMaster() {
        // 1.先将原本主设备设为非主设备
        val oldDevice = AppDatabase.bleDeviceDao.queryDeviceBy(
            BoundDeviceManager.masterDevice?.name ?: "",
            BoundDeviceManager.masterDevice?.address ?: ""
        )
        if (oldDevice != null) {
            oldDevice.master = false
            AppDatabase.bleDeviceDao.update(oldDevice)
        }
        val oldMaster = BoundDeviceManager.masterDevice
        if (oldMaster != null) {
            val index = BoundDeviceManager.getDeviceIndex(oldMaster)
            oldMaster.master = false
            // Written back only when the old master is still in the bound list.
            if (index != -1) {
                // 确保主设备状态正确
                BoundDeviceManager.boundDeviceList[index] = oldMaster
            }
        }
        // 刷新设备间的索引
        BoundDeviceManager.boundDeviceList.remove(bondDevice)
        // The master flag is set before the device is re-added, so the re-added entry already
        // carries it.
        bondDevice.master = true
        BoundDeviceManager.addSortDeviceData(bondDevice)
        // Cleared first so that a name matching none of the model lists leaves no master device at
        // all.
        BoundDeviceManager.masterDevice = null
        // 2.按型号设置主设备
        if (bondDevice.name.contains("TA806") ||
            bondDevice.name.contains("TA900") ||
            bondDevice.name.contains("TA600") ||
            bondDevice.name.contains("TA610")
        ) {
            // The model is picked by substring of the device name.
            BoundDeviceManager.masterDevice = bondDevice as Watch900
        } else if (bondDevice.name.contains("TA2000") ||
            bondDevice.name.contains("TA700") ||
            bondDevice.name.contains("TA3000") ||
            bondDevice.name.contains("TA3700")
        ) {
            BoundDeviceManager.masterDevice = bondDevice as Watch2000
        }
    }
}
