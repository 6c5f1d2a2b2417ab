/*
 * Prepares one firmware file for upgrading a Watch2000. It reads the device info while the
 * writeFlash flag is raised, asks dfuViewModel to choose a firmware file for that device, then
 * stores the pending count, the dial files and the chosen file on the activity. Every exit path
 * lowers writeFlash and dismisses loading.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener

/**
 * 读取设备信息后解压并筛选出需要升级的固件文件
 */
suspend fun DfuTest3000Activity.loadFirmwareFiles(
        device: Watch2000,
        netVersionInfo: FirmwareInfo,
        filePath: String) {
    try {
        // Each early return below resets this flag and dismisses loading itself, because it skips
        // the shared cleanup at the end.
        device.writeFlash = true
        val deviceInfo = device.getDeviceInfo()
        if (deviceInfo == null) {
            device.writeFlash = false
            dismissLoading()
            return
        }

        // Progress, tips and errors go to upgradeListener3000, but onFinish is empty, so the end
        // of file selection never shows the upgrade-success UI.
        val align = dfuViewModel.choiceDFUFileForTA700(device, deviceInfo, netVersionInfo, filePath, object : FirmwareUpgradeListener {
            override fun onProgress(p: Float) {
                upgradeListener3000.onProgress(p)
            }

            override fun onFinish() {}

            override fun onTip(tip: String) {
                upgradeListener3000.onTip(tip)
            }

            override fun onError(error: String) {
                upgradeListener3000.onError(error)
            }
        })

        if (align.isEmpty()) {
            //未找到新文件
            upgradeListener3000.onError(com.velretra.base.getString(R.string.empty_file))
            LogUtils.e(TAG, com.velretra.base.getString(R.string.empty_file))
            device.writeFlash = false
            dismissLoading()
            return
        }
        // waitUpgradeCount is read only after selection, when dfuDic700 has been filled.
        // dialFileList falls back to an empty list when there is no "表盘" entry.
        waitUpgradeCount = dfuViewModel.dfuDic700.size
        dialFileList = dfuViewModel.needFileDic["表盘"] ?: ArrayList()
        fileData.add(align)
        upgradeListener3000.onTip("解压完成，请开始升级，文件长度:${fileData.size}")
    } catch (e: Exception) {
        // Any exception is reported as a read failure and then reaches the same cleanup.
        upgradeListener3000.onError("文件读取失败！")
        LogUtils.e(TAG, "文件读取失败:$e")
    }
    device.writeFlash = false
    dismissLoading()
}
