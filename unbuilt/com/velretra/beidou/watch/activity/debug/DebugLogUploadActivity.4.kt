package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.LogAction2000
import com.velretra.beidou.watch.ble.model2000.LogRead2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.common.utils.FileUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay

/**
 * Reads log and diagnostic files from the bound watch over BLE and uploads them. The upload method
 * differs by device family.
 */
class DebugLogUploadActivity : BaseHeaderActivity<ActivityDebugLogUploadBinding>() {

    // ==================== Data ====================
    private var logFileName: String = ""
    /**
     * Produces a 14-digit stamp used in every file name of one run.
     */
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")
    var fileBleModel: FileActionBleModel = FileActionBleModel()

    /**
     * Runs the log upload on a background coroutine. The device is picked by its
     * name; the watch logs are read, saved to the app folder, uploaded and then
     * cleaned up.
     */
    private fun uploadSynTime3Log() {
        launchIO {
            try {
                // Device names are matched by substring, and the first matching marker wins. A
                // null device or name falls through to the final else and reports failure.
                if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                    if (BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)) {
                        // 33: log read command
                        val rep = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            LogRead2000(),
                            33,
                            LogRead2000()
                        ) as LogRead2000
                        // A result of 0 means the watch holds no log. The coroutine ends here with
                        // only the no-log tip.
                        if (rep.isExist() == 0) {
                            withContext(Dispatchers.Main) {
                                showNoLogTip()
                            }
                            return@launchIO
                        }
                        requestLogDataToWatch2000(rep)
                    } else {
                        withContext(Dispatchers.Main) {
                            showDisconnectTip()
                        }
                    }
                } else if (BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) {
                    if (BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)) {
                        // 读取要上传的日志文件
                        val rep = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            LogRead2000(),
                            33,
                            LogRead2000()
                        ) as LogRead2000
                        // Only a result of 1 reads the main log. Any other value goes straight to
                        // the DFX files below. A failed main-log transfer shows the failure tip,
                        // then carries on.
                        if (rep.isExist() == 1) {
                            val res = requestLogDataToWatch2000(rep)
                            if (!res) {
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }
                        // Taken once so every file from this run shares the same 14-digit,
                        // second-resolution stamp. Two runs within the same second produce
                        // identical names.
                        val dateStr = weekFormat.format(Date())
                        val deviceInfoRes700 = (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                        var version = ""
                        if (deviceInfoRes700 != null)
                            version = DeviceVersionUtils.getVersionString4(deviceInfoRes700.appVersion)

                        // 48: file read command
                        val msgPath = "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                        val msgInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, msgPath),
                            48,
                            FileActionInfo(0, msgPath)
                        ) as FileActionInfo
                        // %1s, %2s and %3s are minimum widths, not argument positions, so nothing
                        // is padded. User 42 gives
                        // "log_42_<stamp>_WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin". A null user ID
                        // is written as the text "null".
                        val msgName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            "WATCH_MSG_DFX_DEVICE_STORAGE_PATH"
                        )
                        // Empty data means the file could not be read or is empty. Nothing is
                        // saved or uploaded for it.
                        if (msgInfo.fileData.isNotEmpty()) {
                            val savedPath = FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                msgName,
                                msgInfo.fileData
                            )
                            // This branch uploads every file on its own. The TA3000/TA3700 branch
                            // zips them and uploads once.
                            val result = UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                            // A failed upload shows the tip but does not stop the sequence. The
                            // remaining files are still read and finishUpload still runs, so both
                            // messages can appear.
                            if (!result.isSuccess()) {
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }

