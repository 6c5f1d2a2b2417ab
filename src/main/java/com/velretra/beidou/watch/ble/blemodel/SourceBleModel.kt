/*
 * Reads a connected watch's battery level and checks whether its font or image resources need
 * upgrading, posting each result through KMessageCenter. The suspend check returns at once unless
 * the device state is READYSEND. It then chooses a branch from substrings of the device name and
 * casts the device to Watch900 or Watch2000 to match. The resource result is also stored in
 * device.sourceUpdate, and any error other than cancellation is logged and swallowed.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Open, so subclasses can override checkResourceUpgrade.
 */
open class SourceBleModel(
    var context: Context,
    var device: BaseDeviceInfo
){

    val TAG = "SourceBleModel"

    open suspend fun checkResourceUpgrade() {
        if(device.state != DeviceState.READYSEND)return
        LogUtils.d(TAG, "手表同步--检查资源更新")
        try {
            // Report the battery level first (message tag 278)
            if(device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains("TA610"))
            {
                // The name match is the only check before this cast; if the type differs, the
                // exception is caught and logged below.
                val battery=(device as Watch900).syncBattery()
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_WATCH_BATTERY)
                    .setData(battery)
                    .post()
            }else  if (device.name.contains("TA2000") || device.name.contains("TA700") ||
                device.name.contains("TA3000") || device.name.contains("TA3700")
            )
            {
                // A cached deviceInfo2000 is used if present; the device is only queried when it
                // is null, and a failed query posts battery 0.
                var d=device.deviceInfo2000
                if(d==null)
                {
                    d=(device as Watch2000).getDeviceInfo()
                }

                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_WATCH_BATTERY)
                    .setData(d?.battery?:0)
                    .post()

            }
            // Then report whether font/image resources need upgrading (message tag 2579)
            var isCheckFailed = false
            // Stays false for names matching neither family, so such devices still post false.
            var sourceUpdate=false
            when {
                device.name.contains("TA900")||device.name.contains("TA600")||device.name.contains("TA610") -> {
                    val response = (device as Watch900).getImageFontVersionInfo()
                     sourceUpdate =response.isUpgradeFont || response.isUpgradeImg
                    device?.sourceUpdate = sourceUpdate
                }
                device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains("TA3000")||device.name.contains("TA3700") -> {
                    val imageFontInfo = device?.deviceInfo2000?:(device as Watch2000).getDeviceInfo()
                    if (imageFontInfo != null) {
                        val info = DeviceVersionUtils.getResourceInfo(imageFontInfo)
                        var resourceUpgrade = info.isUpgradeFont || info.isUpgradeImg
                        device?.sourceUpdate = resourceUpgrade
                        sourceUpdate = resourceUpgrade
                    } else {
                        // Unlike an unknown model, unreadable device info posts no upgrade message
                        // at all.
                        isCheckFailed = true
                        LogUtils.e(TAG, "资源检查失败.获取设备信息失败")
                    }
                }
            }
            if (!isCheckFailed) {
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_SOURCE_UPGRADE_CHANGE)
                    .setData(sourceUpdate)
                    .post()
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a failed
            // check.
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "资源检查失败.$e")
        }
    }
}
