package com.velretra.beidou.watch.activity.debug

import android.icu.text.SimpleDateFormat
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.LogAction2000
import com.velretra.beidou.watch.ble.model2000.LogRead2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityDebugLogUploadBinding
import com.velretra.common.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class DebugLogUploadActivity : BaseHeaderActivity<ActivityDebugLogUploadBinding>() {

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


    private var fileBleModel = FileActionBleModel()

    private val weekFormat =
        SimpleDateFormat("yyyyMMddHHmmss")

    private var logFileName = ""

    /**
     * An empty listing returns early. Otherwise every entry under /user/exc/ is deleted one at a
     * time.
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

    private suspend fun requestLogDataToWatch2000(bean: LogRead2000): Boolean {
        // Any value other than 1 counts as no log. Only TA2000 names get a toast, and every model
        // returns false without contacting the device.
        if (bean.isExist() != 1) {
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
        // The master device must be a Watch2000. The cast fails if it is null or of another type.
        val deviceRep =
            (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                LogAction2000(2),
                34,
                LogAction2000(2)
            ) as LogAction2000
        // The stamp runs from year to second, so two requests within one second produce the same
        // file name.
        val nowFormat = weekFormat.format(Date())
        val userInfo = UserRepository.getInstance().getCurrentUserInfo()
        // If there is no device info, the version is sent as an empty string.
        val versionName =
            (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()?.let {
                DeviceVersionUtils.getVersionString4(
                    it.appVersion
                )
            } ?: ""

        // The log has already been fetched from the watch by this point, but nothing is saved or
        // uploaded without a user.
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
            // "%1s" sets a minimum width of 1, not a position, so it acts as "%s". For example,
            // userId 42 gives "log_42_" followed by 14 digits and ".txt".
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
            FileUtils.saveLogFileWithString(
                this,
                "/log",
                logFileName,
                deviceRep.getSynTime3CrashLogInfo().toString()
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA700"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.getAstrolinkSCrashBytes()
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3000"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.getAstrolinkSCrashBytes()
            )
        } else if (BoundDeviceManager.masterDevice?.name?.contains(
                "TA3700"
            ) == true
        ) {
            FileUtils.saveFileToAppFolder(
                KApplication.Companion.applicationContext,
                "/log",
                logFileName,
                deviceRep.getAstrolinkSCrashBytes()
            )
        } else {
            ""
        }


        val logRep = UserRepository.getInstance().uploadCommonLog(
            filePath,
            "watchlog",
            BoundDeviceManager.masterDevice!!.name,
            versionName
        )
        // The callback runs on the main thread for both successful and failed uploads.
        withContext(Dispatchers.Main) {
            onLogUploaded(logRep, filePath)
        }
        // LogAction2000(1) goes out on channel 34 only after a successful upload, and no reply is
        // awaited.
        return if (!logRep.isSuccess) {
            return false
        } else {
            (BoundDeviceManager.masterDevice as Watch2000).sendPackageDataNoCallBack(34, LogAction2000(1))
            true
        }
    }

}
