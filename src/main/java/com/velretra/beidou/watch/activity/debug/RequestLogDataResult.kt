/*
 * Handles a log-upload server reply: success deletes the local log file and closes the activity
 * only for a TA2000 master device, returning Unit; failure toasts and returns false.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.common.utils.FileUtils
import com.velretra.beidou.watch.R

import java.io.File

fun requestLogDataResult(activity: DebugLogUploadActivity, result: ServerResultData<Any?>, logFile: String): Any {
    return if (result.isSuccess) {
        FileUtils.deleteFile(File(logFile))
        // A missing device or name gives null, not true, so nothing is dismissed and the activity
        // stays open.
        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true) {
            activity.dismissLoading()
            activity.showToast(activity.resources.getString(R.string.upload_success))
            activity.finish()
        }
        Unit
    } else {
        activity.dismissLoading()
        activity.showToast(activity.resources.getString(R.string.upload_failure))
        false
    }
}