                        val countPath = "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin"
                        val countInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, countPath),
                            48,
                            FileActionInfo(0, countPath)
                        ) as FileActionInfo
                        val countName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            "WATCH_MSG_DFX_DEVICE_STORAGE_COUNT_PATH"
                        )
                        if (countInfo.fileData.isNotEmpty()) {
                            val savedPath = FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                countName,
                                countInfo.fileData
                            )
                            val result = UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                            if (!result.isSuccess()) {
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }

                        val btPath = "/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                        val btInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, btPath),
                            48,
                            FileActionInfo(0, btPath)
                        ) as FileActionInfo
                        val btName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            "WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH"
                        )
                        if (btInfo.fileData.isNotEmpty()) {
                            val savedPath = FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                btName,
                                btInfo.fileData
                            )
                            UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                        }

                        val evtPath = "/user/ta700_log/evt_normal.bin"
                        val evtInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, evtPath),
                            48,
                            FileActionInfo(0, evtPath)
                        ) as FileActionInfo
                        val evtName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            "evt_normal"
                        )
                        if (evtInfo.fileData.isNotEmpty()) {
                            val savedPath = FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                evtName,
                                evtInfo.fileData
                            )
                            val result = UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                            if (!result.isSuccess()) {
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }
                        // Runs after all four files are tried, whatever their individual results.
                        withContext(Dispatchers.Main) {
                            finishUpload()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            showDisconnectTip()
                        }
                    }
                } else if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true
                    || BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true
                ) {
                    // This branch stops at once when the link is down, before any flag or speed is
                    // changed.
                    if (!BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)) {
                        withContext(Dispatchers.Main) {
                            showDisconnectTip()
                        }
                        return@launchIO
                    }
                    if (BoundDeviceManager.masterDevice!!.name.contains("TA3000")) {
                        // This read happens only for this exact firmware string. Any other build
                        // suffix skips it.
                        if (BoundDeviceManager.masterDevice!!.watchVersion == "V1.0.9B34") {
                            fileBleModel.readFile("/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin")
                        }
                    }
                    val dateStr = weekFormat.format(Date())
                    val deviceInfoRes2000 = (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                    var version = ""
                    if (deviceInfoRes2000 != null)
                        version = DeviceVersionUtils.getVersionString4(deviceInfoRes2000.appVersion)
                    // The flash-write flag and the fast link speed are reset only at the end of
                    // the successful path. The "no log files" return, the "upload failed" return
                    // and the catch block leave both as set here.
                    BoundDeviceManager.masterDevice?.writeFlash = true
                    (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                    // 删除上传过去的log文件夹
                    val path = FileManager.getAppFolder(
                        BleDeviceManager.context,
                        "log"
                    ).path
                    // Empties the local log folder first so the zip holds only files from this
                    // run. This also removes anything left behind by an earlier run whose upload
                    // failed.
                    if (File(path).exists() && File(path).isDirectory) {
                        val files = File(path).walk().filter { it.isFile }.map { it.absolutePath }.toList()
                        if (files.isNotEmpty()) {
                            files.forEach { item ->
                                FileUtils.deleteFile(File(item))
                                // Each deletion suspends for 100 ms, so 20 files add about 2 s.
                                delay(100)
                            }
                        }
                        File(path).delete()
                    }
                    val rep = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                        LogRead2000(),
                        33,
                        LogRead2000()
                    ) as LogRead2000
                    // When a log exists, the command 34 exchange with action 2 returns the bytes
                    // saved as log_<user>_<stamp>.bin, with no key suffix. Action 1 is then sent
                    // without waiting for a reply.
                    if (rep.isExist() == 1) {
                        // 34: log action command
                        val res3000 = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            LogAction2000(2),
                            34,
                            LogAction2000(2)
                        ) as LogAction2000
                        logFileName = String.format(
                            "log_%1s_%2s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr
                        )
                        FileUtils.saveFileToAppFolder(
                            KApplication.applicationContext,
                            "/log",
                            logFileName,
                            res3000.getAstrolinkSCrashBytes()
                        )
                        (BoundDeviceManager.masterDevice as Watch2000).sendPackageDataNoCallBack(34, LogAction2000(1))
                    }

                    // HashMap iteration order is unspecified, so files are read from the watch in
                    // no fixed order. Each key becomes the suffix of its saved file name.
                    val fileMap = HashMap<String, String>()
                    fileMap["WATCH_MSG_DFX_DEVICE_STORAGE_PATH"] =
                        "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                    fileMap["WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH"] =
                        "/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                    fileMap["evt_normal"] = "/user/ta700_log/evt_normal.bin"
                    fileMap["BATTERY_INFO_PATH"] = "/user/ta700_data/BATTERY_INFO_PATH.bin"
                    fileMap["WATCH_IRQ_MSG_DFX_DEVICE_STORAGE_COUNT_PATH"] =
                        "/user/ta700_data/WATCH_IRQ_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin"
                    fileMap["WATCH_IRQ_MSG_DFX_DEVICE_STORAGE_PATH"] =
                        "/user/ta700_data/WATCH_IRQ_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                    fileMap["WATCH_RTC_MSG_DFX_DEVICE_STORAGE_PATH"] =
                        "/user/ta700_data/WATCH_RTC_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                    fileMap["WATCH_RTC_MSG_DFX_DEVICE_STORAGE_COUNT_PATH"] =
                        "/user/ta700_data/WATCH_RTC_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin"
                    // The two algorithm files are added only when debug watch logging is enabled.
                    if (GlobalObject.isEnableDebugWatchLog) {
                        fileMap["WATCH_ALGO_SPORT"] = "/user/ta700_data/WATCH_ALGO_SPORT.bin"
                        fileMap["WATCH_ALGO_LOG"] = "/user/ta700_data/WATCH_ALGO_LOG.bin"
                    }
                    for (entry in fileMap.entries) {
                        val filePath = entry.value
                        val key = entry.key
                        val data = fileBleModel.readFile(filePath)
                        val fileName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            key
                        )
                        // Empty reads are skipped, so a missing watch file leaves no local file.
                        if (data.isNotEmpty()) {
                            FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                fileName,
                                data
                            )
                        }
                    }

                    val excFiles = ArrayList<String>()
                    // Copied into a list so the count and indexes below stay fixed during the
                    // loop.
                    excFiles.addAll(fileBleModel.queryFileList("/user/exc/"))
                    val count = excFiles.size
                    isAction = true
                    for (i in 0 until count) {
                        val excPath = excFiles[i]
                        val excName = excPath.substringAfterLast('/')
                        // Files whose name contains "bt_ram_info" are never copied. The others
                        // keep their watch-side name, without the user or stamp prefix.
                        if (!excName.contains("bt_ram_info")) {
                            val data = fileBleModel.readFile(excPath)
                            if (data.isNotEmpty()) {
                                FileUtils.saveFileToAppFolder(
                                    KApplication.applicationContext,
                                    "/log",
                                    excName,
                                    data
                                )
                            }
                        }
                    }

                    val logPath = FileManager.getAppFolder(
                        BleDeviceManager.context,
                        "log"
                    ).path
                    // Gathers everything saved above: the main log, the mapped files and the exc
                    // files. When nothing was saved, the no-log tip is shown and the zip and
                    // upload are skipped.
                    val logFiles = File(logPath).walk().filter { it.isFile }.map { it.absolutePath }.toList()
                    if (logFiles.isEmpty()) {
                        launchMain {
                            showNoLogTip()
                        }
                        return@launchIO
                    }
                    // The zip goes inside the log folder it archives, but logFiles was listed
                    // before it existed, so it never contains itself. With user 42 the path is
                    // "<logPath>/log_42_<14-digit stamp>.zip".
                    val zipPath = logPath + "/log_" + GlobalObject.userInfo?.userId + "_" + dateStr + ".zip"
                    FileUtils.zipFiles(logFiles, zipPath)
                    val result = UserRepository.getInstance().uploadCommonLog(
                        zipPath,
                        "watchlog",
                        BoundDeviceManager.masterDevice?.name ?: "",
                        version
                    )
                    // On failure the zip and the collected files stay on disk and the watch-side
                    // exc logs are not deleted.
                    if (!result.isSuccess()) {
                        withContext(Dispatchers.Main) {
                            showUploadFailed()
                        }
                        return@launchIO
                    }
                    // Local copies are removed only after the server accepted the zip.
                    FileUtils.deleteFile(File(zipPath))
                    logFiles.forEach { item ->
                        FileUtils.deleteFile(File(item))
                        delay(100)
                    }
                    deleteExcLog()
                    (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
                    BoundDeviceManager.masterDevice?.writeFlash = false
                    withContext(Dispatchers.Main) {
                        finishUpload()
                    }
                } else {
                    // Also reached when no master device is bound.
                    withContext(Dispatchers.Main) {
                        showUploadFailed()
                    }
                }
            } catch (e: Exception) {
                // Any exception from any branch ends the run with the failure tip.
                Log.e(TAG, "日志上传异常: $e")
                withContext(Dispatchers.Main) {
                    showUploadFailed()
                }
            }
        }
    }

}
