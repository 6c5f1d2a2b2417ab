/*
 * Stores the watch's protobuf device info and posts the server firmware record if either its
 * application or BLE version beats the watch's, otherwise null. isEquals is passed through to each
 * comparison, and postValue is used throughout.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.proto.BleResponseOuterClass

internal fun FirmwareUpgradeViewModel.applyWatchFirmwareInfo(
    deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo,
    sData: ServerResultData<FirmwareInfo>,
    isEquals: Boolean
) {
    _bleFirmwareInfo2000.value = deviceInfo
    sData.info?.let { info ->
        updateContent = info.updateContent ?: ""
        // Both raw device versions become strings via getVersionString4 so they can be compared
        // with the server's version fields.
        val appVersion = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
        val bleVersion = DeviceVersionUtils.getVersionString4(deviceInfo.bleVersion)

        // The first true branch wins, so a newer application version posts the record without
        // checking BLE. Both branches post the same record.
        when {
            // 优先检查应用程序版本
            info.apolloApplication.isGreaterThan(appVersion, isEquals) -> {
                _serverFirmwareInfo.postValue(info)
            }
            // 然后检查蓝牙固件版本
            info.bleVersion.isGreaterThan(bleVersion, isEquals) -> {
                _serverFirmwareInfo.postValue(info)
            }
            else -> {
                // 两者都不满足更新条件，清空信息
                _serverFirmwareInfo.postValue(null)
            }
        }
    } ?: run {
        // 服务器固件信息为空时
        _serverFirmwareInfo.postValue(null)
    }
}
