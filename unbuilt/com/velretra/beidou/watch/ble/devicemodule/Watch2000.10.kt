/*
 * Queries a watch over BLE through the inherited sendProtoBufData, one request code per method,
 * and returns a single field of the BleResponse that comes back. Every getter suspends and yields
 * null when no response arrives. Only getDeviceInfo keeps state: it writes model, battery and
 * versions into the inherited device fields, passes the ephemeris times to GnssUtils and posts the
 * version as a message. getDeviceInfo and getHealthInfo turn exceptions into null, while the other
 * getters let them reach the caller.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.helper.GnssUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter

/**
 * 2000mi相关操作
 */
class Watch2000 : BaseDeviceInfo() {

    private val TAG: String = this.javaClass.simpleName



    suspend fun getDeviceInfo(): BleResponseOuterClass.BleResponse.DeviceInfo? {
        try {
            val bleResponse = sendProtoBufData(6)
            Log.d(TAG, "bleResponse = $bleResponse")
            if (bleResponse != null && bleResponse.hasDeviceInfo()) {
                setDeviceInfo2000(bleResponse.deviceInfo)
                setModel(bleResponse.deviceInfo.model)
                setBattery(bleResponse.deviceInfo.battery)
                // This must follow setDeviceInfo2000, because the !! throws if deviceInfo2000 is
                // still null, and that exception ends up in the catch below.
                setWatchVersion(DeviceVersionUtils.getVersionString4(deviceInfo2000!!.appVersion))

                // The firmware version copies the watch version, so it has to come after the line
                // above.
                setFirmwareVersion(getWatchVersion())
                GnssUtils.calTimeDiff(
                    this,
                    bleResponse.deviceInfo.ephemerisTimeBD,
                    bleResponse.deviceInfo.ephemerisTimeGPS
                )
                // The message is posted only after all the fields above are set, so it carries the
                // version just stored.
                KMessageCenter.buildMessage().setTag(277)
                    .setData(getWatchVersion()).postSticky()

            }
            // Any response yields its deviceInfo here, even one without device info that skipped
            // the updates above.
            return bleResponse?.deviceInfo
        } catch (e: Exception) {
            Log.e(TAG, "请求设备信息失败:$e")
        }
        return null
    }




    suspend fun getHealthInfo(): BleResponseOuterClass.BleResponse.HealthBodyInfo? {
        try {
            val bleResponse = sendProtoBufData(7)
            Log.e(TAG, "bleResponse = $bleResponse")
            return bleResponse?.healthBodyInfo
        } catch (e: Exception) {
            Log.e(TAG, "请求健康信息失败:$e")
        }
        return null
    }

    /**
     * Unlike the two getters above, this has no try/catch, so a failing send throws to the caller.
     */
    suspend fun getUserInfo(): BleResponseOuterClass.BleResponse.UserInfo? {
        val bleResponse = sendProtoBufData(8)
        Log.e(TAG, "bleResponse = $bleResponse")
        return bleResponse?.userInfo
    }


    /**
     * currentPage is a non-null protobuf Int, so null here means only that no response arrived.
     */
    suspend fun getCurrentPage(): Int? {
        val bleResponse = sendProtoBufData(28)
        return bleResponse?.currentPage
    }


    suspend fun getWaterSetInfo(): BleResponseOuterClass.BleResponse.DrinkWaterSet? {
        val bleResponse = sendProtoBufData(30)
        return bleResponse?.drinkWaterSet
    }


    suspend fun getWaterCountInfo(): BleResponseOuterClass.BleResponse.DrinkWaterCount? {
        val bleResponse = sendProtoBufData(34)
        return bleResponse?.drinkWaterCount
    }


    suspend fun getWeightInfo(): BleResponseOuterClass.BleResponse.WeightInfo? {
        val bleResponse = sendProtoBufData(41)
        return bleResponse?.weightInfo
    }


    suspend fun getMPEInfo(): Boolean? {
        val bleResponse = sendProtoBufData(43)
        Log.e(TAG, "bleResponse = $bleResponse")
        return bleResponse?.isExistMPE
    }


    suspend fun getSleepTime700(): BleResponseOuterClass.BleResponse.SleepTime? {
        val bleResponse = sendProtoBufData(31)
        return bleResponse?.sleepTime
    }


    suspend fun getCheckStatus(): Int? {
        val bleResponse = sendProtoBufData(37)
        return bleResponse?.selfCheckStatus
    }

    suspend fun getAiAssistantStatus(): Boolean? {
        val bleResponse = sendProtoBufData(38)
        return bleResponse?.isAIAVSwitch
    }

}
