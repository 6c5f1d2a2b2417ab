/*
 * Sends a weight to the bound master watch, but only when that device's name contains TA700 or
 * TA3000. The timestamp is taken from TimeData2000 built on the device name, with netTime set to 0
 * first. The send also needs the BLE validity check to pass and the device's isWriteFlash flag to
 * be unset. Any exception is logged and not rethrown.
 */
package com.velretra.beidou.watch.activity.user

import android.util.Log

import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000

suspend fun syncWeightToWatch(activity: PersonalInfoActivity,uploadWeight: Float){
    try {
        if (BoundDeviceManager.getMasterDevice()?.name
                ?.contains("TA700") == true
            || BoundDeviceManager.getMasterDevice()?.name
                ?.contains("TA3000")==true){
            val timeData = TimeData2000(BoundDeviceManager.getMasterDevice()!!.name)
            timeData.netTime = 0
            // The seconds-since-2000 value is truncated to Int before it is sent.
            val secondFrom2000 = timeData.utcFrom2000.toInt()
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), activity,false)) {
                val device = BoundDeviceManager.getMasterDevice()
                if (device == null || !device.isWriteFlash) {
                    (BoundDeviceManager.getMasterDevice() as Watch2000).sendWeightInfo(uploadWeight, secondFrom2000)
                }
            }
        }
    }catch (exp: Exception){
        Log.e("StateFragment","体重同步(上传+下发)失败:$exp")
    }
}
