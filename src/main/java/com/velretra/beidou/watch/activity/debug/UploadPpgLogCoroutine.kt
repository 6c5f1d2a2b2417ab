/*
 * Queries the watch's PPG data folder with flash-write mode on, then passes the file list to
 * UploadPpgLogUiCoroutine on the main thread.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import com.velretra.beidou.watch.ble.BoundDeviceManager

class UploadPpgLogCoroutine(private val activity: FileActionDebugActivity) {

    suspend fun run() {
        try {
            BoundDeviceManager.masterDevice?.setWriteFlash(true)
            val watchFileList = activity.fileActionBleModel.queryFileList("/user/ta700_data/ppg_data/")
            activity.withMain { UploadPpgLogUiCoroutine(watchFileList, activity).run() }
        } catch (e: Exception) {
            // Failures are only logged; the UI is not updated.
            Log.e(FileActionDebugActivity.TAG, "文件请求失败:$e")
        }
    }
}
