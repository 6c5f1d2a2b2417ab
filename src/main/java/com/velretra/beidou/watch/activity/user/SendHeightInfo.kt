/*
 * Stores a new user height in the cached user info and the database, then writes the user info to
 * the master watch. The write happens only when the watch is connected, is not writing flash, and
 * its name matches a known model group.
 */
package com.velretra.beidou.watch.activity.user

import android.util.Log
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject

suspend internal fun SimpleWebActivity.sendHeightInfo(height: Int) {
        try {
            // With no cached user info, the height is not stored, and the later userInfo!! throws;
            // the catch below logs that.
            GlobalObject.userInfo?.userHeight = height
            GlobalObject.userInfo?.let {
                AppDatabase.getUserInfoDao().update(it)
            }
            // 如果不是连接上的状态，就返回
            if (!BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    false
                )
            ) {
                return
            }
            if (BoundDeviceManager.getMasterDevice()
                    ?.isWriteFlash() == true
            ) { // 如果正在写固件或者字库的时候，就不发送蓝牙指令
                return
            }
            // 按设备型号发送身高信息
            val name = BoundDeviceManager.getMasterDevice()?.name
            // The model is picked by a substring of the device name. For example, "TA900-X" takes
            // the Watch900 path, and a name in neither group sends nothing. The device object is
            // cast to the matching class.
            if (name?.contains("TA806") == true
                || name?.contains("TA900") == true
                || name?.contains("TA600") == true
            ) {
                (BoundDeviceManager.getMasterDevice() as Watch900)
                    .writeUserInfo(GlobalObject.userInfo!!)
            } else if (name?.contains("TA2000") == true
                || name?.contains("TA700") == true
                || name?.contains("TA3000") == true
            ) {
                (BoundDeviceManager.getMasterDevice() as Watch2000)
                    .writeUserInfo(GlobalObject.userInfo!!)
            }
        } catch (e: Exception) {
            // A failed cast, a database error or missing user info ends here as a log line, so the
            // height may be saved locally without reaching the watch.
            Log.e("SimpleWebActivity", "身高发送异常:$e")
        }

    }
