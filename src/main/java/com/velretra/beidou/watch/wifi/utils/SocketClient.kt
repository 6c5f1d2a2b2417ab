/*
 * Runs a request/response exchange with a watch over one shared TCP socket, splitting a payload
 * into numbered packages and collecting the reply packages. sendWifiPackageData hands bytes to
 * sendPackageData, which drives every step through sendDataByCheck, sendData and finally the
 * synchronized sendTaskData that writes and reads the socket. A write with a callback also starts
 * a coroutine timer that resends the stored preWifiWriteTask until a reply arrives or the retries
 * run out. The socket, its streams, waitCounts and preWifiWriteTask are shared object state. The
 * socket is reconnected lazily before each write whenever socketState reports it unusable.
 */
package com.velretra.beidou.watch.wifi.utils

import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.wifi.dispatch.WifiWriteTask
import com.velretra.beidou.watch.wifi.model.WifiAckData
import com.velretra.beidou.watch.wifi.model.WifiPackage
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil

object SocketClient {
    /**
     * Default size of one package's payload, also used to size the read buffer in sendTaskData.
     */
    const val SOCKET_DATE_LENGTH = 512//数据长度
    const val SOCKET_DATE_LENGTH_3000 = 970//三代数据长度
    var socket: Socket? = null//用来发送和接受数据的socket

    private const val SOCKET_PORT = 8899//IP端口
    private const val SOCKET_IP_ADDRESS = "192.168.1.1"
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    internal val TAG: String = this::class.java.simpleName
    private var outTimerJob: Job = Job()//超时定时器
    /**
     * Timer passes since the last successful reply; onSuccess and onFail reset it to zero.
     */
    internal var waitCounts = 0
    /**
     * Wait between timer passes; four passes of 10000 ms give about 40 s before onFail.
     */
    internal var MAX_WIFI_TIMEOUT_MILLIS = 10000L//设置超时时间
    private const val repeatCounts = 4//超时定时器重复次数
    /**
     * Held so the timer can resend it or report a timeout; cleared when a reply is parsed.
     */
    internal var preWifiWriteTask: WifiWriteTask? = null//上一条发送的指令
    /**
     * Blocks the calling thread while connecting, and throws if the endpoint cannot be reached;
     * the 10000 ms soTimeout bounds each later read.
     */
    fun connectSocket() {
        socket = Socket()
        socket!!.soTimeout = 10000
        // The setting watch.wifi.host points the link elsewhere (a stand-in on this machine).
        socket!!.connect(InetSocketAddress(System.getProperty("watch.wifi.host", SOCKET_IP_ADDRESS), SOCKET_PORT))
        inputStream = socket?.getInputStream()
        outputStream = socket?.getOutputStream()
    }

    /**
     * True only for a socket that exists, is not closed and has connected once; it does not probe
     * the remote end.
     */
    fun socketState(): Boolean {
        return if (socket != null) {
            !socket!!.isClosed && socket != null && socket!!.isConnected
        } else {
            Log.e(TAG, "socket为null ")

            false
        }
    }

    /**
     * 关闭连接
     */
    fun closeConnect() {
        // Both directions are shut down before close, then the fields are nulled so sendTaskData
        // reconnects on the next write.
        socket?.shutdownInput()
        socket?.shutdownOutput()
        socket?.close()
        inputStream?.close()
        outputStream?.close()

        inputStream = null
        outputStream = null
        socket = null
        Log.e(TAG, "关闭连接")
    }

