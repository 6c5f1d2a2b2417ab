package com.velretra.beidou.watch.bt

import android.util.Log

/**
 * Notifies the pending task's callback first, then stops the timeout timer.
 */
private suspend fun BtManager.onFailRespCallback(error: String) {
    Log.e(TAG, "onFail: $error")
    preBtWriteTask?.callback?.onFail(error)
    stopOutTimer()
}
