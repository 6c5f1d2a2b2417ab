/*
 * Picks a version-check path by device-name substrings. One group reads DeviceInfo through
 * DeviceVersionUtils; the other casts to Watch2000 and reads its protobuf info. Each queries
 * UpgradeRepository and hands the result to the matching apply function inside withMain. A null
 * device, or a name matching neither group, does nothing. Any exception logs and clears the server
 * record.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.repository.UpgradeRepository

internal suspend fun FirmwareUpgradeViewModel.checkFirmwareUpgrade(
    device: BaseDeviceInfo?,
    isEquals: Boolean
) {
    try {
        val deviceName = device?.name

        when {
            // Branches are tested in order, so a name containing both a TA600 and a TA2000 token
            // takes this one.
            deviceName?.contains("TA900") == true || deviceName?.contains("TA600") == true || deviceName?.contains("TA610") == true -> {
                val deviceInfo = DeviceVersionUtils.readDeviceInfo(device)
                val serverResponse = UpgradeRepository.getInstance().checkFirmwareUpgrade(deviceInfo.model)

                withMain {
                    applyDeviceFirmwareInfo(deviceInfo, serverResponse)
                }
            }

            deviceName?.contains("TA2000") == true || deviceName?.contains("TA700") == true
                    || deviceName?.contains("TA3000") == true || deviceName?.contains("TA3700") == true -> {
                // 处理智能手表设备
                val watchDevice = device as Watch2000
                val deviceInfo2000 = watchDevice.getDeviceInfo()
                // Missing watch info clears the record before any server call.
                if (deviceInfo2000 == null) {
                    clearServerFirmwareInfo()
                    return
                }

                val model = deviceInfo2000.model
                // This is a substring test, so a TA3700 name also contains TA700 and sends chipId
                // too.
                val serverResponse = if (deviceName.contains("TA700")) {
                    UpgradeRepository.getInstance().checkFirmwareUpgrade(
                        model,
                        deviceInfo2000.chipId
                    )
                } else {
                    UpgradeRepository.getInstance().checkFirmwareUpgrade(model)
                }

                withMain {
                    applyWatchFirmwareInfo(deviceInfo2000, serverResponse, isEquals)
                }
            }
        }
    } catch (e: Exception) {
        Log.e("checkFirmwareUpgrade failed.", e.toString())

        // 发生异常时清空服务器固件信息
        withMain {
            clearServerFirmwareInfo()
        }
    }
}
