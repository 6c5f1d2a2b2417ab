/*
 * Relays a TCP connection for a watch that talks to the app over BLE. The watch sends a host name,
 * which is resolved and sent back as an IP. It then sends an IP and port, and the app opens a
 * socket and reports its descriptor number. After that, bytes from the watch go to the socket
 * through handleBleAlipayRev, and a single read loop batches server bytes back to the watch. The
 * socket, its streams, isReading and device are shared by the calling thread and the IO
 * coroutines. disconnect clears them all, including device, so the watch must be set again before
 * later sends do anything.
 */
package com.velretra.beidou.watch.data.retrofit.alipay.util

import android.os.ParcelFileDescriptor
import android.util.Log

import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model3000.AlipayReadHostInfo
import com.velretra.beidou.watch.ble.model3000.AlipayReadNetStatus
import com.velretra.beidou.watch.ble.model3000.AlipayTcpConnect
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.util.NetworkUtils
import com.velretra.beidou.watch.helper.LogUtils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@OptIn(ExperimentalStdlibApi::class)
class AlipaySocketConnector {
    val TAG: String = this.javaClass.simpleName

    var device: Watch2000? = null
    /**
     * Used as the socket's soTimeout, so a blocked read wakes at least every 200 ms and the read
     * loop can check its timers.
     */
    private val READ_TIMEOUT = 200 // 读取超时 毫秒

    private var ip: String = ""
    private var alipayPort: Int = 0
    private var alipaySocket: Socket? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    private var isReading = false
    /**
     * The read loop runs only in this scope. Writes, watch commands and stream closing run in
     * socketScope.
     */
    private val socketReadScope = CoroutineScope(Dispatchers.IO + Job())
    private val socketScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Server bytes that have not yet been forwarded to the watch. They are flushed after a pause
     * in the data.
     */
    private var responseByteArray: ByteArray = byteArrayOf()
    private val buffer = ByteArrayOutputStream()
    private val executor = ScheduledThreadPoolExecutor(1)

    fun setIp(ip: String) {
        this.ip = ip
    }

    fun getIp(): String {
        return ip
    }

    fun setAlipayPort(port: Int) {
        this.alipayPort = port
    }

    fun getAlipayPort(): Int {
        return alipayPort
    }

    //APP发送网络状态
    fun sendNetState(isNetWork: Boolean) {
        // Sends command 38 with 1 when the network is available and 0 otherwise. Nothing is sent
        // when device is null.
        socketScope.launch {
            device?.let {
                val command = AlipayReadNetStatus(if (isNetWork) 1 else 0)
                it.sendPackageDataNoCallBack(38, command, 498)
            }
        }
    }

    //手表向APP发送网络连接参数
    fun handleAlipyHost(data: ByteArray) {
        try {
            LogUtils.e(
                TAG,
                "获取域名URL：" + HexUtil.formatHexString(data, true)
            )
            // The payload is read as a UTF-8 host name and resolved synchronously on the calling
            // thread. An empty result ends the call without replying to the watch.
            val url = data.toString(Charsets.UTF_8)
            LogUtils.e(TAG, "获取域名URL：$url")
            val ip = NetworkUtils.getIpAddressByHostSync(url) ?: ""
            if (ip.isEmpty()) {
                Log.e(TAG, "获取IP失败")
                return
            }
            LogUtils.e(TAG, "获取IP：$ip")
            socketScope.launch {
                device?.let {
                    val command = AlipayReadHostInfo(ip)
                    it.sendPackageDataNoCallBack(39, command, 498)
                }
            }
        } catch (e: Exception) {
            // Any failure in decoding or resolving is logged here and not rethrown.
            LogUtils.e(TAG, "手表发送网络连接参数：" + e.message)
        }
    }

    //    手表发起TCP连接
    fun handleAlipyConn(data: ByteArray) {
        // A payload shorter than 6 bytes is ignored without a log entry. Bytes after the sixth are
        // never read.
        if (data.size >= 6) {
            // 解析IP（前4字节）
            ip = bytesToIpString(data.copyOfRange(0, 4))
            // 解析端口（后2字节，小端序）
            alipayPort = ByteBuffer.wrap(data.copyOfRange(4, 6))
                .order(ByteOrder.LITTLE_ENDIAN)
                .short.toInt() and 0xFFFF
            LogUtils.e(TAG, "socket连接：$ip:$alipayPort")
            // The BLE speed change is launched asynchronously while connect() runs at once on this
            // thread, so the order of the two is not fixed.
            socketScope.launch {
                device?.run {
                    setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                }
            }
            // 立即连接服务器
            try {
                connect()
            } catch (e: Exception) {
                LogUtils.e(TAG, "socket连接异常：" + e.message)
            }
        }
    }

