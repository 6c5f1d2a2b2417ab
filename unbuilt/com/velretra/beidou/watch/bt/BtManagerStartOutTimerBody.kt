package com.velretra.beidou.watch.bt

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay

private suspend fun BtManager.startOutTimerBody() {
    // Number of rounds is fixed when the timer starts
    val repeatTimes = repeatCounts
    var index = 0
    // A repeatCounts of zero or less starts no rounds at all.
    if (index >= repeatTimes) return

    // Example: waitCounts 0 and repeatCounts 3 give two resends, then send_timeout after the third
    // wait.
    waitCounts++
    delay(MAX_BT_TIMEOUT_MILLIS)
    while (true) {
        sendTaskJob?.cancel()

        if (!isConnectBt()) {
            onFailResp(R.string.disconnect_tip.getString())
            return
        }

        // Checks the current repeatCounts, not the snapshot that bounds the loop.
        if (waitCounts >= repeatCounts) {
            onFailResp(R.string.send_timeout.getString())
            return
        }
        if (preBtWriteTask == null) {
            LogUtils.e(TAG, "BT：preBtWriteTask为空")
            stopOutTimer()
            return
        }
        try {
            LogUtils.e(TAG, "BT超时${waitCounts}次，再次发送")
            sendTaskData(preBtWriteTask!!)
        } catch (e: Exception) {
            LogUtils.e(TAG, "BT 再次发送异常${preBtWriteTask},e=${e.message}")
        }

        if (++index >= repeatTimes) return

        waitCounts++
        delay(MAX_BT_TIMEOUT_MILLIS)
    }
}
