/*
 * Stores the BLE device info, then publishes the server firmware record only if its application
 * version is greater than the device's, else null. The caller runs it inside withMain.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan

internal fun FirmwareUpgradeViewModel.applyDeviceFirmwareInfo(
    deviceInfo: DeviceInfo,
    sData: ServerResultData<FirmwareInfo>
) {
    _bleFirmwareInfo.value = deviceInfo
    sData.info?.let { info ->
        updateContent = info.updateContent ?: ""
        // No isEquals flag is passed here, unlike the watch path.
        if (info.apolloApplication.isGreaterThan(
                deviceInfo.applicationVersionCode
            )
        ) {
            _serverFirmwareInfo.value = info
        } else {
            _serverFirmwareInfo.value = null
        }
    } ?: run {
        _serverFirmwareInfo.value = null
    }
}
