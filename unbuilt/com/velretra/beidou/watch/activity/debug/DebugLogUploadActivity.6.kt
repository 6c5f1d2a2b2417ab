package com.velretra.beidou.watch.activity.debug

import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DebugLogUploadActivity : BaseHeaderActivity<ActivityDebugLogUploadBinding>() {
    private var isAction = false

    /**
     * Sends command 22 to the connected TA-series master watch.
     */
    private fun synTime3Crash() {
        launchIO {
            try {
                val device = BoundDeviceManager.getMasterDevice()
                // Only a master whose name contains one of these four model strings qualifies. A
                // null name fails the check.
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
                // Any failure, including the lookup or the Watch2000 cast, is only logged. The
                // caller gets no result.
                Log.e(TAG, "synTime3Crash发送失败")
            }
        }
    }

    private fun appLogUpload() {
        launchIO {
            try {
                // Falls back to an empty version when there is no master or it reports no device
                // info.
                val firmwareVersion = if (BoundDeviceManager.getMasterDevice() != null) {
                    (BoundDeviceManager.getMasterDevice() as Watch2000).getDeviceInfo()?.let {
                        DeviceVersionUtils.getVersionString4(it.appVersion)
                    } ?: ""
                } else {
                    ""
                }
                val targetFolder: File = FileManager.getAppFolder(BleDeviceManager.context, "AppLog")
                // walk() descends into subfolders. The list is taken before the zip is written, so
                // this run's archive is not in it.
                val files = File(targetFolder.path).walk().filter {
                    it.isFile
                }.map {
                    it.absolutePath
                }.toList()
                // With nothing to send, the user is notified and no zip or upload happens.
                if (files.isEmpty()) {
                    launchMain {
                        appLogUploadEmpty()
                    }
                    return@launchIO
                }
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
                // The zip and source logs are deleted only on success. On failure they stay for
                // another attempt.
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
                // Runs after both success and failure, but not when an exception skips to the
                // catch.
                withContext(Dispatchers.Main) {
                    appLogUploadDone()
                }
            } catch (e: Exception) {
                Log.e(TAG, "appLogUpload失败:$e")
            }
        }
    }

    @KSubscriber(tag = 260)
    fun onWatchDisconnected(@Suppress("UNUSED_PARAMETER") receiveIndex: Int) {
        val device = BoundDeviceManager.getMasterDevice()
        // Unlike the command check above, TA2000 is not in this list, so its disconnects never
        // show the dialog.
        if (device == null || device.name?.let {
                it.contains("TA700") ||
                        it.contains("TA3000") ||
                        it.contains("TA3700")
            } != true
        ) {
            return
        }

        if (isAction) {
            KDialogHelper.showNoteDialog(
                this,
                null,
                getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect)
            )
        }
    }
}
