package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.common.utils.FileUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 调试信息上传
 */
class DebugLogUploadActivity : BaseHeaderActivity<ActivityDebugLogUploadBinding>() {

    /**
     * 上传的文件名
     */
    private var logFileName: String = ""
    // 'yyyy' 是用于表示年份的模式，例如 2023
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")

    /**
     * Renames sleep.bin to a per-user, per-upload name and uploads it. Every failure ends in a
     * toast; success shows a dialog whose OK button closes the activity.
     */
    private fun uploadSleepLog() {
        launchIO {
            try {
                // 仅 TA600 / TA900 / TA610 设备支持
                val masterDevice = BoundDeviceManager.masterDevice
                // A null master device or name fails all three checks, so it is rejected like any
                // unsupported model.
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

                // Fourteen digits, from year down to second, so two uploads in the same second get
                // the same file name.
                var timestamp = weekFormat.format(Date())
                // 获取用户信息
                val user = UserRepository.getInstance().getCurrentUserInfo()

                // 获取设备信息
                val deviceInfo =
                    (BoundDeviceManager.masterDevice as Watch900).readDeviceInfo() as DeviceInfo
                // The casts above throw if the master device is not a Watch900 or the result is
                // not DeviceInfo; the catch block then shows the upload-failed toast.
                val applicationVersion = deviceInfo.applicationVersionCode

                var logFile: File? = null
                if (user != null) {
                    val sleepFile =
                        File(FileUtils.getExternalStorageDirectory(application).path + "/sleep.bin")
                    val newLogFile = File(
                        FileUtils.getExternalStorageDirectory(application).path + File.separator +
                                String.format("sleep_%1s_%2s.bin", user.userId, timestamp)
                    )
                    // Set before the rename, so logFileName holds the new path even when renaming
                    // fails.
                    logFileName = newLogFile.path
                    logFile = newLogFile
                    // renameTo reports failure by returning false rather than throwing, for
                    // example when sleep.bin does not exist.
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
                    // Without a user there is no id for the file name, so nothing is renamed or
                    // uploaded.
                    return@launchIO
                }
                val uploadLogResult = UserRepository.getInstance().uploadCommonLog(
                    logFileName,
                    "sleep",
                    BoundDeviceManager.masterDevice!!.name,
                    applicationVersion
                )
                withContext(Dispatchers.Main) {
                    if (uploadLogResult.success) {
                        AlertDialog.Builder(mContext)
                            .setMessage(getString(R.string.log_info_upload_success))
                            .setTitle(getString(R.string.menu_debug_log_upload))
                            .setPositiveButton(
                                getString(R.string.ok)
                            ) { _, _ -> finish() }
                            .setCancelable(false)
                            .show()
                        // Deleted only after a successful upload; on failure the renamed file
                        // stays in storage.
                        logFile?.delete()
                    } else {
                        Toast.makeText(
                            mContext, getString(R.string.upload_log_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "日志上传异常: $e")
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        mContext, getString(R.string.upload_log_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