    suspend fun <T : IBleData> sendWifiPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: IBleData,
        packageCount: Int = SOCKET_DATE_LENGTH,
        delayTime: Long = 100,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null
    ): T {
        val pair = sendPackageData(
            device,
            cmd,
            data.getBleBytes(device.name),
            packageCount,
            delayTime,
            onWriteProgressListener,
            onReadProgressListener
        )
        // The error text in pair.first is not checked here; after a timeout an empty array reaches
        // parseBleObject, and only isError decides whether to throw.
        val d = resp.parseBleObject(pair.second, device.name) as T
        if (d.isError) {
            throw Exception("Wifi数据错误")
        }
        return d
    }

    /**
     * Same flow as the overload above, but the caller supplies raw bytes instead of an IBleData to
     * serialize.
     */
    suspend fun <T : IBleData> sendWifiPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: ByteArray,
        packageCount: Int = SOCKET_DATE_LENGTH,
        delayTime: Long = 100,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null
    ): T {
        val pair = sendPackageData(
            device,
            cmd,
            data,
            packageCount,
            delayTime,
            onWriteProgressListener,
            onReadProgressListener
        )
        val d = resp.parseBleObject(pair.second, device.name) as T
        if (d.isError) {
            throw Exception(R.string.data_error.getString())
        }
        return d
    }

    /**
     * Returns an error message with empty bytes on failure, or null with all reply payloads joined
     * in order.
     */
    private suspend fun sendPackageData(
        bleDeviceInfo: BaseDeviceInfo,
        requestCode: Int,
        transferData: ByteArray,
        packageCount: Int = SOCKET_DATE_LENGTH,
        delayTime: Long = 100,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null
    ): Pair<String?, ByteArray> {
        val wifiAckTime = 1000L

        // Example: 1200 bytes at 512 per package gives ceil(2.34) = 3 packages of 512, 512 and 176
        // bytes; empty data still yields one empty package.
        var c = ceil(transferData.size.toDouble() / packageCount).toInt()
        if (c == 0) c = 1
        Log.d(
            TAG,
            "writeCount = ${c}，data.size = ${transferData.size}, itemSize = ${packageCount}, cmd = ${requestCode}"
        )

        var readData = byteArrayOf()

        val wifiPackages = ArrayList<WifiPackage>()
        // The last package takes whatever remains, so only it can be shorter than packageCount.
        for (i in 0 until c) {
            val dst =
                if (i == c - 1) transferData.copyOfRange(i * packageCount, transferData.size) else transferData.copyOfRange(
                    i * packageCount, (i + 1) * packageCount
                )
            val wifiPackage = WifiPackage().apply {
                count = c
                num = i + 1
                packageData = dst
                this.requestCode = requestCode
            }
            wifiPackages.add(wifiPackage)
        }

        // count indexes the next package to send; ackC counts consecutive failures and resets on
        // each success.
        var count = 0
        var ackC = 0

        //数据发送
        while (count < c - 1) {
            // Three failures in a row on the same package end the transfer with the timeout
            // message.
            if (ackC >= 3) {
                return Pair(R.string.data_receive_timeout.getString(), byteArrayOf())
            }
            val item = wifiPackages[count]
            try {
                val wifiAckData = sendDataByCheck(
                    bleDeviceInfo,
                    item,
                    WifiAckData(),
                    packageCount
                )
                delay(delayTime)
                Log.d(TAG, "发送数据收到的ackData = $wifiAckData")
                // An ack counts only if it names this package's number and total, so a stale ack
                // for an earlier package is retried.
                if (wifiAckData.ackNum == item.num && wifiAckData.ackCount == item.count) {
                    count += 1
                    ackC = 0
                } else {
                    delay(wifiAckTime)
                    ackC += 1
                }
            } catch (exception: Exception) {
                LogUtils.e(TAG, "发送数据收到的ackData(Socket)：${item}\n" + exception + "\n")
                ackC += 1
            }
            // Reports only the packages already acked, so with 3 packages the values step 0, 33.3,
            // 66.6 before the final 100.
            onWriteProgressListener?.onProgress((count.toFloat() / c) * 100)
        }


        //再发最后一包数据,并读取返回的数据
        val wifiPackage = WifiPackage()
        // The last package is not acked like the others; its reply is the first reply package.
        // Failure here is not caught, so it propagates to the caller.
        val result =
            sendDataByCheck(bleDeviceInfo, wifiPackages.last(), wifiPackage, packageCount)
        delay(delayTime)

        onWriteProgressListener?.onProgress(100F)
        readData += result.packageData
        Log.d(TAG, "接收返回的数据第一包 = ${HexUtil.formatHexString(readData, true)}")
        // The total reply package count comes from the first reply; a value of 1 or less skips the
        // ack loop.
        val resultCount = result.count
        Log.d(TAG, "接收返回的数据总包数 = $resultCount")


        //回复每一包数据
        count = 1
        ackC = 0
        while (count < resultCount) {
            val ack = WifiAckData()
            ack.ackNum = count
            ack.ackCount = resultCount
            ack.status = 0
            ack.respCmd = requestCode
            Log.d(TAG, "接收数据后回复ack=$ack")

            try {
                val result =
                    sendDataByCheck(bleDeviceInfo, ack, WifiPackage(), packageCount)
                delay(delayTime)
                readData += result.packageData

                onReadProgressListener?.onProgress((count.toFloat() / resultCount) * 100)
                count += 1
                ackC = 0
            } catch (exception: Exception) {
                LogUtils.e(
                    TAG,
                    "接收数据后回复ack异常(Socket)：${ack}\n" + exception + "\n"
                )
                ackC += 1
                onReadProgressListener?.onProgress((count.toFloat() / resultCount) * 100)
                // Three consecutive failed acks abort with the timeout message and drop the reply
                // bytes gathered so far.
                if (ackC >= 3) {
                    return Pair(
                        R.string.data_receive_timeout.getString(),
                        byteArrayOf()
                    )
                }
            }
        }

        Log.d(TAG, "最终接收数据长度 = ${readData.size}")
        return Pair(null, readData)
    }

    /**
     * At most three attempts with 2 s between them; the third failure throws, so the throw after
     * the loop is reached only if the loop exits without it.
     */
    private suspend fun <T : IBleData> sendDataByCheck(
        ble: BaseDeviceInfo,
        data: IBleData,
        resp: T,
        packageCount: Int
    ): T {
        var time = 0
        //最多发送三次
        while (time <= 3) {
            time += 1
            try {
                return sendData(ble, data, resp, packageCount)
            } catch (e: Exception) {
                if (time == 3) {
                    throw Exception("sendDataByCheck数据异常")
                }
                delay(2000)
            }
        }
        throw Exception("sendDataByCheck数据异常")
    }

    /**
     * Suspends until the callback resumes it; the isActive checks keep a late timer onFail from
     * resuming twice.
     */
    private suspend fun <T : IBleData> sendData(
        ble: BaseDeviceInfo,
        data: IBleData,
        resp: T,
        packageCount: Int
    ): T = suspendCancellableCoroutine {
        // The inner sendData runs sendTaskData synchronously, so a readable reply resumes the
        // coroutine before this call returns.
        sendData(ble, data, packageCount, object : IBleResponseCallBack {
            override fun onSuccess(response: BleResponse) {
                // Resetting these stops the timer's resends and timeout report for this task,
                // although its loop keeps running until it ends.
                waitCounts = 0
                preWifiWriteTask = null
                Log.d(
                    TAG, "onSuccess - ${resp.javaClass.simpleName}:${
                        HexUtil.formatHexString(
                            response.result,
                            true
                        )
                    }"
                )

                // Parsing here lets an isError reply fail the attempt, so sendDataByCheck retries
                // it.
                val data = resp.parseBleObject(response.result, ble.name) as T
                if (data.isError) {
                    if (it.isActive) {
                        it.resumeWithException(Exception(R.string.data_error.getString()))
                    }
                } else {
                    if (it.isActive) {
                        Log.d(
                            TAG,
                            "onSuccess -${resp.javaClass.simpleName}:$data"
                        )
                        it.resume(data)
                    }
                }
            }

            // Reached from the timer after its fourth pass, carrying the send timeout message.
            override fun onFail(error: String) {
                waitCounts = 0
                if (it.isActive) {
                    it.resumeWithException(Exception(error))
                }
            }
        })
    }


    /**
     * Without a callback the bytes are only written: no timer, no read, and preWifiWriteTask is
     * left untouched.
     */
    fun sendData(
        device: BaseDeviceInfo,
        data: IBleData,
        packageCount: Int,
        callback: IBleResponseCallBack? = null
    ) {
        val taskData = WifiWriteTask(data, device.name, callback)
        // The timer starts before the write, so a blocking write or read counts toward the
        // timeout.
        if (callback != null) {
            startOutTimer(packageCount)
            preWifiWriteTask = taskData
            sendTaskData(taskData, packageCount)
        } else {
            sendTaskData(taskData, packageCount)
        }
    }

    /**
     * Synchronized so the timer's resend and a normal send never interleave writes and reads on
     * the shared streams.
     */
    @Synchronized
    private fun sendTaskData(taskData: WifiWriteTask, packageCount: Int) {
        // A closed or missing socket is dropped and reconnected here; connectSocket exceptions
        // reach the caller.
        if (!socketState()) {
            inputStream = null
            outputStream = null
            socket = null
            connectSocket()
        }
        socket?.soTimeout = 10000
        val cmd = taskData.data.getBleBytes(taskData.deviceName)
        outputStream?.write(cmd, 0, cmd.size)

        if (taskData.callback != null) {
            // The buffer holds packageCount plus 6 bytes, and a single read may fill only part of
            // it.
            val value = ByteArray(packageCount + 6)
            inputStream?.read(value)
            val response = handleReceiveData(value, taskData.deviceName)
            // A reply that fails the check triggers no callback, so the waiting coroutine depends
            // on the timer to resend or time out.
            if (response != null) {
                taskData.callback?.onSuccess(response)
            }
        }
    }

    private fun handleReceiveData(value: ByteArray, name: String): BleResponse? {
        // Devices whose name contains TA2000 use checkWifiFor2000; every other name uses
        // checkWifiFor3000.
        val triple = if (name.contains("TA2000")) {
            CRC8.checkWifiFor2000(value)
        } else {
            CRC8.checkWifiFor3000(value)
        }
        if (triple.first) {
            // On success, the first six bytes of the checked array are dropped and the rest
            // becomes the response payload.
            return BleResponse(triple.third!!.copyOfRange(6, triple.third!!.size))
        } else {
            Log.e(TAG, "${triple.second}")
        }
        return null
    }

    /**
     * Any previous timer is cancelled first, so only the latest task is tracked.
     */
    private fun startOutTimer(packageCount: Int) {
        stopOutTimer()
        val repeatJob =
            CoroutineScope(Dispatchers.IO).launch {
                // From zero, passes 1 to 3 each resend preWifiWriteTask after 10 s; on pass 4
                // waitCounts reaches 4 and onFail fires.
                for (i in 0 until repeatCounts) {
                    waitCounts++
                    delay(MAX_WIFI_TIMEOUT_MILLIS)
                    if (waitCounts >= repeatCounts) {
                        waitCounts = 0
                        if (preWifiWriteTask?.callback != null) {
                            preWifiWriteTask?.callback?.onFail(R.string.send_timeout.getString())
                            LogUtils.e(
                                TAG,
                                "发送超时,正常回调(Socket)发送超时,正常回调：${preWifiWriteTask?.data}" + "\n"
                            )
                        } else {
                            LogUtils.e(
                                TAG,
                                "发送超时,无法回调(Socket)发送超时,无法回调：${preWifiWriteTask?.data}" + "\n"
                            )
                        }
                        break
                    } else {
                        // A task cleared by onSuccess is not resent; resend errors are logged and
                        // the loop continues.
                        if (preWifiWriteTask != null) {
                            try {
                                Log.e(TAG, "再次发送")
                                preWifiWriteTask?.let { sendTaskData(it, packageCount) }
                            } catch (exception: Exception) {
                                LogUtils.e(
                                    TAG,
                                    "再次发送异常(Socket)：${preWifiWriteTask?.data}" + "\n" + exception + "\n"
                                )
                            }
                        }
                    }
                }
            }
        outTimerJob = repeatJob
    }

    private fun stopOutTimer() {
        outTimerJob.cancel()
    }

    /**
     * Cancels the timer and fails any pending callback before dropping the socket and task
     * references.
     */
    private fun clearParameter() {
        stopOutTimer()
        preWifiWriteTask?.callback?.onFail(R.string.clear_data.getString())
        inputStream = null
        outputStream = null
        socket = null
        waitCounts = 0
        preWifiWriteTask = null
        Log.d(TAG, "clearParameter")
    }
}
