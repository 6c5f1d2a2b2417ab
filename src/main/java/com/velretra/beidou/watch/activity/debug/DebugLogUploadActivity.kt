/*
 * Collects diagnostic data from the bound watch and from the app's own log folder, and passes it
 * to UserRepository upload calls, with one button for each kind of data. initData must run first:
 * it binds fileBleModel to the master device, shows the watch-log switch only for device names
 * containing "TA3000" or "TA3700", and wires the buttons. The watch uploads run in coroutines
 * started by launchIO. They choose a branch by substrings of the master device name, cast the
 * device to Watch2000 or Watch900, read data over BLE, write it to local files, upload those files
 * and switch to Dispatchers.Main to report the outcome. Shared state links the steps: logFileName
 * holds the latest generated name, isAction marks a long watch-file transfer so the disconnect
 * event can warn the user, and restoreWriteMode undoes the flash-write flag and the fast link
 * speed that the multi-file path sets.
 */
package com.velretra.beidou.watch.activity.debug

import android.app.Dialog
import android.icu.text.SimpleDateFormat
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.SwitchReadInfo
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.utils.readBit
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.common.utils.FileUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import java.io.FileOutputStream
import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.model2000.LogAction2000
import com.velretra.beidou.watch.ble.model2000.LogRead2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.helper.FileManager
import kotlinx.coroutines.delay
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.common.message.KSubscriber

/**
 * 调试信息上传
 * Reads log and diagnostic files from the bound watch over BLE and uploads them. The upload method
 * differs by device family.
 */
class DebugLogUploadActivity: BaseHeaderActivity<ActivityDebugLogUploadBinding>() {
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name; used as the
     * tag for every LogUtils and Log call here.
     */
    val TAG:String=this::class.java.simpleName

    // ==================== Data ====================
    /**
     * 上传的文件名
     */
    private var logFileName = ""
    // 'yyyy' 是用于表示年份的模式，例如 2023
    private val weekFormat= SimpleDateFormat("yyyyMMddHHmmss")

    /**
     * Set to true only in the "TA3000"/"TA3700" branch of uploadSynTime3Log, just before the
     * exception files are listed. It is cleared by restoreWriteMode and at the end of that
     * branch's success path. onWatchDisconnected reads it to decide whether to show the disconnect
     * dialog.
     */
    var isAction = false
    /**
     * Created by syncSportLog for each run. Every exit path of that coroutine (too-short data,
     * finished upload, exception) dismisses it through the safe-call.
     */
    var syncDialog: Dialog?=null
    /**
     * Its device is assigned in initData, so readFile, queryFileList and deleteFile calls made
     * before initData would use whatever device the model was built with.
     */
    var fileBleModel= FileActionBleModel()

    /**
     * Lets Toast and AlertDialog calls inside coroutine lambdas name the activity as their
     * context, without a qualified this.
     */
    private val mContext get() = this

    private fun hideLoading() = dismissLoading()

    // The result steps stand in their own files (ShowSynTime3*, AppLogUpload*, RequestLogDataResult).
    private fun showNoLogTip() = showSynTime3NoLog()

    /**
     * Loading is dismissed before the toast, so the disconnect message is not left under a loading
     * overlay.
     */
    private fun showDisconnectTip() {
        dismissLoading()
        showToast(getString(R.string.disconnect_tip))
    }

    private fun showUploadFailed() = showSynTime3UploadFailure()

    private fun finishUpload() = showSynTime3UploadSuccess()

    /**
     * Passes the activity, the server result and the local path of the uploaded file. The call
     * runs for both success and failure, so the receiver has to tell the two apart from the
     * result.
     */
    private fun onLogUploaded(result: ServerResultData<Any?>, logFile: String) = requestLogDataResult(this, result, logFile)

    private fun appLogUploadEmpty() = appLogUploadNoLog(this)

    private fun appLogUploadFailed() = appLogUploadFailure(this)

