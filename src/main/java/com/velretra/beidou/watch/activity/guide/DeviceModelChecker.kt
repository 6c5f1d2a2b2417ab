/*
 * Picks which guide page the activity shows from the bonded device's name and, for some devices,
 * the model read from its firmware; each page switch is posted through launchMain.
 */
package com.velretra.beidou.watch.activity.guide

import android.util.Log
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel

/**
 * 设备型号检查工具类，用于检测设备型号并根据结果展示对应页面
 */
class DeviceModelChecker(private val activity: GuideActivity) {

    /**
     * 检查设备型号，并根据型号显示不同页面
     */
    suspend fun check() {
        try {
            val device = activity.bondDevice
            // A name without "TA900" skips the firmware read and goes straight to the message
            // page.
            if (!device.name.contains("TA900")) {
                activity.launchMain {
                    activity.displayMsgPage()
                }
                return
            }
            // 读固件信息
            val firmComp = FirmwareBleModel(BleDeviceManager.context, activity.bondDevice)
            // If this read throws, the catch below logs it and falls back to the message page.
            val deviceInfo = firmComp.readDeviceInfo()
            val model = deviceInfo.model

            activity.launchMain {
                // Only a model containing "TA906" opens the data transmission page, so a TA900
                // device reporting another model still sees the message page.
                if (model.contains("TA906")) {
                    activity.displayDataTransmissionPage()
                } else {
                    activity.displayMsgPage()
                }
            }
        } catch (e: Exception) {
            Log.e(activity.TAG, "TA906读取model失败:${e.message}")
            activity.launchMain {
                activity.displayMsgPage()
            }
        }
    }
}
