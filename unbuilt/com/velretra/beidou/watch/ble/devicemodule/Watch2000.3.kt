/*
 * Wraps the base class's package sender for one watch model and turns the raw reply into a typed
 * result. The generic sendPackageData loops over attempts. Each attempt checks that the device is
 * ready to send, calls the inherited overload and parses the second element of its result, using
 * resp as the parser. A good parse is returned at once. A failed parse or a thrown error is logged
 * and, after a 100 ms pause, retried, with two attempts in all before it gives up by throwing.
 */
package com.velretra.beidou.watch.ble.devicemodule

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay

class Watch2000 : BaseDeviceInfo() {

    private val TAG = javaClass.simpleName

    /**
     * Sends the data, parses the reply into the type of [resp] and retries once on failure.
     * With a [timeOut] of 0 no reply is awaited and an empty 300 byte reply is parsed instead.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun <T : IBleData> sendPackageData(
        resp: T,
        cmd: Int,
        data: ByteArray,
        packageCount: Int = 128,
        timeOut: Long = 3000L,
        delayTime: Long = 40L,
        startNum: Int = 0,
        isFastSend: Boolean = false,
        isEnableBt: Boolean = false,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null
    ): T {
        var retryTime = 0
        var byteData = data
        var resultData = resp
        while (true) {
            // This is checked before every attempt, so a disconnect between attempts ends the loop
            // with an error rather than a retry.
            if (state != DeviceState.READYSEND) {
                onWriteProgressListener?.onError(getString(R.string.disconnect_tip))
                throw Exception(getString(R.string.disconnect_tip))
            }
            // The counter goes up before the call, so an exception still uses up an attempt.
            // Failures on attempts 1 and 2 leave retryTime at 2 and end the loop.
            retryTime++
            try {
                val result = sendPackageData(
                    cmd,
                    byteData,
                    packageCount,
                    timeOut,
                    delayTime,
                    startNum,
                    isFastSend,
                    isEnableBt,
                    onWriteProgressListener,
                    onReadProgressListener
                )
                val bytes = result.second
                // resp only serves as the parser, and the object returned is the parsed result.
                val checkResult = resultData.parseBleObject(bytes, this.name) as T
                // With no timeout the reply is not checked here, and the zero-timeout branch below
                // returns instead.
                if (timeOut > 0) {
                    if (!checkResult.isError()) {
                        return checkResult
                    }
                    LogUtils.e(
                        TAG,
                        "数据解析异常：result = $checkResult, bytes = ${bytes.toHexString()}"
                    )
                    if (byteData.size > 1024) {
                        onWriteProgressListener?.onError("数据解析异常")
                        throw Exception(getString(R.string.data_error))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            if (timeOut == 0L) {
                // This is reached after the first attempt whatever happened in it, so a zero
                // timeout never retries.
                return resultData.parseBleObject(ByteArray(300), this.name) as T
            }
            if (retryTime >= 2) {
                onWriteProgressListener?.onError("发送失败，结束本次发送")
                throw Exception("发送失败，结束本次发送")
            }
            delay(100L)
        }
    }
}
