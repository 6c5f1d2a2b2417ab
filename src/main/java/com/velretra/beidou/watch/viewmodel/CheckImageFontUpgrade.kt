/*
 * Reads the dial and font resource version info out of the reported device info and publishes it
 * through the view model's _sourceFirmwareInfo value.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass

/**
 * @see FirmwareUpgradeViewModel.checkImageFontUpgrade
 * 检查表盘、字体升级,将表盘/字体升级包的版本信息设置到[_sourceFirmwareInfo]
 */
fun checkImageFontUpgrade(
    deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo,
    model: FirmwareUpgradeViewModel
) {
    model._sourceFirmwareInfo.value = DeviceVersionUtils.getResourceInfo(deviceInfo)
}
