/*
 * Reads the current page of the master Watch2000. Page 1 opens the recorder, and any other page
 * shows the watch-face tips. Both run in new Main-dispatcher coroutines, because each touches UI.
 */
package com.velretra.beidou.watch.adapter

import android.util.Log
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeviceAdapter.sendRecorderToWatch() {
    try {
        // A null master device, or one of another type, makes this cast throw, so the catch only
        // logs and neither branch runs.
        val device = BoundDeviceManager.getMasterDevice() as Watch2000
        val funcIndex = device.getCurrentPage()
        if (funcIndex == null || funcIndex != 1) {
            // 手表当前页面不是 1 时弹出表盘提示
            CoroutineScope(Dispatchers.Main).launch { showWatchFaceTips() }
        } else {
            CoroutineScope(Dispatchers.Main).launch { openRecorder() }


        }
    } catch (e: Exception) {
        Log.e(TAG, "录音机发送至手表失败:$e")

    }
}
