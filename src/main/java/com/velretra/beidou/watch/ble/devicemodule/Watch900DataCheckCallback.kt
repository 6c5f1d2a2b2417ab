/*
 * Bridges a Watch900 BLE response callback into a suspended coroutine. A successful response is
 * parsed by the IBleData. The continuation then resumes with the parsed object, or with an
 * exception on a parse error or a transport failure.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.BleResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class Watch900DataCheckCallback(
    private val resp: IBleData,
    private val watch: Watch900,
    private val continuation: CancellableContinuation<Any?>
) : IBleResponseCallBack {
    override fun onSuccess(response: BleResponse) {
        val result = resp.parseBleObject(response.result, watch.name)
        // A parsed object flagged isError is treated as a failure, so the awaiting caller gets an
        // exception instead of the object.
        if (result.isError) {
            Log.e(watch.TAG, "${resp::class.java.simpleName}:result.isError = ${result.isError}")
            // The isActive check stops a second resume, or a resume after cancellation, from
            // reaching the continuation.
            if (continuation.isActive) {
                continuation.resumeWithException(Exception("数据错误"))
            }
            return
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    /**
     * Transport errors become an Exception carrying the error text.
     */
    override fun onFail(error: String) {
        Log.e(watch.TAG, "${resp::class.java.simpleName}:error = $error")
        if (continuation.isActive) {
            continuation.resumeWithException(Exception(error))
        }
    }
}