    fun bytesToIpString(bytes: ByteArray): String {
        require(bytes.size == 4) { "Byte array must have exactly 4 elements" }
        // Masking with 0xFF turns signed bytes into 0..255. For example, byte -64 becomes 192.
        return (bytes[0].toInt() and 0xFF).toString() + '.' +
                (bytes[1].toInt() and 0xFF) + '.' +
                (bytes[2].toInt() and 0xFF) + '.' +
                (bytes[3].toInt() and 0xFF)
    }

    @Throws(IOException::class)
    fun connect() {
        // Any previous socket is closed and the fields are reset before a new connection is made,
        // so a repeated connect never leaves two sockets on the fields.
        try {
            inputStream?.close()
            outputStream?.close()
            alipaySocket?.close()
        } catch (e: Exception) {
            LogUtils.e(TAG, "断开连接异常, ${e.message}")
        } finally {
            inputStream = null
            outputStream = null
            alipaySocket = null
            isReading = false
        }
        try {
            val socket = Socket()
            // No timeout is passed, so this blocks the caller until the system's own connect
            // attempt ends. SocketTimeoutException and ConnectException are logged. Other
            // IOExceptions reach the caller.
            socket.connect(InetSocketAddress(ip, alipayPort))
            alipaySocket = socket
            if (isConnected()) {
                alipaySocket?.soTimeout = READ_TIMEOUT
                outputStream = alipaySocket?.getOutputStream()
                inputStream = alipaySocket?.getInputStream()
                LogUtils.e(TAG, "连接socket成功")
                // Only after the streams are set is the descriptor number sent to the watch with
                // command 40, and then the read loop is started.
                val socketUID = getSocketFD(alipaySocket!!)
                socketScope.launch {
                    device?.let {
                        val command = AlipayTcpConnect(0, socketUID)
                        it.sendPackageDataNoCallBack(40, command, 498)
                    }
                }
                //启动数据读取
                startReadingLoop()
            }
        } catch (e: SocketTimeoutException) {
            LogUtils.e(TAG, "连接超时:$e")
        } catch (e: ConnectException) {
            LogUtils.e(TAG, "连接被拒:$e")
        }
    }


    @Throws(IOException::class)
    private fun getSocketFD(socket: Socket): Int {
        // Android 特定的实现
        var fd = -1
        var descriptor: ParcelFileDescriptor? = null
        try {
            // Returns -1 when the socket is not connected or fromSocket throws. The descriptor is
            // closed in finally, so only the integer leaves this method.
            if (socket.isConnected) {
                descriptor = ParcelFileDescriptor.fromSocket(socket)
                fd = descriptor.fd
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "Socket未连接或已关闭, ${e.message}")
            return -1
        } finally {
            descriptor?.close()
        }
        return fd
    }

