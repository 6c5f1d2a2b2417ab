package com.velretra.beidou.watch.bt

import com.velretra.beidou.watch.ble.response.BleResponse

/**
 * Hands the response to the pending task's callback, then stops the timeout timer.
 */
private suspend fun BtManager.onSuccessRespCallback(response: BleResponse) {
    preBtWriteTask?.callback?.onSuccess(response)
    stopOutTimer()
}
