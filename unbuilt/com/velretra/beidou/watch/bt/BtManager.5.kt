package com.velretra.beidou.watch.bt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.bt.dispatch.BtWriteTask
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.message.KSubscriber
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BtManager {
    private val TAG = BtManager::class.java.simpleName
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var headset: BluetoothHeadset? = null

    @Volatile
    private var deviceMac: String? = null

    /**
     * Dispatches a successful response and returns at once.
     */
    internal fun onSuccessResp(response: BleResponse) {
        Log.d(TAG, "onSuccess: ${response.result.toHexString()}")
        // The outer launch returns at once; the inner child runs the handler, and SupervisorJob
        // keeps one failing response from cancelling respScope, with the error logged by its
        // handler.
        respScope.launch {
            launch { handleSuccessResp(response) }
        }
    }

    /**
     * Dispatches a failed response.
     */
    internal fun onFailResp(error: String?) {
        respScope.launch {
            launch { handleFailResp(error) }
        }
    }

    /**
     * Sends data only while the BT link is connected.
     */
    private suspend fun <T : IBleData> sendDataByCheck(
        device: BaseDeviceInfo,
        data: IBleData,
        resp: T
    ): T {
        Log.d(TAG, "sendDataByCheck: $data")
        if (!isConnectBt()) {
            LogUtils.e(TAG, "\u84dd\u7259BT\u65ad\u5f00\u8fde\u63a5!")
            throw Exception(getString(R.string.disconnect_tip))
        }
        return sendData(device, data, resp)
    }

    /**
     * Sends data and suspends until the device responds.
     */
    private suspend fun <T : IBleData> sendData(
        device: BaseDeviceInfo,
        data: IBleData,
        resp: T
    ) = suspendCancellableCoroutine<T> { continuation ->
        Log.d(TAG, "sendData: $data")
        // Fails the callback of the task about to be replaced, so a caller still suspended on the
        // earlier request resumes with an exception instead of waiting forever once preBtWriteTask
        // is overwritten.
        preBtWriteTask?.callback?.onFail("")
        sendData(device, data, resp, object : IBleResponseCallBack {
            override fun onSuccess(response: BleResponse) {
                Log.d(TAG, "sendData onSuccess")
                stopOutTimer()
                preBtWriteTask = null
                // Command that expects no response
                if (!data.isWaitResponse() && response.result.isEmpty()) {
                    resp.isError = false
                    resp.needCheck = false
                    continuation.resume(resp)
                    return
                }

                try {
                    // Parse the response
                    val result = resp.parseBleObject(
                        response.result,
                        device.name
                    ) as T
                    if (result.isError) {
                        LogUtils.e(
                            TAG,
                            "sendData error: result=${result}; respData=${response.result.toHexString()}"
                        )
                        // Resuming a continuation twice throws, so every resume is guarded by
                        // isActive; a late callback after cancellation goes to the else branch.
                        if (continuation.isActive)
                            continuation.resumeWithException(Exception(getString(R.string.data_error)))
                        else {
                            Log.d(TAG, "sendData error: \u534f\u7a0b\u88ab\u5173\u95ed")
                            // This throw is caught by the catch below, which throws again out of
                            // onSuccess to whoever invoked the callback.
                            throw Exception(getString(R.string.data_error))
                        }
                        return
                    }
                    Log.d(
                        TAG,
                        "sendData success: result=${result}; respData=${response.result.toHexString()}"
                    )
                    if (continuation.isActive)
                        continuation.resume(result)
                    else {
                        Log.d(TAG, "sendData success: \u534f\u7a0b\u88ab\u5173\u95ed")
                        throw Exception(getString(R.string.data_error))
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "sendData error: ${e.message}")
                    if (continuation.isActive)
                        continuation.resumeWithException(Exception(getString(R.string.data_error)))
                    else {
                        Log.d(TAG, "sendData error: \u534f\u7a0b\u88ab\u5173\u95ed")
                        throw Exception(getString(R.string.data_error))
                    }
                }
            }

            override fun onFail(error: String) {
                LogUtils.d(TAG, "sendData onFail error:$error")
                stopOutTimer()
                preBtWriteTask = null
                // A cancelled caller is not resumed; the failure is only logged.
                if (continuation.isActive)
                    continuation.resumeWithException(Exception(error))
            }
        })
    }


    /**
     * Sends data without waiting for a device response.
     */
    fun sendDataNoResp(device: BaseDeviceInfo, data: IBleData) {
        try {
            if (isConnectBt()) {
                val rawData = data.getBleBytes(device.name)

                // With no open stream the write is skipped without error.
                outputStream?.write(rawData)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "BT\u53d1\u9001\u6570\u636e\u5931\u8d25: ${e.message}")
            // Transient errors keep the link open; only errors judged fatal by shouldDisconnect
            // close it.
            if (shouldDisconnect(e)) {
                disconnect()
            }
        }
    }

    /**
     * Queues a write task; starts the timeout timer when a response is awaited.
     */
    fun sendData(
        device: BaseDeviceInfo,
        data: IBleData,
        respData: IBleData,
        callback: IBleResponseCallBack? = null
    ) {
        preBtWriteTask = BtWriteTask(data, respData, device.name, callback)
        // Cancels any timer from the previous task and resets waitCounts to 0, so each new task
        // counts resends from zero.
        stopOutTimer()
        // The timeout timer runs only when a callback exists and the command expects a reply;
        // otherwise nothing can clear it.
        if (callback == null || !data.isWaitResponse()) {
            Log.d(TAG, "sendDataNoCallback: $data")
        } else {
            startOutTimer()
        }
        sendTaskData(preBtWriteTask!!)
    }

    // Replaces any running send task
    @Synchronized
    internal fun sendTaskData(taskData: BtWriteTask) {
        Log.d(TAG, "sendTaskData: $taskData")
        // Only the latest task runs; the new job reference is stored once the outer coroutine
        // starts, not when launch returns.
        sendTaskJob?.cancel()
        sendTaskScope.launch {
            sendTaskJob = launch { runSendTask(taskData) }
        }
    }

    // Decides whether a send error means the link is lost
    internal fun shouldDisconnect(e: Exception): Boolean {
        // A null message becomes empty, so none of the text checks match and only the connection
        // state decides.
        val message = e.message?.lowercase() ?: ""

        return when {
            // Errors that mean the link is gone
            message.contains("broken pipe") ||
                    message.contains("connection reset") ||
                    message.contains("disconnected") ||
                    message.contains("not connected") ||
                    message.contains("closed") ||
                    message.contains("socket is closed") ||
                    (e is IOException && (message.contains("errno") || message.contains("native"))) -> true

            // Link already down
            !isConnectBt() -> true

            // Other errors are treated as transient
            else -> {
                Log.d(TAG, "\u4e34\u65f6\u5f02\u5e38\uff0c\u53ef\u91cd\u8bd5\uff1a${e.message}")
                false
            }
        }
    }

    /**
     * Validates received data; returns null when the check fails.
     */
    internal fun handleReceiveData(value: ByteArray): BleResponse? {
        // crcLessData is the payload with the CRC removed; it is used only when the check
        // succeeds.
        val (success, message, crcLessData) = CRC8.checkBtFor700(value)
        return if (success) {
            BleResponse(crcLessData)
        } else {
            LogUtils.e(TAG, message ?: "BT\u6570\u636e\u9519\u8bef\u5931\u8d25")
            null
        }
    }

    /**
     * Timeout resend counter.
     */
    internal var waitCounts = 0

    /**
     * Pending write task, kept for resending.
     */
    internal var preBtWriteTask: BtWriteTask? = null
        private set

    // Timeout resend check job
    private var outTimerJob: Job? = null

    /**
     * Each scope pairs a SupervisorJob with a logging handler so a failed child never cancels
     * sibling tasks.
     */
    private val respScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "BLE response task coroutine error", throwable)
        })
    private val outTimerScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "BLE send timeout task coroutine error", throwable)
        })
    private var sendTaskScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "BLE send task coroutine error", throwable)
        })

    // Current send task
    var sendTaskJob: Job? = null
    private var outputStream: OutputStream? = null

    /**
     * Starts the timeout timer in the background.
     */
    @Synchronized
    private fun startOutTimer() {
        Log.d(TAG, "BT\u5f00\u542f\u8d85\u65f6\u91cd\u53d1\u673a\u5236")
        outTimerScope.launch {
            outTimerJob = launch { runOutTimer() }
        }
    }

    @Synchronized
    internal fun stopOutTimer() {
        Log.d(TAG, "BT\u5173\u95ed\u91cd\u53d1\u673a\u5236")
        outTimerJob?.cancel()
        waitCounts = 0
    }

    // Pairing finished
    @KSubscriber(tag = 275)
    fun onBleBondChange(address: String) {
        LogUtils.d(TAG, "\u901a\u77e5\uff1a\u8bbe\u5907${address}\u5df2\u914d\u5bf9")
        // Only pairing of the device this manager tracks sets up the headset profile; other bonds
        // are ignored.
        if (deviceMac == address) {
            setupHeadSetProfile()
        }
    }

    // Releases resources
    fun release() {
        LogUtils.d(TAG, "BT\u91ca\u653e\u8d44\u6e90")
        // The proxy is closed before the reference is dropped; afterwards headset is null until
        // set up again.
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
        headset = null
        stopOutTimer()
        disconnect()
        // Cancelled scopes reject new coroutines, so after release this instance can no longer
        // send, time out or dispatch responses.
        outTimerScope.cancel()
        sendTaskScope.cancel()
        respScope.cancel()
    }
}