    //接收数据 约束：启动60秒后或者socket断开连接时停止
    @Synchronized
    fun startReadingLoop() {
        //读取socket数据并发送给手表
        val startTime = System.currentTimeMillis()
        // A loop that is already running makes this a no-op. The 60-second limit therefore counts
        // from the call that actually started the loop.
        if (isReading) return
        isReading = true
        socketReadScope.launch {
            LogUtils.e(TAG, "启动socket数据接收")
            val buffer = ByteArray(1024)
            var bytesRead: Int?
            var lastReadTime = System.currentTimeMillis()
            responseByteArray = ByteArray(0)
            // Each pass either appends data, stops on end of stream, or on an empty read checks
            // the timers. The loop ends when isConnected() fails or disconnect() clears isReading.
            while (isConnected() && isReading) {
                bytesRead = try {
                    inputStream?.read(buffer)
                } catch (e: SocketTimeoutException) {
                    Log.e(TAG, "读取超时:$e")
                    // A read timeout and any other IOException both yield 0, which goes to the
                    // idle branch below. An IOException is therefore retried until one of the
                    // timers ends the loop.
                    0 // 超时后重试
                } catch (e: IOException) {
                    LogUtils.e(TAG, "读取失败:$e")
                    0
                }

                when {
                    // Null here means inputStream was cleared; -1 means the server closed the stream.
                    bytesRead == null || bytesRead < 0 -> {
                        LogUtils.d(TAG, "服务器关闭了连接")
                        disconnect()
                        break
                    }

                    bytesRead > 0 -> { // 来自 Socket 的数据
                        val receivedData = buffer.copyOf(bytesRead)
                        Log.d(TAG, "读取到socket数据: ${receivedData.toHexString()}")
                        responseByteArray += receivedData
                        lastReadTime = System.currentTimeMillis()
                    }

                    else -> { //数据缓冲区没有数据
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - startTime >= 60_000) {
                            LogUtils.d(TAG, "通信超时关闭连接")
                            disconnect()
                            break
                        } else if (currentTime - lastReadTime >= 200) { //数据超时一段时残时间发数据给表
                            sendSocketDataToWatch(responseByteArray) //数据发给表
                            responseByteArray = byteArrayOf()
                            lastReadTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards a batch with command 41 and a 1000 ms argument. Empty input returns at once, and
     * send exceptions are logged, not rethrown.
     */
    private suspend fun sendSocketDataToWatch(data: ByteArray) {
        if (data.isEmpty()) return
        LogUtils.d(TAG, "socket->ble: ${data.toHexString()}")
        try {
            device?.let {
                it.sendPackageData(BleStatus2000(),
                    41,
                    data,
                    498,
                    1000L)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "转发数据异常, ${e.message}")
        }
    }

    @Throws(IOException::class)
    fun release() {
        // Both scopes are cancelled first, which stops the read loop and pending watch sends.
        // After that, the executor is stopped and the unused buffer field is closed.
        socketReadScope.cancel()
        socketScope.cancel()
        disconnect()
        executor.shutdownNow()
        buffer.close()
    }

    //接收手表转发的数据并发送到socket
    fun handleBleAlipayRev(data: ByteArray) {
        LogUtils.e(TAG, "ble->socket: ${data.toHexString()}")
        // Empty payloads are dropped. If the socket is no longer usable, this disconnects instead
        // of writing, and that also clears device.
        if (data.isEmpty()) return
        if (!isConnected()) {
            disconnect()
            return
        }
        //手表发的数据APP转发数据到alipay
        socketScope.launch {
            // The write runs off the caller's thread. Afterwards the read loop is started again,
            // or left as it is if one is already running.
            outputStream = alipaySocket?.getOutputStream()
            try {
                outputStream?.run {
                    write(data)
                    flush()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "数据发送失败, ${e.message}")
            }
            //启动数据读取1分钟
            startReadingLoop()
        }

    }

    fun disconnect() {
        LogUtils.e(TAG, "socket断开连接")
        // isReading is cleared first so that the read loop stops at its next check, within about
        // one READ_TIMEOUT.
        isReading = false
        // The current objects are captured before the asynchronous close, so the close acts on the
        // connection that existed when disconnect was called.
        val oldSocket = alipaySocket
        val oldInput = inputStream
        val oldOutput = outputStream
        socketScope.launch {
            try {
                oldInput?.close()
                oldOutput?.close()
                oldSocket?.close()
            } catch (e: Exception) {
                LogUtils.e(TAG, "断开连接异常, ${e.message}")
            } finally {
                // The fields are cleared only if no newer socket was installed in the meantime, so
                // a connect() made after this call is not wiped out.
                if (alipaySocket === oldSocket) {
                    inputStream = null
                    outputStream = null
                    alipaySocket = null
                    device = null
                }
            }
        }
    }

    /**
     * 检查Socket的连接状态
     * @return Boolean 连接是否有效
     */
    fun isConnected(): Boolean {
        // 1. 空值检查
        if (alipaySocket == null) {
            return false
        }
        // 3. 基础连接状态检查
        val isSocketConnected = alipaySocket!!.isConnected
        // Even a connected socket counts as unusable if it is closed or either direction is shut
        // down. All four checks must pass.
        val isSocketClosed = alipaySocket!!.isClosed
        val inputShutdown = alipaySocket!!.isInputShutdown
        val outputShutdown = alipaySocket!!.isOutputShutdown
        // 4. 综合判断连接是否有效
        return isSocketConnected && !isSocketClosed && !inputShutdown && !outputShutdown
    }
}
