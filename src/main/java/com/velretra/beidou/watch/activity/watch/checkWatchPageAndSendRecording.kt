/*
 * Reports a recording as done only when the bonded Watch2000 is on page 1. Otherwise it shows the
 * watch-face tip dialog on the main thread. Any exception ends in a communication-failure toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceDetailsActivity.checkWatchPageAndSendRecording() {

    try {
        // A bonded device of another type throws here and takes the catch path.
        val watch = bondDevice as Watch2000
        val page = watch.getCurrentPage()
        //当前页面不是1时弹出表盘提示
        if (page == null || page != 1) {
            CoroutineScope(Dispatchers.Main).launch {
                showWatchFaceTipsDialog()
            }
            return
        }
        launchMain {
            showRecordingDone()
        }
    }catch (e: Exception) {
        Log.e(DeviceDetailsActivity.TAG, "录音机发送至手表失败:$e")
        launchMain {
            showCommunicationFailure()
        }
    }
}
