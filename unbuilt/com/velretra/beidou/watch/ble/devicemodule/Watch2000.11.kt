/*
 * Sends commands from the phone to the watch: finding the watch, status, drinking-water settings
 * and counts, weight, self-check and the AI switch. Each public method returns at once and does
 * its sending in a coroutine on the IO dispatcher. Some requests go out as a bare request code,
 * others as a BleResponse built from protobuf builders, using the inherited send helpers.
 * Exceptions inside the try blocks are logged under TAG rather than passed to the caller.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Watch2000:BaseDeviceInfo(){

    //寻回手表
    fun findWatch(){
        // Each call makes its own new scope, so two calls made one after another run in separate
        // coroutines, and this code does not set the order in which they are sent.
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                // Only the request code is passed here; no message fields are set in this class.
                sendProtoBufData(14)
            }catch (e:Exception){
                Log.e(TAG,"寻找手表异常="+e)
            }
        }
    }

    //手机寻找手表
    fun foundWatchOrPhone(){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                sendProtoBufData(27)
            }catch (e:Exception){
                Log.e(TAG,"成功寻找手表异常="+e)
            }
        }
    }

    fun sendStatus(state: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            // There is no try block around this call, so any exception handling is left to
            // sendStatusTask.
            sendStatusTask(state)
        }
    }

    //发送喝水助手设置
    fun sendWaterInfo(goalSetting:Int,cupSettingSize:Int,isRemindSetting:Boolean,
    startHourSetting:Int,startMinSetting:Int,stopHourSetting:Int,stopMinSetting:Int,
    remindFreqSetting:Int,setTimeSetting:Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                // The request code and the DrinkWaterSet payload go out together in one
                // BleResponse; all nine arguments are copied in as given, with no range checks.
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=29
                val data = BleResponseOuterClass.BleResponse.DrinkWaterSet.newBuilder()
                data.goal=goalSetting
                data.cupSize=cupSettingSize
                data.isRemind=isRemindSetting
                data.startHour=startHourSetting
                data.startMin=startMinSetting
                data.stopHour=stopHourSetting
                data.stopMin=stopMinSetting
                data.remindFreq=remindFreqSetting
                data.setTime=setTimeSetting
                bleResponse.drinkWaterSet=data.build()
                // This send uses sendProtoBufData, while the water-count and weight sends use
                // sendProtoBufDataNoCallBack.
                sendProtoBufData(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水助手设置异常="+e)
            }
        }
    }

    //发送喝水量
    fun sendWaterDrink(drinkValue: Int, setTimeSetting: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=35
                val data = BleResponseOuterClass.BleResponse.DrinkWaterCount.newBuilder()
                data.waterCount=drinkValue
                // setTimeSetting is stored as updateTime without any change.
                data.updateTime=setTimeSetting
                bleResponse.drinkWaterCount=data.build()
                sendProtoBufDataNoCallBack(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水量异常="+e)
            }
        }
    }

    //发送体重
    fun sendWeightInfo(weightValue: Float, setTimeSetting: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=40
                val data = BleResponseOuterClass.BleResponse.WeightInfo.newBuilder()
                data.weight=weightValue
                data.updateTime=setTimeSetting
                bleResponse.weightInfo=data.build()
                sendProtoBufDataNoCallBack(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水量异常="+e)
            }
        }
    }

    //发送自检
    fun sendCheck(){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=36
                // The self-check request is just a code plus selfCheckStatus set to 1, with no
                // sub-message.
                bleResponse.selfCheckStatus=1
                sendProtoBufData(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"开始自测异常="+e)
            }
        }
    }

    //发送AI开关
    fun sendAiAssistantSwitch(isSwitch:Boolean){
        CoroutineScope(Dispatchers.IO).launch(){
            // As with sendStatus, no exception is caught here.
            sendAiAssistantSwitchTask(isSwitch)
        }
    }

}
