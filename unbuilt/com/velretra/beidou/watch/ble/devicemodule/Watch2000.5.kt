/*
 * Sends requests to a BLE watch and turns its replies into typed results. Protobuf requests are
 * serialized and passed to sendPackageData with command 1 and the current MTU as package size. The
 * retrying path parses the reply and checks its requestCode, while the no-reply paths pass a zero
 * timeout. The IBleData entry points first check the device state, then route to startSendData
 * when a callback is given and to startSendDataNoResp otherwise. The suspend overloads wrap those
 * callbacks in a cancellable coroutine that resumes once, with the parsed object or with an
 * exception, and disconnect clears the write queue before tearing down the GATT.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.bluetooth.BluetoothGatt
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// This file shows part 5 of the class Watch2000, a BLE watch device. This part holds the
// protobuf and package sending routines, the data sending entry points and disconnect.
// Used here, declared in other parts:
//   suspend fun sendPackageData(cmd: Int, data: ByteArray, packageCount: Int, timeout: Long, ...): Pair<*, ByteArray>
//   suspend fun enableNotification(gatt: BluetoothGatt, enable: Boolean): Boolean
//   @Synchronized fun startSendData(data: IBleData, isAgin: Boolean, callback: IBleResponseCallBack)
//   @Synchronized fun startSendDataNoResp(data: IBleData)
//   @Synchronized private fun stopOutTimer()
//   @Synchronized fun clearWriteQueue()
//   @Synchronized private fun resetWriteData()
class Watch2000 : BaseDeviceInfo() {
    /**
     * The connection that disconnect tears down; when it is null, disconnect only clears the write
     * queue after its permission check.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    val TAG: String = javaClass.simpleName

    /**
     * Protobuf 发送及解析
     */
    suspend fun sendProtoBufData(
        bleResponse: BleResponseOuterClass.BleResponse,
        outTime: Long,
        isEnableBt: Boolean = true
    ): BleResponseOuterClass.BleResponse? {
        // Holds the latest failure for the final log line; it starts as a blank Exception so it is
        // never null.
        var lastException: Exception = Exception()
        // Up to three attempts. After a failure on index 0 or 1 it waits 100 ms and resends; a
        // failure on index 2 throws.
        for (index in 0 until 3) {
            try {
                val byteArray = bleResponse.toByteArray()
                Log.e(
                    TAG,
                    "转换成字节数组 = ${HexUtil.formatHexString(byteArray, true)}"
                )
                // The payload is split by the negotiated MTU, and the reply bytes come back as the
                // second element of the pair.
                val receiveData = sendPackageData(
                    cmd = 1,
                    data = byteArray,
                    packageCount = currentBleMtu,
                    timeout = outTime,
                    enableBt = isEnableBt
                )
                Log.e(
                    TAG,
                    "protobuf:" + HexUtil.formatHexString(receiveData.second, true)
                )
                // A zero outTime means no reply is expected, so it returns null without parsing
                // anything; send errors are still retried.
                if (outTime == 0L) return null
                val responseBleResponse = BleResponseOuterClass.BleResponse.parseFrom(receiveData.second)
                // A reply carrying another requestCode is treated like a send failure and goes
                // through the retry path. For example, request code 5 answered with code 7 is
                // resent up to twice more.
                if (responseBleResponse.requestCode == bleResponse.requestCode) {
                    return responseBleResponse
                } else {
                    LogUtils.e(TAG, "命令requestCode异常")
                    throw Exception("命令requestCode异常")
                }
            } catch (e: Exception) {
                lastException = e
                // Index 2 is the third attempt. The original cause appears only in the log, and
                // the thrown exception carries a fixed message.
                if (index >= 2) {
                    LogUtils.e(TAG, "【protobuf发送(requestCode)异常】$lastException }")
                    throw Exception("protobuf发送异常")
                }
                //发送异常
                delay(100)
            }
        }
        // Every attempt ends in a return, a throw or a retry, and the third cannot retry, so this
        // line only satisfies the declared return type.
        return null
    }

    /**
     * Sends with a zero timeout, the same value sendProtoBufData treats as "no reply expected";
     * packageCount defaults to 244.
     */
    private suspend fun sendPackageDataNoCallBack(
        cmd: Int,
        data: ByteArray,
        packageCount: Int = 244,
        onWriteProgressListener: IProgressListener? = null
    ) {
        sendPackageData(cmd, data, packageCount, 0L)
    }

    // 发送数据无回复的
    suspend fun sendPackageDataNoCallBack(cmd: Int, data: IBleData, packageCount: Int = 244) {
        // The bytes are built by getBleBytes with this device's name as the target.
        sendPackageDataNoCallBack(cmd, data.getBleBytes(toDevice = name), packageCount, null)
    }

    // 发送数据无回复(protobuf)的
    suspend fun sendProtoBufDataNoCallBack(requestCode: Int) {
        //Protobuf调用
        val build: BleResponseOuterClass.BleResponse = BleResponseOuterClass.BleResponse.newBuilder().apply {
            // Only requestCode is set, so every other field keeps its protobuf default.
            this.requestCode = requestCode
        }.build()
        //用protobuf生成对应的数据结构
        val byteArray = build.toByteArray()
        Log.d(
            TAG,
            "protobuf发送(不回复,code):build=$build, ${
                HexUtil.formatHexString(
                    byteArray,
                    true
                )
            }"
        )
        // Uses command 1 and the MTU as package size, the same as sendProtoBufData, but never
        // waits for or parses a reply.
        sendPackageDataNoCallBack(cmd = 1, data = byteArray, packageCount = currentBleMtu)
    }

    // 发送数据无回复(protobuf)的
    private suspend fun sendProtoBufDataNoCallBack(bleResponse: BleResponseOuterClass.BleResponse) {
        //用protobuf生成对应的数据结构
        val byteArray = bleResponse.toByteArray()
        Log.d(
            TAG,
            "protobuf发送(不回复,对象):${HexUtil.formatHexString(byteArray, true)}"
        )
        sendPackageDataNoCallBack(cmd = 1, data = byteArray, packageCount = currentBleMtu)
    }

    // 发送数据有回复的
    suspend fun <T : IBleData> sendData(
        data: IBleData,
        isAgain: Boolean,
        resp: T
    ): T? {
        // Suspends until one of the callbacks resumes it. The isActive checks keep a cancelled
        // coroutine, or a second callback, from resuming twice, which would throw
        // IllegalStateException.
        return suspendCancellableCoroutine { continuation ->
            sendData(data, isAgain, object : IBleResponseCallBack {
                override fun onSuccess(response: BleResponse) {
                    Log.d(
                        TAG,
                        "onSuccess - ${resp::class.java.simpleName}:${
                            HexUtil.formatHexString(response.result, true)
                        }"
                    )
                    // The unchecked cast to T holds only if parseBleObject returns an object of
                    // resp's type.
                    val result = resp.parseBleObject(bleStr = response.result, type = name) as T
                    // With isWaitResponse, the parsed object's isError decides between a result
                    // and an exception. Without it, any reply counts as success and isError is
                    // cleared.
                    if (data.isWaitResponse) {
                        if (result.isError) {
                            Log.e(
                                TAG,
                                "需要回复(错误):onSuccess -${resp::class.java.simpleName}:result.isError = ${result.isError}"
                            )
                            if (continuation.isActive) continuation.resumeWithException(Exception("BLE数据错误"))
                        } else {
                            //继续下一条
                            if (continuation.isActive) {
                                Log.d(
                                    TAG,
                                    "需要回复(正确)onSuccess -${resp::class.java.simpleName}:${result}"
                                )
                                continuation.resume(result)
                            }
                        }
                    } else {
                        result.isError = false
                        //继续下一条
                        if (continuation.isActive) {
                            Log.d(
                                TAG,
                                "不需要回复(正确)onSuccess -${resp::class.java.simpleName}:${result}"
                            )
                            continuation.resume(result)
                        }
                    }
                }

                override fun onFail(error: String) {
                    if (continuation.isActive) continuation.resumeWithException(Exception(error))
                }
            })
        }
    }

    /**
     * 发送蓝牙数据
     */
    @Synchronized
    override fun sendData(
        data: IBleData,
        isAgin: Boolean,
        callback: IBleResponseCallBack?
    ) {
        // Only READYSEND and CONNECTED accept writes. In any other state the callback fails with
        // the disconnect tip, and both the pending write data and the queue are dropped.
        if (state != DeviceState.READYSEND
            && state != DeviceState.CONNECTED
        ) {
            Log.e(
                TAG,
                "连接状态为${state},send drop."
            )
            callback?.onFail(getString(R.string.disconnect_tip))
            resetWriteData()
            clearWriteQueue()
            return
        }
        // With no callback the data is written fire-and-forget; with one, the reply is routed to
        // it.
        if (callback == null)
            startSendDataNoResp(data)
        else
            startSendData(data, isAgin, callback)
    }

    /**
     * 发送蓝牙数据
     */
    suspend fun <T : IBleData> sendData(data: IBleData, resp: T): T? {
        return suspendCancellableCoroutine { continuation ->
            if (data.timeout == 0L) {
                startSendDataNoResp(data)
                // Parses 200 zero bytes only to obtain an object of resp's type, then forces
                // isError false so callers see success.
                val result = resp.parseBleObject(ByteArray(200), type = name)
                result.isError = false
                if (continuation.isActive) {
                    Log.d(
                        TAG,
                        "onSuccess(timeout == 0L) -${resp::class.java.simpleName}:${result}"
                    )
                    continuation.resume(result as T)
                }
            } else {
                // Goes through the two-argument sendData, which always passes true as isAgin to
                // startSendData.
                sendData(data, object : IBleResponseCallBack {
                    override fun onSuccess(response: BleResponse) {
                        // Both callbacks here stop the timeout timer before resuming; the isAgain
                        // overload above does not.
                        stopOutTimer()
                        Log.d(
                            TAG,
                            "onSuccess - ${resp::class.java.simpleName}:${
                                HexUtil.formatHexString(response.result, true)
                            }"
                        )
                        val result =
                            resp.parseBleObject(bleStr = response.result, type = name) as T
                        if (data.isWaitResponse) {
                            if (result.isError) {
                                Log.e(
                                    TAG,
                                    "需要回复(错误):onSuccess -${resp::class.java.simpleName}:result.isError = ${result.isError}"
                                )
                                if (continuation.isActive) continuation.resumeWithException(Exception("BLE数据错误"))
                            } else {
                                //继续下一条
                                if (continuation.isActive) {
                                    Log.d(
                                        TAG,
                                        "需要回复(正确)onSuccess -${resp::class.java.simpleName}:${result}"
                                    )
                                    continuation.resume(result)
                                }
                            }
                        } else {
                            result.isError = false
                            //继续下一条
                            if (continuation.isActive) {
                                Log.d(
                                    TAG,
                                    "不需要回复(正确)onSuccess -${resp::class.java.simpleName}:${result}"
                                )
                                continuation.resume(result)
                            }
                        }
                    }

                    override fun onFail(error: String) {
                        stopOutTimer()
                        if (continuation.isActive) continuation.resumeWithException(Exception(error))
                    }
                })
            }
        }
    }

    /**
     * 发送蓝牙数据
     */
    @Synchronized
    override fun sendData(data: IBleData, callback: IBleResponseCallBack?) {
        if (state != DeviceState.READYSEND
            && state != DeviceState.CONNECTED
        ) {
            Log.e(TAG, "连接状态为${state},send drop.")
            // Fails with the state text rather than the disconnect_tip string used by the
            // three-argument overload.
            callback?.onFail("连接状态为${state},send drop.")
            resetWriteData()
            clearWriteQueue()
            return
        }
        if (callback == null)
            startSendDataNoResp(data)
        else
            startSendData(data, true, callback)
    }

    override suspend fun disconnect() {
        Log.e(TAG, "disconnect()函数")
        // The queue is cleared first so nothing pending is written while the link is torn down.
        clearWriteQueue()
        // On Android 12 and later, if BLUETOOTH_SCAN or BLUETOOTH_CONNECT is not granted, the
        // return inside the inline forEach exits disconnect itself, and the GATT is left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permissions.forEach { permission ->
                val permissionCheck = ContextCompat.checkSelfPermission(BleDeviceManager.context, permission)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }

        bluetoothGatt?.also {
            // Steps run in this order: disconnect, disable notifications through the same gatt,
            // then close, which releases the client and so comes last.
            it.disconnect()
            enableNotification(it, false)
            it.close()
        }
    }

}