    private fun appLogUploadDone() = appLogUploadSuccess(this)
    /**
     * Sets the title, hides the sleep-log block and the crash text, binds fileBleModel, decides
     * whether the watch-log switch is shown, and attaches the click and check listeners. Nothing
     * is uploaded until a button is pressed.
     */
    override fun initData() {
        setTitle(getString(R.string.log_upload))
        binding.constraintSleepLog.setVisibility(View.GONE)
        binding.tvSynTime3Crash.setVisibility(View.GONE)
        // With no bound master device, the safe-call yields null and a fresh Watch2000 is used.
        // File reads then go to a device object that is not connected.
        fileBleModel.device=
            BoundDeviceManager.masterDevice?.toWatch2000() ?: Watch2000()

        // When masterDevice or its name is null, the chain yields null, the comparison with true
        // fails, and the switch layout is hidden. The isChecked assignment here runs before the
        // listener below is attached, so it does not fire that listener.
        if(BoundDeviceManager.masterDevice?.name?.contains("TA3000")==true){
            binding.watchLogLayout.visibility = View.VISIBLE
            binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
            readBitSwitch()
        }else if(BoundDeviceManager.masterDevice?.name?.contains("TA3700")==true){
            binding.watchLogLayout.visibility = View.VISIBLE
            binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
            readBitSwitch()
        }else{
            binding.watchLogLayout.visibility = View.GONE
        }
        // The checked state is stored in GlobalObject.isEnableDebugWatchLog. uploadSynTime3Log
        // later reads it to decide whether the two WATCH_ALGO files join the file map. The
        // listener only fires when the state actually changes.
        binding.watchLogSwitch.setOnCheckedChangeListener{_, isChecked->
            showLoading()
            GlobalObject.isEnableDebugWatchLog = isChecked
            LogUtils.d(TAG,"手表同步---设置调试开关")
            if(BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,this@DebugLogUploadActivity,false)){
                launchIO {
                    withMain {
                        hideLoading()
                    }
                }
            } else {
                hideLoading()
            }
        }
        // The BLE check comes before showLoading, so an invalid device returns without leaving a
        // loading indicator up.
        binding.btnSleepUpload.setOnClickListener {
            if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,
                    this,
                    true)) return@setOnClickListener

            showLoading()
            uploadSleepLog()

        }

        // Same BLE gate as the sleep button. Here showLoading also gets the tip text and
        // 5*60*1000L, which is 300000; the L suffix makes the product a Long.
        binding.btnSynTime3CrashUpload.setOnClickListener {
            if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice,
                    this,
                    true)) return@setOnClickListener

            val uploadTip = resources.getString(R.string.exception_log_upload_tip)
            showLoading(uploadTip, 5*60*1000L)

            binding.tvSynTime3CrashLogTip.visibility = View.VISIBLE
            uploadSynTime3Log()
        }

        // Sends the crash command through synTime3Crash. That method gives no UI feedback on any
        // path.
        binding.tvSynTime3Crash.setOnClickListener {
            synTime3Crash()
        }

        // No BLE check here, because the files come from the local AppLog folder. The watch is
        // only asked for its firmware version when a master device exists.
        binding.btnAppUpload.setOnClickListener {
            showLoading()
            appLogUpload()
        }
    }

    /**
     * Returns silently when the BLE check fails, since its third argument is false. Otherwise it
     * queries the switch info in a coroutine for the two listed name families, then re-applies
     * GlobalObject.isEnableDebugWatchLog to the switch on the main thread. Any exception,
     * including a failed cast, is only logged.
     */
    fun readBitSwitch(){
        if (!BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, this, false))
            return
        if(BoundDeviceManager.masterDevice?.name?.contains("TA3000")==true || BoundDeviceManager.masterDevice?.name?.contains("TA3700")==true) {
            launchIO {
                try {
                    // The same SwitchReadInfo type serves as both request and response template. A
                    // master device that is not a Watch2000 throws on the cast and lands in the
                    // catch.
                    val switchInfo = (BoundDeviceManager.masterDevice as Watch2000)
                        .sendPackageData(SwitchReadInfo(), 50, SwitchReadInfo())
                    val deviceDebugLogEnable = readBit(switchInfo.switchBytes, 5) == 1
                    val watchDebugLogEnable = readBit(switchInfo.switchBytes, 6) == 1
                    GlobalObject.isEnableDebugWatchLog

                    withMain {
                        binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
                    }

                } catch (e: Exception) {
                    LogUtils.e(TAG, "请求Switch异常:$e")
                }
            }
        }
    }

    /**
     * Renames a sleep.bin already sitting in external storage to a user- and time-stamped name,
     * uploads it with type "sleep", and deletes it after success. Every early return still passes
     * through the finally block, so loading is hidden on all paths, including exceptions.
     */
    private fun uploadSleepLog() {
        launchIO {
            try {
                // 仅 TA600 / TA900 / TA610 设备支持
                val masterDevice = BoundDeviceManager.masterDevice
                // The condition is true when the name contains none of the three substrings, or
                // when the device or its name is null. In that case the error toast is shown and
                // the upload stops.
                if (masterDevice?.name?.contains("TA600") != true &&
                    masterDevice?.name?.contains("TA900") != true &&
                    masterDevice?.name?.contains("TA610") != true) {
                    // 设备类型不支持
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            mContext, getString(R.string.error_exception),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launchIO
                }

                // Uses the shared weekFormat pattern, giving 14 digits from the four-digit year
                // down to seconds. This keeps the renamed file unique per second.
                var timestamp = weekFormat.format(Date())
                // 获取用户信息
                val user = UserRepository.getInstance().getCurrentUserInfo()

                // 获取设备信息
                val deviceInfo =
                    (BoundDeviceManager.masterDevice as Watch900).readDeviceInfo()
                // The cast above throws if the master device is not a Watch900; the catch block
                // then shows the upload-failed toast.
                val applicationVersion = deviceInfo.applicationVersionCode

                var logFile: File? = null
                // A missing current user stops the upload with the error toast. No file is renamed
                // in that case.
                if (user != null) {
                    // "%1s" is a string with minimum width one, so it prints like "%s". A userId
                    // of 42 gives "sleep_42_<timestamp>.bin" in the external storage directory.
                    val sleepFile =
                        File(FileUtils.getExternalStorageDirectory(application).path + "/sleep.bin")
                    val newLogFile = File(
                        FileUtils.getExternalStorageDirectory(application).path + File.separator +
                                String.format("sleep_%1s_%2s.bin", user.userId, timestamp)
                    )
                    // logFileName is set before the rename is tried. It keeps this path even when
                    // the rename fails and the method returns.
                    logFileName = newLogFile.path
                    logFile = newLogFile
                    // renameTo returns false when sleep.bin does not exist or cannot be moved. The
                    // method then shows the error toast and stops, leaving nothing to upload.
                    val renameToResult = sleepFile.renameTo(newLogFile)
                    if (!renameToResult) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                mContext, getString(R.string.error_exception),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@launchIO
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            mContext, getString(R.string.error_exception),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launchIO
                }
                // The !! throws if the master device was unbound after the earlier check. The
                // catch block turns that into the upload-failed toast.
                val uploadLogResult = UserRepository.getInstance().uploadCommonLog(
                    logFileName,
                    "sleep",
                    BoundDeviceManager.masterDevice!!.name,
                    applicationVersion
                )
                // On success, the dialog cannot be cancelled, and its OK button finishes the
                // activity. The renamed file is deleted right after the dialog is shown. On
                // failure the renamed file stays in external storage.
                withContext(Dispatchers.Main) {
                    if (uploadLogResult.isSuccess) {
                        AlertDialog.Builder(mContext)
                            .setMessage(getString(R.string.log_info_upload_success))
                            .setTitle(getString(R.string.menu_debug_log_upload))
                            .setPositiveButton(
                                getString(R.string.ok)
                            ) { _, _ -> finish() }
                            .setCancelable(false)
                            .show()
                        logFile?.delete()
                    } else {
                        Toast.makeText(
                            mContext, getString(R.string.upload_log_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                // Any exception, including the Watch900 cast or readDeviceInfo, is logged and
                // shown as the upload-failed toast. The finally block then hides loading.
                Log.e(TAG, "日志上传异常: $e")
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        mContext, getString(R.string.upload_log_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                // Runs after every return inside the try as well, so this is the only place this
                // method hides loading.
                withContext(Dispatchers.Main) {
                    hideLoading()
                }
            }
        }
    }

    // Reads the sport log from the watch, saves it to a file, uploads it and reports the result or any error.
    fun syncSportLog() {
        //开启同步进度弹窗
        syncDialog = DialogManager.showDownloadProgressDialog(this)
        // The lookup goes through the dialog's views. A null dialog or a missing view leaves
        // numProgressBar null, and the progress updates are then skipped.
        val numProgressBar = syncDialog?.findViewById<RoundProgressBarWidthNumber>(R.id.downloadCircleProgress)

        //开始后台同步数据
        launchIO {
            try {
                // If the master device is not a Watch900, the cast throws and the catch below
                // closes the dialog and reports the failure.
                val sportLogAddressRep = (BoundDeviceManager.masterDevice as Watch900).readSportLogAddress()
                // A new FlashManager is made for each sync, so no read state carries over between
                // runs.
                val manager = FlashManager()
                val pair = manager.readFlashData(
                    0,
                    sportLogAddressRep.startAddress,
                    sportLogAddressRep.endAddress,
                    BoundDeviceManager.masterDevice,
                    callBack = object : FlashProgressListener {
                        // The fraction is scaled and truncated. For example, 0.375 becomes 37, and
                        // 1.0 becomes 100.
                        override fun onFlashProgress(progress: Float) {
                            runOnUiThread {
                                // The read reports the share done, 0..1.
                                numProgressBar?.progress = (100 * progress).toInt()
                            }
                        }

                    })

                // Seven bytes are the minimum for the header alone. Anything shorter is reported
                // as no log, and the dialog is closed before the return.
                if(pair.first.size < 7) {
                    runOnUiThread {
                        syncDialog?.dismiss()
                        showToast(resources.getString(R.string.no_log_tip))
                    }
                    return@launchIO
                }

                // The first 7 bytes hold the sport type and the start time; the log data follows.
                val sportLogType = Sport.getServerTypeFromBluetooth(pair.first[0].toInt() and 0xff, BoundDeviceManager.masterDevice)
                // Each byte is masked with 0xff so that values above 127 read as unsigned; a raw
                // byte of -1 becomes 255. The first date byte has 2000 added to give the year, and
                // %02d pads single digits, so 7 prints as "07".
                val startHour = String.format("%04d-%02d-%02d %02d:%02d:%02d", ((pair.first[1]).toInt() and 0xff) + 2000,
                    (pair.first[2]).toInt() and 0xff, (pair.first[3]).toInt() and 0xff,
                    (pair.first[4]).toInt() and 0xff, (pair.first[5]).toInt() and 0xff,
                    (pair.first[6]).toInt() and 0xff)
                // A local formatter with the same pattern as weekFormat, used only to stamp the
                // output file name.
                val df = SimpleDateFormat("yyyyMMddHHmmss")

                //文件名信息
                val stringBuilder = StringBuilder()
                // Builds "<external storage>/Download/sportlog_<14-digit time>.bin". The Download
                // folder itself is not created here.
                stringBuilder.append(FileUtils.getExternalStorageDirectory(application).path)
                stringBuilder.append(File.separator)
                stringBuilder.append("Download")
                stringBuilder.append(File.separator)
                val filename = String.format("sportlog_%s.bin", df.format(Date()))
                stringBuilder.append(filename)

                //文件路径
                val path = stringBuilder.toString()

                val fd = File(path)

                // The file is created if it is absent. The stream then opens with append set to
                // false, so an existing file of the same name is truncated.
                if (!fd.exists()) {
                    fd.createNewFile()
                }
                val outputStream = FileOutputStream(path, false)
                try {
                    // Skips the 7 header bytes. A read of 7 + N bytes writes N bytes, and a read
                    // of exactly 7 writes an empty file that is still uploaded.
                    outputStream.write(pair.first.copyOfRange(7, pair.first.size))
                    outputStream.flush()
                } finally {
                    // Closing in finally releases the file even if write or flush throws. That
                    // exception still reaches the outer catch and shows the failure toast.
                    outputStream.close()
                }

                //上传数据
                Log.d(TAG, "uploadSportLog = $path, $sportLogType, $startHour, ${BoundDeviceManager.masterDevice?.name}")
                // A null device name is sent as an empty string instead of failing.
                val result = UserRepository.getInstance().uploadSportLog(path, sportLogType,
                    startHour, BoundDeviceManager.masterDevice?.name ?: "")
                Log.d(TAG, "uploadSportLog结果 = $result")
                //主UI线程
                withContext(Dispatchers.Main) {
                    syncDialog?.dismiss()
                    // The toast shows the result object's string form, whatever the outcome. The
                    // failure message is only shown from the catch block.
                    showToast(result.toString())
                }


            } catch (e: Exception) {
                // On any failure the error is logged, the dialog is closed and a failure message is shown.
                Log.e(TAG, "uploadSportLog异常: $e")
                withMain {
                    syncDialog?.dismiss()
                    showToast(resources.getString(R.string.upload_log_failed))
                }
            }
        }

    }

    /**
     * Runs the log upload on a background coroutine. The device is picked by its
     * name; the watch logs are read, saved to the app folder, uploaded and then
     * cleaned up.
     */
    private fun uploadSynTime3Log() {
        launchIO {
            // Records whether the multi-file branch has switched on the flash-write flag and the
            // fast speed. The catch block calls restoreWriteMode only in that case.
            var writeModeSet = false
            try {
                // Name checks run in this order, so a name matching "TA2000" never reaches the
                // later branches.
                if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                    if (BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)) {
                        // 33: log read command
                        val rep = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            LogRead2000(),
                            33,
                            LogRead2000()
                        )
                        // isExist 0 means nothing to fetch: the no-log tip is shown and the
                        // coroutine ends. Any value other than 0 goes on to
                        // requestLogDataToWatch2000, which itself rejects values other than 1.
                        if (rep.isExist == 0) {
                            withContext(Dispatchers.Main) {
                                showNoLogTip()
                            }
                            return@launchIO
                        }
                        // The Boolean result is not used here. The helper reports the outcome
                        // itself through onLogUploaded, or through its own toasts.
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
                        )
                        var allUploaded = true
                        // The crash log is only fetched when isExist is 1; otherwise this step is
                        // skipped with no tip. A false result from the helper covers both a failed
                        // upload and a missing user, and the failed tip is shown in addition to
                        // the helper's own message.
                        if (rep.isExist == 1) {
                            val res = requestLogDataToWatch2000(rep)
                            if (!res) {
                                allUploaded = false
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }
                        // One timestamp is shared by all four file names in this run, so they can
                        // be matched together on upload.
                        val dateStr = weekFormat.format(Date())
                        // When getDeviceInfo returns null, the version stays an empty string and
                        // is still sent with each upload.
                        val deviceInfoRes700 = (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                        var version = ""
                        if (deviceInfoRes700 != null)
                            version = DeviceVersionUtils.getVersionString4(deviceInfoRes700.appVersion)

                        // 48: file read command
                        val msgPath = "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                        // The response's fileData holds the file contents. If it is empty, the
                        // save and upload steps are skipped without clearing allUploaded, so a
                        // missing file does not count as a failure.
                        val msgInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, msgPath),
                            48,
                            FileActionInfo(0, msgPath)
                        )
                        // A null userInfo formats as "null". With userId 42 and time T, the name
                        // is "log_42_T_WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin".
                        val msgName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            "WATCH_MSG_DFX_DEVICE_STORAGE_PATH"
                        )
                        if (msgInfo.fileData.isNotEmpty()) {
                            // The returned path is what gets uploaded. The file stays in the app's
                            // /log folder after this branch ends.
                            val savedPath = FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                msgName,
                                msgInfo.fileData
                            )
                            val result = UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                            // A failed upload shows the tip but does not stop the sequence. The
                            // remaining files are still read, and finishUpload runs only when every
                            // upload succeeded.
                            if (!result.isSuccess()) {
                                allUploaded = false
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }

                        // Same read, save and upload steps as the file above, for the count file.
                        // Only the watch path and the name suffix differ.
                        val countPath = "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin"
                        val countInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, countPath),
                            48,
                            FileActionInfo(0, countPath)
                        )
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
                                allUploaded = false
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }

                        // Same steps again for the Bluetooth message file. A failure here also
                        // clears allUploaded without stopping the remaining read.
                        val btPath = "/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH.bin"
                        val btInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, btPath),
                            48,
                            FileActionInfo(0, btPath)
                        )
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
                            val result = UserRepository.getInstance().uploadCommonLog(
                                savedPath,
                                "watchlog",
                                BoundDeviceManager.masterDevice!!.name,
                                version
                            )
                            if (!result.isSuccess()) {
                                allUploaded = false
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }

                        // Last of the four reads; this file comes from the ta700_log folder
                        // instead of ta700_data.
                        val evtPath = "/user/ta700_log/evt_normal.bin"
                        val evtInfo = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            FileActionInfo(0, evtPath),
                            48,
                            FileActionInfo(0, evtPath)
                        )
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
                                allUploaded = false
                                withContext(Dispatchers.Main) {
                                    showUploadFailed()
                                }
                            }
                        }
                        // Runs after all four files are tried, only when every upload succeeded.
                        if (allUploaded) {
                            withContext(Dispatchers.Main) {
                                finishUpload()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            showDisconnectTip()
                        }
                    }
                } else if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true
                    || BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true
                ) {
                    // The connection is checked before any flags change, so this early return
                    // needs no restoreWriteMode.
                    if (!BleDeviceManager.checkDeviceConnectState(BoundDeviceManager.masterDevice)) {
                        withContext(Dispatchers.Main) {
                            showDisconnectTip()
                        }
                        return@launchIO
                    }
                    // The version is compared as an exact string, so any other version string
                    // skips this extra read. The data it returns is not kept.
                    if (BoundDeviceManager.masterDevice!!.name.contains("TA3000")) {
                        if (BoundDeviceManager.masterDevice!!.watchVersion == "V1.0.9B34") {
                            fileBleModel.readFile("/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin")
                        }
                    }
                    val dateStr = weekFormat.format(Date())
                    val deviceInfoRes2000 = (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                    var version = ""
                    if (deviceInfoRes2000 != null)
                        version = DeviceVersionUtils.getVersionString4(deviceInfoRes2000.appVersion)
                    // The flash-write flag and the fast link speed are reset at the end of the
                    // successful path, on the "no log files" return, on the "upload failed" return
                    // and in the catch block.
                    writeModeSet = true
                    // Both the flag and the fast link speed stay set for the whole bulk transfer,
                    // until restoreWriteMode or the inline reset on success.
                    BoundDeviceManager.masterDevice?.writeFlash = true
                    (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                    // 删除上传过去的log文件夹
                    val path = FileManager.getAppFolder(
                        BleDeviceManager.context,
                        "log"
                    ).path
                    // Clears the local log folder before collecting, so the zip built later holds
                    // only this run's files. Each delete is followed by a 100 ms suspend, and then
                    // the folder itself is removed.
                    if (File(path).exists() && File(path).isDirectory) {
                        val files = File(path).walk().filter { it.isFile }.map { it.absolutePath }.toList()
                        if (files.isNotEmpty()) {
                            files.forEach { item ->
                                FileUtils.deleteFile(File(item))
                                delay(100)
                            }
                        }
                        File(path).delete()
                    }
                    // isExist 1 fetches the crash data with LogAction2000(2), saves it under
                    // "log_<userId>_<time>.bin" and then sends LogAction2000(1) without waiting
                    // for a reply. logFileName is overwritten with this name.
                    val rep = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                        LogRead2000(),
                        33,
                        LogRead2000()
                    )
                    if (rep.isExist == 1) {
                        // 34: log action command
                        val res3000 = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                            LogAction2000(2),
                            34,
                            LogAction2000(2)
                        )
                        logFileName = String.format(
                            "log_%1s_%2s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr
                        )
                        FileUtils.saveFileToAppFolder(
                            KApplication.applicationContext,
                            "/log",
                            logFileName,
                            res3000.astrolinkSCrashBytes
                        )
                        (BoundDeviceManager.masterDevice as Watch2000).sendPackageDataNoCallBack(34, LogAction2000(1))
                    }

                    // HashMap iteration order is not insertion order, so the files are read in an
                    // unspecified order. Each key becomes the suffix of the saved file name.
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
                    // The two algorithm files are added only while the debug switch is on, as
                    // stored by the switch listener.
                    if (GlobalObject.isEnableDebugWatchLog) {
                        fileMap["WATCH_ALGO_SPORT"] = "/user/ta700_data/WATCH_ALGO_SPORT.bin"
                        fileMap["WATCH_ALGO_LOG"] = "/user/ta700_data/WATCH_ALGO_LOG.bin"
                    }
                    for (entry in fileMap.entries) {
                        val filePath = entry.value
                        val key = entry.key
                        // An empty read means the file is missing or unreadable. It is skipped
                        // without any tip or failure flag.
                        val data = fileBleModel.readFile(filePath)
                        val fileName = String.format(
                            "log_%1s_%2s_%3s.bin",
                            GlobalObject.userInfo?.userId,
                            dateStr,
                            key
                        )
                        if (data.isNotEmpty()) {
                            FileUtils.saveFileToAppFolder(
                                KApplication.applicationContext,
                                "/log",
                                fileName,
                                data
                            )
                        }
                    }

                    // The list is copied before iterating. isAction becomes true from here, so a
                    // disconnect during these reads triggers the dialog in onWatchDisconnected.
                    val excFiles = ArrayList<String>()
                    excFiles.addAll(fileBleModel.queryFileList("/user/exc/"))
                    val count = excFiles.size
                    isAction = true
                    for (i in 0 until count) {
                        val excPath = excFiles[i]
                        // The name is the last path segment, for example "/user/exc/a.bin" gives
                        // "a.bin", saved under that name. Entries whose name contains
                        // "bt_ram_info" are not read.
                        val excName = excPath.substringAfterLast('/')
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

                    // The folder is listed again after all saves, so it holds the crash log, the
                    // map files and the exception files together.
                    val logPath = FileManager.getAppFolder(
                        BleDeviceManager.context,
                        "log"
                    ).path
                    val logFiles = File(logPath).walk().filter { it.isFile }.map { it.absolutePath }.toList()
                    // An empty folder means every read returned nothing. The write mode is
                    // restored before the no-log tip is shown, and the tip is launched on main
                    // without waiting for it.
                    if (logFiles.isEmpty()) {
                        restoreWriteMode()
                        launchMain {
                            showNoLogTip()
                        }
                        return@launchIO
                    }
                    // The zip goes into the same folder under "log_<userId>_<time>.zip". It is
                    // created after logFiles was listed, so it is not packed into itself.
                    val zipPath = logPath + "/log_" + GlobalObject.userInfo?.userId + "_" + dateStr + ".zip"
                    FileUtils.zipFiles(logFiles, zipPath)
                    val result = UserRepository.getInstance().uploadCommonLog(
                        zipPath,
                        "watchlog",
                        BoundDeviceManager.masterDevice?.name ?: "",
                        version
                    )
                    // On failure the local files stay, but the next run clears the folder first.
                    // The watch's exception files are not deleted here.
                    if (!result.isSuccess()) {
                        restoreWriteMode()
                        withContext(Dispatchers.Main) {
                            showUploadFailed()
                        }
                        return@launchIO
                    }
                    // On success the zip and each collected file are deleted with 100 ms pauses,
                    // then every entry under /user/exc/ on the watch is removed.
                    FileUtils.deleteFile(File(zipPath))
                    logFiles.forEach { item ->
                        FileUtils.deleteFile(File(item))
                        delay(100)
                    }
                    // deleteExcLog deletes every listed entry, including "bt_ram_info" files that
                    // were not read above.
                    deleteExcLog()
                    (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
                    BoundDeviceManager.masterDevice?.writeFlash = false
                    isAction = false
                    withContext(Dispatchers.Main) {
                        finishUpload()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // Reached when the name matches none of the families, or when there is no
                        // master device.
                        showUploadFailed()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "日志上传异常: $e")
                // Only undoes the write mode when this run set it, so a failure in another branch
                // leaves the link settings alone.
                if (writeModeSet) restoreWriteMode()
                withContext(Dispatchers.Main) {
                    showUploadFailed()
                }
            }
        }
    }
    private val copyFileList = listOf(
        "user.json",
        "userlocation.json",
        "health.json",
        "lockscreenanimation.json"
    )

    private val copyPicList = listOf(
        "facebackground.pic",
        "dialbackground.pic",
        "logo.png"
    )


    /**
     * An Exception from the speed call is logged and swallowed, so writeFlash and isAction are
     * still cleared after it.
     */
    private suspend fun restoreWriteMode() {
        try {
            (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        } catch (e: Exception) {
            Log.e(TAG, "setSystemBleConn700 failed: $e")
        }
        BoundDeviceManager.masterDevice?.writeFlash = false
        isAction = false
    }

    /**
     * Queries the folder again instead of reusing an earlier list. An empty list returns without
     * any delete calls.
     */
    private suspend fun deleteExcLog() {
        val actionList =
            fileBleModel.queryFileList("/user/exc/")
        if (actionList.isEmpty()) {
            return
        }
        for (action in actionList) {
            fileBleModel.deleteFile(action)
        }
    }

    /**
     * Returns true only when the server accepted the log and the follow-up LogAction2000(1) was
     * sent. Every other path returns false.
     */
    private suspend fun requestLogDataToWatch2000(bean: LogRead2000): Boolean {
        // For isExist other than 1, only names containing "TA2000" get the no-log toast; the other
        // families return false silently.
        if (bean.isExist != 1) {
            if (BoundDeviceManager.masterDevice != null) {
                val deviceName = BoundDeviceManager.masterDevice!!.name
                if (deviceName != null && deviceName.contains("TA2000")) {
                    showToast(
                        resources.getString(R.string.no_log)
                    )
                }
            }
            return false
        }
        // LogAction2000(2) goes out with code 34, and the reply carries both the text crash info
        // and the crash bytes used below.
        val deviceRep =
            (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                LogAction2000(2),
                34,
                LogAction2000(2)
            )
        val nowFormat = weekFormat.format(Date())
        val userInfo = UserRepository.getInstance().getCurrentUserInfo()
        val versionName =
            (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()?.let {
                DeviceVersionUtils.getVersionString4(
                    it.appVersion
                )
            } ?: ""

        // Without a user, no file can be named. Loading is dismissed, a toast is shown, and false
        // is returned before anything is written.
        if (userInfo == null) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                showToast(
                    resources.getString(R.string.request_user_info_failure)
                )
            }
            return false
        }
        // TA2000 logs are text, the other models deliver binary crash data
        logFileName = if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA2000"
            ) == true
        ) {
            // "TA2000" gives a .txt name and the three other families give .bin, for example
            // "log_42_<time>.bin". A name matching none of them leaves an empty name.
            String.format(
                "log_%1s_%2s.txt", *arrayOf<Any>(
                    userInfo.userId, "" + nowFormat
                )
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA700"
            ) == true
        ) {
            String.format(
                "log_%1s_%2s.bin", *arrayOf<Any>(
                    userInfo.userId, "" + nowFormat
                )
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3000"
            ) == true
        ) {
            String.format(
                "log_%1s_%2s.bin", *arrayOf<Any>(
                    userInfo.userId, "" + nowFormat
                )
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3700"
            ) == true
        ) {
            String.format(
                "log_%1s_%2s.bin", *arrayOf<Any>(
                    userInfo.userId, "" + nowFormat
                )
            )
        } else {
            ""
        }

        val filePath = if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA2000"
            ) == true
        ) {
            // Text families save the string form of the crash info, binary families save the raw
            // crash bytes. An unmatched name skips saving and uploads an empty path.
            FileUtils.saveLogFileWithString(
                this,
                "/log",
                logFileName,
                deviceRep.synTime3CrashLogInfo.toString()
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA700"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.astrolinkSCrashBytes
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3000"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.astrolinkSCrashBytes
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3700"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.astrolinkSCrashBytes
            )
        } else {
            ""
        }


        // The !! throws if the device was unbound in the meantime. The exception goes back to the
        // caller's catch block.
        val logRep = UserRepository.getInstance().uploadCommonLog(
            filePath,
            "watchlog",
            BoundDeviceManager.masterDevice!!.name,
            versionName
        )
        // The result is reported on the main thread for both success and failure, before the
        // return value is decided.
        withContext(Dispatchers.Main) {
            onLogUploaded(logRep, filePath)
        }
        // The inner return leaves the function directly with false, and no LogAction2000(1) is
        // sent. Success sends it without waiting and returns true.
        return if (!logRep.isSuccess) {
            return false
        } else {
            (BoundDeviceManager.masterDevice as Watch2000).sendPackageDataNoCallBack(34, LogAction2000(1))
            true
        }
    }

    /**
     * Sends command 22 to the connected TA-series master watch.
     */
    private fun synTime3Crash() {
        // A missing device, an unmatched name or a lost connection all end without any message.
        // Exceptions, including the Watch2000 cast, are only logged.
        launchIO {
            try {
                val device = BoundDeviceManager.getMasterDevice()
                if (device != null && (device.name?.let {
                        it.contains("TA2000") ||
                                it.contains("TA700") ||
                                it.contains("TA3000") ||
                                it.contains("TA3700")
                    } == true)) {
                    if (BleDeviceManager.checkDeviceConnectState(device)) {
                        val watch = BoundDeviceManager.getMasterDevice() as Watch2000
                        watch.sendProtoBufDataNoCallBack(22)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "synTime3Crash发送失败")
            }
        }
    }

    /**
     * Zips every file under the app's AppLog folder, uploads the zip with type "applog", and
     * removes the zip and its sources only after success.
     */
    private fun appLogUpload() {
        launchIO {
            try {
                // The version stays empty when no device is bound or no device info is returned. A
                // bound device that is not a Watch2000 throws and shows the failure message.
                val firmwareVersion = if (BoundDeviceManager.getMasterDevice() != null) {
                    (BoundDeviceManager.getMasterDevice() as Watch2000).getDeviceInfo()?.let {
                        DeviceVersionUtils.getVersionString4(it.appVersion)
                    } ?: ""
                } else {
                    ""
                }
                val targetFolder: File = FileManager.getAppFolder(BleDeviceManager.context, "AppLog")
                // walk() descends into subfolders. The list is taken before the zip is written, so
                // this run's archive is not in it; an archive left by an earlier run is skipped too.
                val files = File(targetFolder.path).walk().filter {
                    it.isFile && it.path != targetFolder.path + "/" + "archive" + ".zip"
                }.map {
                    it.absolutePath
                }.toList()
                // An empty folder shows the empty tip, launched without waiting, and nothing is
                // zipped.
                if (files.isEmpty()) {
                    launchMain {
                        appLogUploadEmpty()
                    }
                    return@launchIO
                }
                // The archive always has the same name, which is the name excluded from the file
                // list above.
                val zipFile = targetFolder.path + "/" + "archive" + ".zip"
                FileUtils.zipFiles(
                    files,
                    zipFile
                )
                val data =
                    UserRepository.getInstance().uploadCommonLog(
                        zipFile,
                        "applog",
                        BoundDeviceManager.getMasterDevice()?.name ?: "",
                        firmwareVersion
                    )
                // Failure keeps the zip and every source file. Success pauses 100 ms after each
                // source delete, so three files add at least 300 ms before the done message.
                if (data.isSuccess) {
                    FileUtils.deleteFile(File(zipFile))
                    for (f in files) {
                        FileUtils.deleteFile(File(f))
                        delay(100)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        appLogUploadFailed()
                    }
                }
                // Runs only after a successful upload.
                if (data.isSuccess) {
                    withContext(Dispatchers.Main) {
                        appLogUploadDone()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "appLogUpload失败:$e")
                withContext(Dispatchers.Main) {
                    appLogUploadFailed()
                }
            }
        }
    }

    /**
     * Event handler for the watch-disconnected tag; the index argument is not read.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(@Suppress("UNUSED_PARAMETER") receiveIndex: Int) {
        val device = BoundDeviceManager.getMasterDevice()
        // Names outside the three families, including "TA2000", and a missing device return at
        // once.
        if (device == null || device.name?.let {
                it.contains("TA700") ||
                        it.contains("TA3000") ||
                        it.contains("TA3700")
            } != true
        ) {
            return
        }

        // The dialog is shown only while isAction is true. In this activity that happens only
        // during the "TA3000"/"TA3700" file transfer, so disconnects at other times pass silently.
        if (isAction) {
            KDialogHelper.showNoteDialog(
                this,
                message = getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect)
            )
        }
    }
}
