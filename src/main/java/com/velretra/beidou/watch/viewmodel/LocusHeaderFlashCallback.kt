/*
 * Turns a BLE response callback into a coroutine result: success reports progress 100 and finish
 * to the optional listener, then resumes with the response; failure reports the error, then
 * resumes with an exception.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.data.repository.IDownloadListener

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class LocusHeaderFlashCallback(
    private val listener: IDownloadListener?,
    private val continuation: CancellableContinuation<BleResponse>
) : IBleResponseCallBack {
    override fun onSuccess(response: BleResponse) {
        listener?.onProgress(100)
        listener?.onFinish("")
        // The guard skips resuming once the continuation is no longer active.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onFail(error: String) {
        listener?.onError(Exception(error))
        if (continuation.isActive) {
            continuation.resumeWithException(Exception(error))
        }
    }
}
