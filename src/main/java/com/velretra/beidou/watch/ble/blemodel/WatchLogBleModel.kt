/*
 * Pulls log and PPG files off a watch over BLE, stores them in app folders and uploads them
 * through UserRepository.uploadCommonLog. uploadWatchPPGLog raises the link speed, lists the
 * watch's PPG folder, then for each file reads it into /ppgdata, zips the folder's non-zip files,
 * uploads the archive and deletes the local and watch copies. requestLogDataToWatch2000 fetches a
 * crash log with command 0x22, saves it as text or binary depending on the device name, uploads
 * it, then sends an end action. Failures are raised as Exception with a localized message.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.icu.text.SimpleDateFormat
import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.LogAction2000
import com.velretra.beidou.watch.ble.model2000.LogRead2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.common.utils.FileUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.delay

class WatchLogBleModel {

    suspend fun uploadWatchPPGLog(
        device:Watch2000,
        iProgressListener: IProgressListener? = null,
    ){
        val fileActionBleModel = FileActionBleModel()
        fileActionBleModel.device = device
        // The speed is raised before the try, so the finally block restores the lower speed even
        // when a read or an upload throws.
        device.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        try {
        iProgressListener?.onTip("正在同步手表数据")
        val fileList = fileActionBleModel.queryFileList("/user/ta700_data/ppg_data/")
        for (i in fileList.indices){

            val bytes:ByteArray
            val fileInfo = FileActionInfo(FileActionInfo.readCmd, fileList[i])
            val fileName = fileInfo.filePath.substringAfterLast('/')
            iProgressListener?.onTip("正在同步${i+1}/${fileList.size},${fileName}")
            bytes = fileActionBleModel.readFile(
                filePath = fileInfo.filePath,
                startPos = fileInfo.startPos,
                onReadProgressListener = object :IProgressListener{
                    override fun onProgress(progress: Float) {
                        iProgressListener?.onProgress(progress)
                    }
                }
            )
            // An empty read saves nothing, but the zip and upload below still run on whatever
            // files the folder already holds.
            if (bytes.isNotEmpty())
                FileUtils.saveFileToAppFolder(
                    KApplication.applicationContext,
                    "/ppgdata",
                    fileName,
                    bytes
                )
            iProgressListener?.onTip("正在上传手表数据")
            val appPrivateFolderPath = FileManager.getAppFolder(BleDeviceManager.context, "/ppgdata")
            // The archive name is the user id, an underscore and the 14-digit weekFormat
            // timestamp, for example "<userId>_<yyyyMMddHHmmss>.zip".
            val crashLogZip = "${appPrivateFolderPath.path}/${GlobalObject.userInfo?.userId}_${weekFormat.format(Date())}.zip"
            // walk() also descends into subfolders, and zips are excluded so that an earlier
            // archive is not packed into the new one.
            val ppgFiles = File(appPrivateFolderPath.path).walk().filter{ it.isFile && it.extension != "zip" }.map{ it.absolutePath }.toList()
            FileUtils.zipFiles(ppgFiles, crashLogZip)
            val repo = UserRepository.getInstance()
            val dataBean = repo.uploadCommonLog(crashLogZip,"ppglog", device.name, device.getWatchVersion())
            // Throwing here skips every deletion below, so the local files and the watch file stay
            // in place, and the finally block still lowers the speed.
            if (!dataBean.isSuccess) throw Exception(getString(R.string.upload_failure))
            FileUtils.deleteFile(File(crashLogZip))
            // Every zipped file is removed, not only the one read in this pass, with a 100 ms
            // pause after each deletion.
            for (m in ppgFiles.indices){
                FileUtils.deleteFile(File(ppgFiles[m]))
                delay(100)
            }
            // The file is removed from the watch only after its upload has succeeded.
            fileActionBleModel.deleteFile(fileList[i])

        }
        } finally {
        device.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
    }

    /**
     * 同步手表日志
     * */
    private suspend fun syncWatchLog(
        device:Watch2000,
        fileList:List<FileActionInfo>,
        dstFolderName:String,
        iProgressListener: IProgressListener? = null
    ){

        val fileActionBleModel = FileActionBleModel()
        fileActionBleModel.device = device
        val totalCount = fileList.size
        for ((i, item) in fileList.withIndex()) {

            val fileName = item.filePath.substringAfterLast('/')
            // Files whose names contain bt_ram_info are skipped, but they still count in
            // totalCount.
            if (fileName.contains("bt_ram_info")) continue
            val bytes:ByteArray
            bytes = fileActionBleModel.readFile(
                filePath = item.filePath,
                startPos = item.startPos,
                onReadProgressListener = object :IProgressListener{
                    override fun onProgress(progress: Float) {
                        // The overall percentage is the integer share of the finished files plus
                        // the current file's share. For example, with totalCount 4, i 1 and
                        // progress 50, this gives 100/4 = 25 plus 50/4 = 12.5, so 37.5.
                        iProgressListener?.onProgress(i.times(100).div(totalCount) + (progress/totalCount))
                    }
                }
            )
            if (bytes.isNotEmpty())
                FileUtils.saveFileToAppFolder(
                    KApplication.applicationContext,
                    dstFolderName,
                    fileName,
                    bytes
                )
        }

    }

    private suspend fun requestLogDataToWatch2000(
        watch2000: Watch2000,
        logRead2000: LogRead2000,
        iProgressListener: IProgressListener? = null
    ) {
        var hasCrashLog = false
        if (logRead2000.isExist == 1) hasCrashLog = true
        // The watch must report isExist == 1. Otherwise nothing is requested and a no-log error is
        // thrown.
        if (!hasCrashLog)throw Exception(getString(R.string.no_log))
        val dataStart = LogAction2000(2)
        val dataNext = LogAction2000(2)
        val watch2000CrashLog: LogAction2000 = watch2000.sendPackageData(dataStart,0x22, dataNext, onReadProgressListener = iProgressListener)
        val time= weekFormat.format(Date())
        val userBean = UserRepository.getInstance().getCurrentUserInfo()
        val deviceInfo = watch2000.getDeviceInfo()
        // The version string falls back to empty when the watch returns no device info.
        val watchVersion = deviceInfo?.let { DeviceVersionUtils.getVersionString4(it.appVersion) } ?: ""
        var logFileName = ""
        var filePath = ""
        if (userBean == null) throw Exception(getString(R.string.request_user_info_failure))
        val deviceName = watch2000.name
        // The device name picks the format. TA2000 saves synTime3CrashLogInfo as a .txt file,
        // while TA700, TA3000 and TA3700 save the raw crash bytes as a .bin file. For any other
        // name, filePath stays empty and is still passed to the upload.
        if (deviceName != null && deviceName.contains("TA2000")) {
            logFileName = java.lang.String.format("log_%1s_%2s.txt", userBean.userId, time)
            filePath = FileUtils.saveLogFileWithString(
                App.application,
                "/log",
                logFileName,
                watch2000CrashLog.synTime3CrashLogInfo.toString()
            )
        }else if (deviceName != null && (deviceName.contains("TA700") || deviceName.contains(
                "TA3000") || deviceName.contains("TA3700"))) {
            logFileName = java.lang.String.format("log_%1s_%2s.bin", userBean.userId, time)
            filePath = FileUtils.saveFileToAppFolder(
                KApplication.applicationContext,
                "/log",
                logFileName,
                watch2000CrashLog.astrolinkSCrashBytes
            )
        }
        val repo = UserRepository.getInstance()
        val dataBean = repo.uploadCommonLog(filePath, "watchlog", deviceName, watchVersion)
        // The local log is deleted only after a successful upload. On failure it is kept and an
        // error is thrown.
        if (dataBean.isSuccess){
            FileUtils.deleteFile(File(filePath))
        }else {
            throw Exception(getString(R.string.upload_failure))
        }
        // If the conversion yields null, the method returns without sending the end action.
        val watch = watch2000.toWatch2000()?: return
        val logActionEnd = LogAction2000(1)
        watch.sendPackageDataNoCallBack(0x22, logActionEnd)
    }

    companion object{
        val TAG = this::class.java.name

    }

    /**
     * Produces the 14-digit timestamp used in the log and zip file names, in the default locale
     * and time zone.
     */
    val weekFormat = SimpleDateFormat(
        "yyyyMMddHHmmss",
    )

}
