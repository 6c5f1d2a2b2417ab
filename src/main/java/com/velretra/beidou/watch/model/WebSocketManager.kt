/*
 * Keeps one shared WebSocket connection, built on OkHttp, and passes its events to a single
 * callback on the main thread. Callers set it up with initConfig, or with connectGroupSport, which
 * builds the URL from a group id and the user id, and then call connect. connect closes any
 * previous socket before it opens a new one. The listener updates isConnected and starts a text
 * heartbeat when the socket opens. After a failure or a close with a code other than 1000, it
 * schedules delayed reconnects and counts the attempts until a connection opens. Events from a
 * socket that has since been replaced are dropped by comparing that socket with the current
 * webSocket field.
 */
package com.velretra.beidou.watch.model

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.velretra.beidou.watch.data.model.group.GroupChatInfo
import com.velretra.beidou.watch.global.GlobalObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The private constructor means the only instance is the one getInstance hands out, so there is
 * never a second manager with its own socket.
 */
class WebSocketManager private constructor() {

    companion object {
        @Volatile
        private var instance: WebSocketManager? = null

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second check inside
         * synchronized stops two threads that both saw null from each creating an instance.
         */
        fun getInstance(): WebSocketManager {
            return instance ?: synchronized(this) {
                instance ?: WebSocketManager().also { instance = it }
            }
        }

        /**
         * 1000 is the WebSocket normal-closure code; deliberate disconnects send it, and onClosed
         * treats any other code as a reason to reconnect.
         */
        private const val NORMAL_CLOSURE_STATUS = 1000
    }

    private val TAG = "WebSocketManager"
    
    // 配置参数
    private var wsUrl: String = ""
    /**
     * The three timeouts are seconds, passed with TimeUnit.SECONDS, while reconnectInterval and
     * heartbeatInterval are milliseconds handed to delay.
     */
    private var connectTimeout: Long = 10
    private var readTimeout: Long = 30
    private var writeTimeout: Long = 30
    private var reconnectInterval: Long = 5000
    private var maxReconnectCount: Int = 5
    private var heartbeatInterval: Long = 25000 // 25秒心跳间隔
    
    // 状态管理
    @Volatile
    private var isConnected: Boolean = false
    /**
     * These flags are read and written from OkHttp listener threads, coroutine jobs and callers,
     * so volatile is used for visibility across threads.
     */
    @Volatile
    private var reconnectCount: Int = 0
    
    
    // OkHttp相关
    private var client: OkHttpClient? = null
    /**
     * Holds the socket currently in use; the listener compares each event's socket with this field
     * to drop events from sockets that have been replaced.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    private var request: Request? = null
    
    // 回调接口（稍后定义）
    private var callback: WebSocketCallback? = null
    
    // 协程相关
    private var reconnectJob: Job? = null
    private var heartbeatJob: Job? = null
    /**
     * Callback calls are posted here because OkHttp delivers listener events on its own threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val chatList = mutableListOf<GroupChatInfo>()
    /**
     * 连接群组运动WebSocket
     */
    fun connectGroupSport(groupId:String) {
        // With no logged-in user the id is empty, so the URL ends in the group id followed by a
        // slash.
        val userId = GlobalObject.userInfo?.userId ?: ""
        // The setting app.socket.url, when set, points the socket at a server on this machine.
        val url = (System.getProperty("app.socket.url") ?: "wss://api.example:4443/bdwatch_service/webSocket/") + "$groupId/$userId"
        Log.d(TAG, "connectGroupSport: $url")
        // The same URL while connected means there is nothing to do; otherwise both branches reset
        // the settings to their defaults, set reconnectCount back to 0 and open a new socket.
        if (wsUrl == url) {
            if (isConnected) {
                return
            }
            initConfig(wsUrl)
            connect()

        }else {
            initConfig(url)
            connect()
        }
    }

    /**
     * 初始化WebSocket配置
     */
    fun initConfig(
        wsUrl: String,
        connectTimeout: Long = 10,
        readTimeout: Long = 30,
        writeTimeout: Long = 30,
        reconnectInterval: Long = 5000,
        maxReconnectCount: Int = 5,
        heartbeatInterval: Long = 25000
    ) {
        // Every reconfiguration rebuilds the client, so new timeouts only apply to sockets opened
        // after this call.
        this.wsUrl = wsUrl
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        this.writeTimeout = writeTimeout
        this.reconnectInterval = reconnectInterval
        this.maxReconnectCount = maxReconnectCount
        this.heartbeatInterval = heartbeatInterval
        reconnectCount = 0
        initOkHttpClient()
    }
    
