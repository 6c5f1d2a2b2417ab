/*
 * Stores a new user weight and pushes it to the bound master watch. send first writes the weight
 * into the shared GlobalObject.userInfo as both a float and an int, and persists that record
 * through the user-info DAO. It then chooses a path by the master device's name. TA700 and TA3000
 * devices get the weight plus a time value from TimeData2000, while TA806, TA900, TA600 and TA2000
 * devices get the whole user record. Each device write happens only when the Bluetooth check
 * passes and the device is not writing flash. Any exception is logged and swallowed, so callers
 * never see a failure.
 */
package com.velretra.beidou.watch.activity.user

import android.util.Log
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject

class WeightInfoSender(private val weight:Float,private val activity: SimpleWebActivity) {

    suspend fun send(){
        try {
            GlobalObject.userInfo?.userWeightFloat = weight
            // The Int conversion truncates toward zero, so 70.9 becomes 70.
            GlobalObject.userInfo?.userWeight = weight.toInt()
            // With no user info loaded, nothing is saved here.
            GlobalObject.userInfo?.let {
                AppDatabase.userInfoDao.update(it)
            }
            val watchDevice= BoundDeviceManager.getMasterDevice()
            if(watchDevice?.name?.contains("TA700")==true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true){
                var timeData2000 = TimeData2000(BoundDeviceManager.getMasterDevice()!!.getName())
                // Set to 0 before getUTCFrom2000 computes the time value sent with the weight.
                timeData2000.netTime = 0
                val data = timeData2000.getUTCFrom2000()
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), activity, false)){
                    // Devices busy writing flash are skipped, though the weight stays saved
                    // locally.
                    if(BoundDeviceManager.getMasterDevice()?.isWriteFlash!=true){
                        (BoundDeviceManager.getMasterDevice() as Watch2000).sendWeightInfo(
                            weight,data.toInt()
                        )
                    }

                }
            }
            else {
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), activity, false)) {
                    if(BoundDeviceManager.getMasterDevice()?.isWriteFlash!=true){
                        // Names matching none of these models get nothing written.
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                                "TA900"
                            ) == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                                "TA600"
                            ) == true
                        ) {
                            (BoundDeviceManager.getMasterDevice() as Watch900).writeUserInfo(GlobalObject.userInfo!!)
                        }

                        else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true) {
                            (BoundDeviceManager.getMasterDevice() as Watch2000).writeUserInfo(GlobalObject.userInfo!!)
                        }
                    }

                }
            }
        }
        catch (e:Exception){
            Log.e("SimpleWebActivity","体重发送异常:$e")
        }
    }
}
