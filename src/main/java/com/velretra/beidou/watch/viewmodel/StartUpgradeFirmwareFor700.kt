/*
 * Runs one firmware upgrade for a watch as a suspend extension on the view model. It checks the
 * device's name, sync state and battery, then sets writeFlash to lock the device for the duration.
 * For newer TA3000 firmware it sends DFU info first. It downloads the firmware zip, asks
 * UpgradeRepository for firmware info, and picks the DFU parts. It then writes them over BLE, or
 * over BT with a BLE retry. On every exit it clears writeFlash and App.useWifiToUpgrade, and it
 * reports through either onFinish or onError.
 */
package com.velretra.beidou.watch.viewmodel

import android.content.Context
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 启动700设备固件升级流程
 */
suspend fun FirmwareUpgradeViewModel.startUpgradeFirmwareFor700(
    device: BaseDeviceInfo?,
    url: String,
    onProgress: FirmwareUpgradeListener,
    isBle: Boolean,
    context: Context,
    packageCount: Int,
    delayTime: Long,
    isFastSend: Boolean
) {
    // Every failure below, including a failed cast or transfer, ends in the catch, which clears
    // writeFlash and reports through onError; only a cancellation is rethrown.
    try {
        // A null device fails before writeFlash is set, and the catch's null-safe call leaves
        // nothing to clear.
        if (device == null) {
            throw Exception(getString(R.string.no_bind_device))
        }
        // 检查设备名称是否为支持的设备
        if (!device.name.contains("TA700") &&
            !device.name.contains("TA3000") &&
            !device.name.contains("TA3700")
        ) {
            throw Exception(getString(R.string.nonsupport_device))
        }
        // 检查设备是否正在同步
        if (device.isSyncing) {
            throw Exception(getString(R.string.device_syncing))
        }
        //写入固件，需要锁定设备
        device.writeFlash = true
        // Any device that is not a Watch2000 throws ClassCastException here; the catch below
        // reports it and clears writeFlash.
        val watch2000 = device as Watch2000
        //设备信息
        val systemInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = watch2000.getDeviceInfo()
        // From here on writeFlash is already true, so this throw and any later throw rely on the
        // catch to unlock the device.
        if (systemInfo == null) {
            LogUtils.e(TAG, "700升级异常,获取设备信息异常")
            throw Exception(getString(R.string.error_get_device_info))
        }
        //app 版本
        var appVersion = DeviceVersionUtils.getVersionString4(systemInfo.appVersion)
        //wifi 版本
        var watchWifiVersion = DeviceVersionUtils.getVersionString4(systemInfo.wifiVersion)
        //emmc 版本
        var emmcVersion = DeviceVersionUtils.getVersionString4(systemInfo.emmcVersion)
        var powerPercent = systemInfo.battery
        // The threshold is strict: a battery of 20 continues, while 19 aborts.
        if (powerPercent < 20) {
            throw Exception(getString(R.string.low_battery))
        }
        //初始化
        if (watch2000.deviceType == DeviceType.TA3000) {
            //固件版本是否大于某个版本
            val greaterThan = watch2000.firmwareVersion.isGreaterThan("V1.0.9B81")
            // Only TA3000 watches whose firmware compares greater than this version send DFU info
            // and wait one second; every other case goes straight to the download.
            if (greaterThan) {
                val firmwareBleModel = FirmwareBleModel(App.application, device)
                val watch2000Device = watch2000.toWatch2000()
                firmwareBleModel.sendDFUInfo(watch2000Device, false, false, "")
                delay(1000)
            }
        }

        // The millisecond timestamp gives each run a distinct name, such as
        // "firmware1712345678901.zip".
        val fileName = "firmware" + System.currentTimeMillis()
        val dfuName = "$fileName.zip"
        //开始下载
        val downloadDFUListener = DownloadFirmware700Listener(onProgress, this, device)
        downloadFile(url, dfuName, downloadDFUListener)
        // This resolves the same name passed to downloadFile inside the app's private file
        // directory.
        val filePath = App.application.getFileStreamPath(dfuName)
        //处理下载后的数据包
        val upgradeRepository = UpgradeRepository.getInstance()
        // The lookup is keyed by the model and chip id read from the device, not by the download
        // URL.
        val deviceUpgradeInfo = upgradeRepository.checkFirmwareUpgrade(
            systemInfo.model,
            systemInfo.chipId
        )
        val firmwareInfo: FirmwareInfo? = deviceUpgradeInfo.info
        if (firmwareInfo == null) {
            LogUtils.e(
                TAG,
                watch2000.name + "：" + String.format(
                    getString(R.string.download_exception1),
                    getString(R.string.dfu)
                )
            )
            throw Exception(
                String.format(
                    getString(R.string.download_exception1),
                    getString(R.string.dfu)
                )
            )
        }
        // The parts are chosen from the downloaded zip's path, checked against the device info and
        // the server's firmware info.
        val dfuList = choiceDFUFileForTA700(
            watch2000,
            systemInfo,
            firmwareInfo,
            filePath.path,
            onProgress
        )
        // The size is read after choiceDFUFileForTA700 returns and before the empty check, then
        // passed to the writers as the part count.
        val partCount = dfuDic700.size
        if (dfuList.isEmpty()) {
            LogUtils.e(TAG, getString(R.string.empty_file))
            throw Exception(getString(R.string.empty_file))
        }
        // The link is switched to fast speed before any transfer path runs.
        watch2000.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        if (isBle) {
            writeDfuToDeviceUsingBle700(
                dfuList,
                firmwareInfo.apolloApplication,
                firmwareInfo.wifiVersion ?: "V0.0.0B1",
                context,
                device,
                partCount,
                packageCount,
                delayTime,
                false,
                isFastSend,
                false,
                onProgress
            )
        } else {
            // The || short-circuits, so connectDevice is only attempted when BT is not already
            // connected; a failed connect goes straight to BLE.
            if (watch2000.btManager.isConnectBt || watch2000.btManager.connectDevice(watch2000.address)) {
                // BT 传输失败时回退到 BLE
                try {
                    writeDfuToDeviceUsingBT700(
                        dfuList,
                        firmwareInfo.apolloApplication,
                        firmwareInfo.wifiVersion ?: "V0.0.0B1",
                        context,
                        device,
                        partCount,
                        packageCount,
                        false,
                        onProgress
                    )
                } catch (e: Exception) {
                    // A BT failure is absorbed here and retried over BLE with the same arguments;
                    // only a BLE failure reaches the outer catch.
                    LogUtils.e(TAG, "BT升级失败：${e.message}")
                    writeDfuToDeviceUsingBle700(
                        dfuList,
                        firmwareInfo.apolloApplication,
                        firmwareInfo.wifiVersion ?: "V0.0.0B1",
                        context,
                        device,
                        partCount,
                        packageCount,
                        delayTime,
                        false,
                        isFastSend,
                        false,
                        onProgress
                    )
                }
            } else {
                writeDfuToDeviceUsingBle700(
                    dfuList,
                    firmwareInfo.apolloApplication,
                    firmwareInfo.wifiVersion ?: "V0.0.0B1",
                    context,
                    device,
                    partCount,
                    packageCount,
                    delayTime,
                    false,
                    isFastSend,
                    false,
                    onProgress
                )
            }
        }
        // App.bleNeedUpgrade is cleared only on this success path; the catch leaves it unchanged.
        watch2000.writeFlash = false
        App.useWifiToUpgrade = false
        App.bleNeedUpgrade = false
        onProgress.onFinish()
    } catch (e: Exception) {
        device?.writeFlash = false
        App.useWifiToUpgrade = false
        // Cancellation is rethrown only after the flags are cleared, so a cancelled upgrade calls
        // neither onError nor the log below.
        if (e is CancellationException) throw e
        // The message is the localized failure text, a colon, then the exception message, which
        // may be the localized reasons thrown above.
        onProgress.onError(getString(R.string.upgrade_failed) + ":" + e.message)
        LogUtils.e(TAG, "升级异常,${e.message}")
    }
}
