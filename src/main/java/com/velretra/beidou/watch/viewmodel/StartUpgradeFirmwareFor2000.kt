/*
 * Runs a full firmware upgrade for a Watch2000 device. It reads device info, rejects a low
 * battery, downloads and unzips a package, and sorts the extracted files into app, BLE, WiFi,
 * image and font parts. It then compares the device versions with the server's firmware info to
 * decide which parts need upgrading, recording each one in dfuDic and counting them. The parts go
 * as one fixed-order list to either the BLE writer or the WiFi writer. The device writeFlash flag
 * and the App upgrade flags are set or cleared around the whole run, and every failure ends in
 * onProgress.onError instead of propagating.
 */
package com.velretra.beidou.watch.viewmodel

import android.content.Context
import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.SetWifi2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.wifi.utils.SocketClient
import com.velretra.beidou.watch.wifi.utils.WifiUtils
import java.io.File

/**
 * 2000升级固件：下载并解压升级包，按版本比较决定升级项，再通过BLE或WiFi写入设备
 */
suspend fun FirmwareUpgradeViewModel.startUpgradeFirmwareFor2000(device: BaseDeviceInfo?, url: String, onProgress: FirmwareUpgradeListener,
                                                                  isBle: Boolean, packageCount: Int, context: Context) {
    // Marks the device as busy flashing; both the success path and the catch path clear it again.
    device?.writeFlash = true
    try {
        // A null device fails this cast, so it also lands in the catch block and is reported
        // through onError.
        val deviceInfo = (device as Watch2000).getDeviceInfo() ?: throw Exception(R.string.error_get_device_info.getString())
        // A battery level below 20 aborts before anything is downloaded.
        if (deviceInfo.battery < 20) throw Exception(R.string.low_battery.getString())
        // The zip file and the unzip folder share this timestamped base name, so each run gets its
        // own files.
        val filePath = "firmware${System.currentTimeMillis()}"
        val fileName = "$filePath.zip"
        downloadFile(url, fileName, StartUpgradeFirmwareFor2000DownloadListener(onProgress))
        val path = App.application.getFileStreamPath(fileName).path
        val files = unZipFile(path, filePath, onProgress)
        if (files.isNotEmpty()) {
            var appFile: File? = null //app升级包
            var bleFile: File? = null //蓝牙升级包
            var wifiFile: File? = null //wifi升级包
            var imgFile: File? = null//图片升级包
            var fontFile: File? = null//字体升级包
            files.forEach {
                when {
                    // Matching is by substring in this order, so a name containing both "app" and
                    // "ble" counts as the app file; a later file with the same keyword replaces an
                    // earlier one.
                    it.name.contains("app") -> appFile = it
                    it.name.contains("ble") -> bleFile = it
                    it.name.contains("wifi") -> wifiFile = it
                    it.name.contains("image") -> imgFile = it
                    it.name.contains("font") -> fontFile = it
                }
            }
            // Either an app or a BLE image must be present; the WiFi, image and font parts are
            // optional and may stay null.
            if (appFile == null && bleFile == null) throw Exception(R.string.empty_file.getString())
            val appData = appFile?.readBytes()
            val bleData = bleFile?.readBytes()
            val wifiData = wifiFile?.readBytes()
            val imgData = imgFile?.readBytes()
            val fontData = fontFile?.readBytes()
            // The writers and the WiFi download listener receive this list by position, with app,
            // BLE, WiFi, image and font at indices 0 to 4, so the order must not change.
            val pair = mutableListOf(appData, bleData, wifiData, imgData, fontData)
            val firmwareData = UpgradeRepository.getInstance().checkFirmwareUpgrade(deviceInfo.model)
            val firmwareInfo = firmwareData.info as FirmwareInfo?
            if (firmwareInfo != null) {
                // A missing version counts as 0; a non-numeric string throws here and ends in
                // onError.
                val currentImgVersion = firmwareInfo.imgVersion?.toInt() ?: 0
                val currentFontVersion = firmwareInfo.fontVersion?.toInt() ?: 0
                val currentAppVersion = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
                val currentBleVer = DeviceVersionUtils.getVersionString4(deviceInfo.bleVersion)
                var currentWifiVer = DeviceVersionUtils.getVersionString4(deviceInfo.wifiVersion)
                // Devices whose app version is not above V1.0.5B1 get the fixed WiFi target
                // V0.1.0B1 instead of the version the device reports needing.
                var wifiVersionNeed = if (!currentAppVersion.isGreaterThan("V1.0.5B1", false, true)) "V0.1.0B1" else DeviceVersionUtils.getVersionString4(deviceInfo.wifiVersionNeed)
                // These two raw values are treated as having no usable WiFi version, so the
                // comparison below sees a mismatch with any target.
                if(deviceInfo.wifiVersion == 0 || deviceInfo.wifiVersion == 268435456){
                    currentWifiVer = "V0.0.0B1"
                }
                LogUtils.e(TAG, "TA2000WIFI升级：wifiVersionNeed(${deviceInfo.wifiVersionNeed})——${wifiVersionNeed},wifiVersion(${deviceInfo.wifiVersion})——$currentWifiVer")
                var count = 0
                var bleCode = 0
                var imgCode = 0
                var fontCode = 0
                var appCode = 0
                //升级wifi模块
                var sourceName = ""
                // The WiFi module is upgraded only when the transfer is not over BLE, and on any
                // mismatch, not only when the device version is older.
                if (!isBle && currentWifiVer != wifiVersionNeed) {
                    count += 1
                    dfuDic["WIFI"] = 2 //将要升级的wifi，蓝牙、程序、图片、字体增加至map中
                    var wifiFirmwareName = ""
                    // Only device names containing TA2000 get a source name; otherwise the lookup
                    // below uses an empty name.
                    if (device.name.contains("TA2000")) {
                        sourceName = "2000wifi"
                        wifiFirmwareName = "$sourceName.bin"
                    }
                    val wifiFirmwareData = UpgradeRepository.getInstance().checkSourceUpgrade(sourceName, wifiVersionNeed)
                    LogUtils.e(TAG, "TA2000WIFI升级：WIFI = ${wifiFirmwareData.info},$sourceName,$wifiVersionNeed")
                    val info = wifiFirmwareData.info as FirmwareInfo?
                    if (info?.downloadUrl == null) throw Exception(String.format(R.string.address_exception1.getString(), R.string.wifi.getString()))
                    info.downloadUrl?.let { downloadFile(it, wifiFirmwareName, DownloadFirmware2000Listener(pair)) }
                }
                //升级蓝牙
                if (firmwareInfo.bleVersion.isGreaterThan(currentBleVer)) {
                    App.bleNeedUpgrade = true
                    count += 1
                    dfuDic["蓝牙"] = 1 //将要升级的wifi，蓝牙、程序、图片、字体增加至map中
                    bleCode = 1 //判断是否升级蓝牙
                }
                //升级图片
                if (deviceInfo.imgVersion != currentImgVersion) {
                    count += 1
                    dfuDic["图片"] = 3 //将要升级的wifi，蓝牙、程序、图片、字体增加至map中
                    imgCode = 1 //判断是否升级图片
                }
                //升级字体
                if (deviceInfo.fontVersion != currentFontVersion) {
                    count += 1
                    dfuDic["字体"] = 4 //将要升级的wifi，蓝牙、程序、图片、字体增加至map中
                    fontCode = 1 //判断是否升级字体
                }
                val requireVersion = firmwareInfo.apolloApplication
                //升级应用
                val needAppUpgrade = requireVersion.isGreaterThan(currentAppVersion)
                if (needAppUpgrade) {
                    count += 1
                    dfuDic["主程序"] = 0
                    appCode = 1
                }
                // A pending BLE upgrade forces BLE transfer even when WiFi transfer was requested.
                if (bleCode == 1 || isBle) {//蓝牙固件需要升级或者使用蓝牙传输
                    writeDfuToDeviceUsingBle2000(pair, requireVersion, device, count, packageCount, onProgress)
                } else {
                    if (currentAppVersion.isGreaterThan("V1.0.3.0", true, true)) {//指定版本升级使用 WiFi 传输上传数据
                        try {
                            writeDfuToDeviceUsingWifi2000(pair, requireVersion, device, count, packageCount, context, onProgress)
                        } catch (e: Exception) {
                            // On a WiFi failure the device is sent SetWifi2000(2), the socket is
                            // closed and the phone's WiFi is disconnected before rethrowing, so
                            // the outer catch still reports the error.
                            SocketClient.sendData(device, SetWifi2000(2), 512)
                            //断开WiFi链接并断开与手机的连接
                            SocketClient.closeConnect()
                            WifiUtils.disconnectWifi(context)
                            throw e
                        }
                    } else {
                        writeDfuToDeviceUsingBle2000(pair, requireVersion, device, count, packageCount, onProgress)
                    }
                }
            }
        }
        // Also reached when the zip held no files or no server firmware info came back; then
        // nothing is written, yet onFinish is still called.
        device.writeFlash = false
        App.useWifiToUpgrade = false
        App.bleNeedUpgrade = false
        onProgress.onFinish()
        return
    } catch (e: Exception) {
        device?.writeFlash = false
        App.bleNeedUpgrade = false
        App.useWifiToUpgrade = false
        // A null message is passed on as the text "null".
        onProgress.onError(e.message.toString())
        LogUtils.e(TAG, "2000固件升级异常：$e")
        Log.e(TAG, "2000升级异常！${e.message}")
    }
}