    /**
     * 初始化OkHttpClient
     */
    private fun initOkHttpClient() {
        // The protocol ping interval stays at 30 seconds whatever heartbeatInterval is; OkHttp
        // fails the socket through onFailure when a ping goes unanswered.
        client = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS) // 协议层ping间隔
            .build()
    }
    
    /**
     * 设置回调监听器
     * @param callback 自定义的WebSocket回调接口实现
     */
    fun setCallback(callback: WebSocketCallback?) {
        this.callback = callback
    }
    
    /**
     * 连接WebSocket
     */
    fun connect() {
        // Unlike listener events, this failure reaches the callback at once on the caller's thread
        // and is not posted to the main handler.
        if (wsUrl.isEmpty()) {
            val error = IllegalArgumentException("WebSocket URL不能为空")
            Log.e(TAG, error.message, error)
            callback?.onConnectFailed(error)
            return
        }

        // release sets client to null, so this builds a new one from the stored timeouts when
        // connect runs after release.
        if (client == null) {
            initOkHttpClient()
        }

        // 如果已经连接，先断开
        disconnect()

        // When connect runs inside a reconnect job, the disconnect just above cancels that same
        // job, but connect does not suspend, so it still runs to the end.
        request = Request.Builder()
            .url(wsUrl)
            .build()

        // newWebSocket returns at once; isConnected stays false until onOpen runs, so sends made
        // right after connect return false.
        webSocket = client?.newWebSocket(request!!, webSocketListener)
        Log.d(TAG, "开始连接WebSocket: $wsUrl")
    }
    
    /**
     * DisConnectWebSocket
     */
    fun disconnect() {
        Log.d(TAG, "主动断开WebSocket连接")
        
        // 停止心跳定时器
        stopHeartbeat()
        
        // 取消重连任务
        reconnectJob?.cancel()

        // close only starts the closing handshake, and onClosing and onClosed arrive later;
        // because the field is cleared here, those events pass the stale check only while no newer
        // socket is stored.
        webSocket?.close(NORMAL_CLOSURE_STATUS, "主动断开连接")
        isConnected = false
        webSocket = null
    }
    
    /**
     * 开始心跳定时器
     */
    private fun startHeartbeat() {
        stopHeartbeat() // 先停止已有的心跳任务
        
        // Each start makes a new scope with its own SupervisorJob and keeps only the Job, so
        // cancelling it in stopHeartbeat is what ends the loop.
        heartbeatJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            while (true) {
                // The first ping goes out one full interval after the socket opens, 25000 ms with
                // the defaults; the loop also ends by itself once isConnected is false.
                delay(heartbeatInterval)
                
                // 检查连接状态
                if (isConnected) {
                    // 发送ping消息（WebSocket心跳）
                    sendPing()
                } else {
                    Log.d(TAG, "WebSocket 未连接，停止心跳")
                    break
                }
            }
        }
        Log.d(TAG, "心跳定时器已启动，间隔：${heartbeatInterval}ms")
    }
    
    /**
     * 停止心跳定时器
     */
    private fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
        Log.d(TAG, "心跳定时器已停止")
    }
    
    /**
     * 发送ping心跳消息
     */
    private fun sendPing() {
        if (isConnected) {
            // 发送简单的ping文本消息
            sendTextMessage("ping")
        }
    }
    
    /**
     * 发送文本消息
     */
    fun sendTextMessage(text: String): Boolean {
        // OkHttp's send only queues the message: true means it was queued, not delivered, and
        // false means the socket is closing or its outgoing queue is full.
        if (isConnected) {
            val result = webSocket?.send(text) ?: false
            if (result) {
                Log.d(TAG, "发送文本消息成功: $text")
                // Heartbeat "ping" texts also go through here, so onMessageSent fires for them at
                // every interval.
                mainHandler.post {
                    callback?.onMessageSent(text)
                }
            } else {
                Log.e(TAG, "发送文本消息失败: $text")
            }
            return result
        } else {
            Log.e(TAG, "WebSocket未连接，发送消息失败: $text")
            return false
        }
    }
    
    /**
     * 发送二进制消息
     */
    fun sendBinaryMessage(bytes: okio.ByteString): Boolean {
        // The checks are the same as for text, but no onMessageSent callback is posted for binary
        // data.
        if (isConnected) {
            val result = webSocket?.send(bytes) ?: false
            if (result) {
                Log.d(TAG, "发送二进制消息成功: ${bytes.hex()}")
            } else {
                Log.e(TAG, "发送二进制消息失败")
            }
            return result
        } else {
            Log.e(TAG, "WebSocket未连接，发送二进制消息失败")
            return false
        }
    }
    
    /**
     * 自动重连逻辑
     */
    private fun autoReconnect() {
        Log.d(TAG, "准备重连WebSocket，间隔${reconnectInterval}ms")
        
        // 已有重连任务在运行时不重复启动
        if (reconnectJob?.isActive == true || reconnectCount >= maxReconnectCount) {
            return
        }
        // With the defaults this makes up to 5 attempts, each 5000 ms after the previous failure,
        // and then stops until a connection opens.
        reconnectJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            delay(reconnectInterval)
            reconnectCount++
            connect()
        }
    }
    
    /**
     * WebSocket监听器
     */
    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // This runs on an OkHttp thread; the flag is set first so that sends from any thread
            // start to succeed.
            isConnected = true
            // Stops the remaining reconnect attempts once one succeeds and resets their count.
            reconnectJob?.cancel()
            reconnectCount = 0
            Log.d(TAG, "WebSocket连接成功")
            
            // 启动心跳定时器
            startHeartbeat()
            
            // 在主线程回调
            mainHandler.post {
                callback?.onConnected()
            }
        }
        
        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Log.d(TAG, "接收文本消息: $text")
            
            // 在主线程回调
            mainHandler.post {
                callback?.onMessageReceived(text)
            }
        }
        
        override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
            super.onMessage(webSocket, bytes)
            Log.d(TAG, "接收二进制消息: ${bytes.hex()}")
            
            // 在主线程回调
            mainHandler.post {
                callback?.onBinaryMessageReceived(bytes)
            }
        }
        
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            val current = this@WebSocketManager.webSocket
            // A null field also passes this check, so a socket closed by disconnect still reaches
            // the code below.
            if (current != null && current !== webSocket) return
            Log.d(TAG, "WebSocket正在关闭: code=$code, reason=$reason")
            
            // 停止心跳定时器
            stopHeartbeat()
        }
        
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // Callbacks from a socket that a newer one has replaced are ignored.
            val current = this@WebSocketManager.webSocket
            if (current != null && current !== webSocket) return
            isConnected = false

            Log.d(TAG, "WebSocket已关闭: code=$code, reason=$reason")
            
            // 在主线程回调
            mainHandler.post {
                callback?.onDisconnected(code, reason)
            }

            
            // 停止心跳定时器
            stopHeartbeat()
            
            // 判断是否为正常关闭
            if (code != NORMAL_CLOSURE_STATUS) {
                autoReconnect()
            }
        }
        
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            val current = this@WebSocketManager.webSocket
            if (current != null && current !== webSocket) return
            isConnected = false
            Log.e(TAG, "WebSocket连接失败: ${t.message}", t)
            
            // 停止心跳定时器
            stopHeartbeat()
            
            // 在主线程回调
            mainHandler.post {
                callback?.onConnectFailed(t)
            }
            // Every failure, including one from a reconnect attempt, asks for a reconnect. The
            // checks inside keep at most one pending attempt and stop after maxReconnectCount.
            autoReconnect()
        }
    }
    
    /**
     * 释放资源
     */
    fun release() {
        stopHeartbeat()

        
        // 先断开WebSocket连接
        disconnect()
        
        // 取消协程任务
        reconnectJob?.cancel()
  
        // 关闭OkHttpClient资源
        client?.dispatcher?.executorService?.shutdown()
        // Shutting down the dispatcher's executor stops it from taking new calls, and evictAll
        // closes idle pooled connections.
        client?.connectionPool?.evictAll()
        // With client set to null, the next connect builds a fresh client; with callback then
        // cleared, events already queued on the main handler find null and do nothing.
        client = null
        
        // 清空回调引用
        callback = null

        Log.d(TAG, "WebSocket资源已释放")
    }
    
    /**
     * WebSocket回调接口
     */
    interface WebSocketCallback {
        /**
         * WebSocket连接成功
         */
        fun onConnected()
        
        /**
         * WebSocket连接失败
         */
        fun onConnectFailed(throwable: Throwable)
        
        /**
         * WebSocket断开连接
         */
        fun onDisconnected(code: Int, reason: String)
        
        /**
         * 接收到文本消息
         */
        fun onMessageReceived(text: String)
        
        /**
         * 接收到二进制消息
         */
        fun onBinaryMessageReceived(bytes: okio.ByteString)
        
        /**
         * 消息发送成功
         */
        fun onMessageSent(text: String)
    }
}
