/*
 * Resolves a suspended package write to true or false from the watch's reply. Success needs the
 * reply's first three bytes to be 67, the package's dataType and the package's index. No path
 * throws; every failure resumes false.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.util.Log
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.BlePackageData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.common.utils.toUnsignedInt
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class Watch900WritePackageCallback(
    continuation: CancellableContinuation<Boolean>,
    private val watch: Watch900,
    private val packageData: BlePackageData
) : IBleResponseCallBack {
    private val continuation: CancellableContinuation<Boolean>

    init {
        this.continuation = continuation
    }

    override fun onSuccess(response: BleResponse) {
        // Once the continuation has been resumed, later responses are ignored.
        if (continuation.isActive) {
            // Replies shorter than three bytes cannot be checked, so they resume false.
            if (response.result.size >= 3) {
                Log.d(watch.TAG, "写入分包resp = ${HexUtil.formatHexString(response.result)}")
                // Example: for a package with dataType 2 and index 5, a reply starting 67, 2, 5
                // resumes true, while 67, 2, 4 resumes false.
                if (toUnsignedInt(response.result[0]) == 67 && toUnsignedInt(response.result[1]) == packageData.dataType && toUnsignedInt(response.result[2]) == packageData.index) {
                    Log.d(watch.TAG, "写入分包成功")
                    continuation.resume(true)
                    return
                }
                continuation.resume(false)
                return
            }
            continuation.resume(false)
        }
    }

    override fun onFail(error: String) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
