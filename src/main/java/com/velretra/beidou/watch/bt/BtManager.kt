/*
 * Runs a classic Bluetooth serial (RFCOMM) link to a watch, covering pairing, unpairing, the
 * headset profile, and chunked request and reply exchanges over the socket streams. A send goes
 * from sendBtPackageData to sendPackageData, then sendDataByCheck, then the suspending sendData.
 * That stores preBtWriteTask, arms the timeout timer and launches runSendTask. runSendTask writes,
 * reads one reply, checks its CRC and reports through onSuccessResp or onFailResp to the stored
 * task's callback, which resumes the caller. preBtWriteTask, sendTaskJob, waitCounts and the
 * stream fields are shared by these steps. connectDevice must succeed and isBleConnected be true
 * before sending, and release ends every scope.
 */
package com.velretra.beidou.watch.bt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.bt.dispatch.BtWriteTask
import com.velretra.beidou.watch.bt.model.BtAckData
import com.velretra.beidou.watch.bt.model.BtPackage
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BtManager {
    internal val TAG = "BtManager"
    /**
     * Default chunk size in bytes for sendPackageData and both sendBtPackageData overloads;
     * connectDevice also sizes bufferedOutput from it.
     */
    val BT_SOCKET_DATE_LENGTH = 970
    internal var inputStream:  InputStream?=null
    internal var outputStream:  OutputStream?=null
    var bufferedOutput: BufferedOutputStream? = null

    //串口
    var mSocket: BluetoothSocket? = null
    /**
     * Must be true, besides an open socket and both streams, for isConnectBt to report a usable
     * link.
     */
    var isBleConnected: Boolean = false
    /**
     * Used as two limits: the consecutive failures allowed per package or ACK in sendPackageData,
     * and the number of timeout rounds in runOutTimer.
     */
    internal val repeatCounts = 3//重复发送
    /**
     * Address of the current target, written by pairDevice, connectDevice and unpairDevice,
     * cleared by disconnect and compared in onBleBondChange; volatile so a write on one thread is
     * seen by the coroutines and callbacks that read it on others.
     */
    @Volatile
    var deviceMac: String = ""
    /**
     * How long runOutTimer waits for a reply before each round; with repeatCounts 3 a silent
     * device is reported as send_timeout after about 6 s.
     */
    internal var MAX_BT_TIMEOUT_MILLIS = 2000L

    // 动态延时核心配置
    private val MIN_DELAY_MS = 7L
    /**
     * Together with MIN_DELAY_MS these keep dynamicDelayMs within 7 to 20 ms, and each
     * sendPackageData call starts again from BASE_DELAY_MS.
     */
    private val MAX_DELAY_MS = 20L
    private val BASE_DELAY_MS = 9L
    /**
     * Slept after each package that waits for no reply and before the last package in
     * sendPackageData, so it paces the writes.
     */
    private var dynamicDelayMs = BASE_DELAY_MS // 当前动态延时
    private var consecutiveSuccessCount = 0 // 连续成功发送的条数，用于缩小延时

    // 快速发送阈值
    private val FAST_SEND_NUM_RESP = 50

    /**
     * Adapter, target device and headset proxy kept by pairDevice and the headset methods;
     * connectDevice and unpairDevice use a local adapter and device instead of these fields.
     */
    var bluetoothAdapter: BluetoothAdapter? = null
    var device: BluetoothDevice? = null
    var headset: BluetoothHeadset? = null
    /**
     * 动态调整延时的核心逻辑
     * @param success 本次发送是否成功
     */
    private fun adjustDynamicDelay(success: Boolean) {
        // Example from 9 ms: three successes in a row give 8, 7 and then 7 again at the floor, and
        // one failure then gives 9; the count check below is met after every success, so each
        // success shortens the delay by 1 ms.
        if (success) {
            consecutiveSuccessCount++
            // 连续成功，缩小延时1ms
            if (consecutiveSuccessCount >= 1) {
                dynamicDelayMs = max(MIN_DELAY_MS, dynamicDelayMs - 1)
                consecutiveSuccessCount = 0 // 重置计数
            }
        } else {
            // 发送失败，立即增大延时2ms
            consecutiveSuccessCount = 0
            dynamicDelayMs = min(MAX_DELAY_MS, dynamicDelayMs + 2)
            LogUtils.d(TAG, "发送失败，增加延时至${dynamicDelayMs}ms")
        }
    }

    /**
     * 重置动态延时到基础值
     */
    private fun resetDynamicDelay() {
        // Called at the start of every sendPackageData so a transfer does not inherit the delay
        // reached by the one before it.
        dynamicDelayMs = BASE_DELAY_MS
        consecutiveSuccessCount = 0
    }

    /**
     * Only names containing TA700, TA3000 or TA3700 with a non-empty address go further, and on
     * Android 12+ missing scan or connect permission ends it silently. The bond state then picks
     * the step: none starts pairing, bonded goes straight to the headset, and bonding does nothing
     * here, leaving onBleBondChange to continue once the bond event for this address arrives.
     */
    fun pairDevice(deviceName:String,address: String) {
        if (address.isEmpty()) return
        if (!deviceName.contains("TA700") && !deviceName.contains("TA3000") && !deviceName.contains("TA3700")) return
        LogUtils.d(TAG, "BT配对")
        deviceMac = address
        // Stored in the field so connectHeadSet, setupHeadSetProfile and disconnectHeadSet can use
        // the same adapter later.
        bluetoothAdapter = (BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",

            )

            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(BleDeviceManager.context, permission) != PackageManager.PERMISSION_GRANTED) {

                    Log.d(TAG, "Bluetooth permission not granted")
                    return
                }

            }
        }
        // Discovery is started and cancelled around getRemoteDevice, which returns a device object
        // for the given address.
        bluetoothAdapter!!.startDiscovery()
        device = bluetoothAdapter!!.getRemoteDevice(address)
        LogUtils.d(TAG, "发现设备" + device?.address)

        //强制取消搜索
        bluetoothAdapter?.cancelDiscovery()

        //检查配对 根据device绑定状态来判断是否未配对
        val bondState = device?.bondState
        if (bondState == BluetoothDevice.BOND_NONE)
        {
            LogUtils.d(TAG, "BT未配对")
            //执行配对操作
            startPairing()
        }
        else if (bondState == BluetoothDevice.BOND_BONDING)
        {
            LogUtils.d(TAG, "BT配对中")
            //等待配对
        }
        else if (bondState == BluetoothDevice.BOND_BONDED)
        {
            LogUtils.d(TAG, "BT已配对")
            //已经配对 连接耳机
            connectHeadSet()
        }
    }

    /**
     * Pairing goes through connectDevice, which opens the socket and then calls createBond when
     * the device is not yet bonded.
     */
    private fun startPairing() {
        try {
            //申请配对
            connectDevice(deviceMac)
            return;
        }catch (e:Exception){
            try {
                e.printStackTrace()
                LogUtils.e(TAG, "BT配对失败:" + e);
            } catch (e: Exception) {
                Log.e(TAG, "配对失败: ${e.message}", e);
            }
        }
    }
    /**
     * Each call launches on a new IO scope that release does not cancel. It connects the socket
     * first if needed and stops silently if it is still down. Without a proxy it requests one and
     * returns; onServiceConnected then calls this method again with headset set. Connected or
     * connecting ends here; otherwise the hidden connect method is invoked by reflection, and a
     * false result or an exception posts EVENT_BT_HEADSET_FAIL with data 0.
     */
    private fun connectHeadSet() {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            if(!isConnectBt()) //未连接时先连接
                connectDevice(deviceMac)
            if(!isConnectBt()) return@launch//仍未连接
            if (headset == null) {
                setupHeadSetProfile()
                return@launch
            }
            LogUtils.d(TAG, "BT开始连接headset")
            if (headset!!.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
                LogUtils.d(TAG, "BT已连接headset")
                return@launch
            }else if (headset!!.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTING) {
                LogUtils.d(TAG, "BT正在连接headset")
                return@launch
            }
            try {
                val method: Method = BluetoothHeadset::class.java.getMethod("connect", BluetoothDevice::class.java)
                val result = method.invoke(headset, device) as Boolean
                LogUtils.d(TAG, "headset连接${if (result) "成功" else "失败"}")
                if (!result) {
                    //连接headset失败，发送消息更新UI
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_BT_HEADSET_FAIL)
                        .setData(0)
                        .post()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "headset连接异常: ${e.message}")
                //连接headset失败
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_BT_HEADSET_FAIL)
                    .setData(0)
                    .post()
            }
        }
    }

    /**
     * Does nothing without a proxy; whether or not the reflective disconnect works, finally closes
     * and drops the proxy, so the next connectHeadSet must request a new one.
     */
    fun disconnectHeadSet(){
        // 断开headset连接
        if (headset != null) {
            try {
                // 反射调用隐藏方法disconnect
                val method = BluetoothHeadset::class.java.getMethod(
                    "disconnect",
                    BluetoothDevice::class.java
                )
                method.invoke(headset, device)
            } catch (e: Exception) {
                Log.e(TAG, "断开headset连接失败: ${e.message}", e)
            } finally {
                bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
                headset = null
            }
        }

    }
    // 配置Headset Profile
    private fun setupHeadSetProfile() {
        // The proxy arrives later through the listener: on HEADSET it is stored and connectHeadSet
        // runs again, and when the service goes away the field is cleared so connectHeadSet will
        // request it anew.
        LogUtils.d(TAG, "开始设置headset Profile")
        // 通过Bluetooth代理获取headset，在Profile连接回调中处理
        bluetoothAdapter?.getProfileProxy(
            BleDeviceManager.context,
            object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    if (profile == BluetoothProfile.HEADSET) {
                        headset = proxy as BluetoothHeadset
                        LogUtils.d(TAG, "HEADSET服务已发现")
                        connectHeadSet()
                    }
                }

                override fun onServiceDisconnected(profile: Int) {
                    if (profile == BluetoothProfile.HEADSET) {
                        headset = null
                        LogUtils.d(TAG, "HEADSET服务已断开")
                    }
                }
            },
            BluetoothProfile.HEADSET
        )
    }

    /**
     * Sets deviceMac first, returns false only when Android 12+ permissions are missing, and
     * otherwise returns true whether or not any bond was removed, after also dropping the headset
     * proxy.
     */
    suspend fun unpairDevice(address: String): Boolean {
        LogUtils.d(TAG, "BT开始取消配对")
        deviceMac = address
        val bluetoothManager =
            BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(TAG, "Bluetooth permission not granted")
                    return false
                }
            }
        }

        // Only bonded entries whose address equals the argument are touched; with no match no
        // removal call is made and the method still returns true.
        val bondedDevices = bluetoothAdapter.bondedDevices
        // 解除已配对设备
        for (bondedDevice in bondedDevices) {
            if (bondedDevice.address == address) {
                LogUtils.d(TAG, "BT解除配对中")
                try {
                    val removeBond: Method = bondedDevice.javaClass.getMethod("removeBond")
                    val removed = removeBond.invoke(bondedDevice) as Boolean
                    // On Android 9 and lower removeBondedDevice is also invoked on the adapter
                    // straight after removeBond.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        val removeBondedDevice: Method =
                            bluetoothAdapter.javaClass.getMethod(
                                "removeBondedDevice",
                                String::class.java
                            )
                        removeBondedDevice.invoke(bluetoothAdapter, address)
                    }
                    if (removed) {
                        LogUtils.e(TAG, "BT解除配对成功")
                    } else {
                        LogUtils.e(TAG, "BT解除配对失败")
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "BT解绑异常:$e")
                }
            }
        }
        // After the pause, Android 10 and lower get one more removeBondedDevice call, so on 9 and
        // lower it runs twice for a matched device; failures here are only logged.
        delay(500)
        // 通过反射清除适配器中的配对记录
        try {
            LogUtils.d(TAG, "BT清除缓存中")
            val removeBond: Method?
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                removeBond = bluetoothAdapter.javaClass.getMethod(
                    "removeBondedDevice",
                    String::class.java
                )
                removeBond.invoke(bluetoothAdapter, address)

            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "BT解绑异常:$e")
        }
        disconnectHeadSet()
        return true
    }
    /**
     * Reads the private field named mSocket from the BluetoothSocket and calls setTcpNoDelay(true)
     * on it as an android.net.LocalSocket. Any failure, including a null mSocket before
     * connectDevice has run, is caught and logged, so callers never see an exception.
     */
    fun closeTcpDelay() {
        try {
            // 通过反射开启TCP_NODELAY，禁用Nagle算法
            val tcpNoDelay = mSocket!!.javaClass
                .getDeclaredField("mSocket")
            tcpNoDelay.isAccessible = true
            val tcpsocket = tcpNoDelay[mSocket]
            Class
                .forName("android.net.LocalSocket")
                .getDeclaredMethod(
                    "setTcpNoDelay",
                    Boolean::class.javaPrimitiveType
                )
                .invoke(tcpsocket, java.lang.Boolean.TRUE)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG,"BT设置TCP_NODELAY异常:$e")
        }
    }

    /**
     * Always tears down any earlier link first, which also clears deviceMac, so a failed call
     * leaves no link at all. Returns false when permissions are missing or anything throws; the
     * catch takes Throwable and closes whatever was opened. Returns true once the socket is
     * connected, even if createBond afterwards fails.
     */
    fun connectDevice(address: String):Boolean {
        try {
            disconnect()
            LogUtils.d(TAG, "BT开始连接")
            val bluetoothManager =
                BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                permissions.forEach { permission ->
                    if (ContextCompat.checkSelfPermission(
                            BleDeviceManager.context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Bluetooth permission not granted")
                        return false
                    }
                }
            }
            bluetoothAdapter.startDiscovery()
            val device = bluetoothAdapter.getRemoteDevice(address)
            bluetoothAdapter.cancelDiscovery()
            deviceMac = address

            // Insecure RFCOMM socket on BleConstant.UUID_OF_BT_SPP; connect() blocks the calling
            // thread until the link is up or an IOException is thrown.
            mSocket =
                device.createInsecureRfcommSocketToServiceRecord(BleConstant.UUID_OF_BT_SPP)
            mSocket?.connect()
            // runSendTask and sendDataNoResp write to outputStream directly rather than through
            // bufferedOutput.
            inputStream = mSocket?.inputStream
            outputStream = mSocket?.outputStream
            // Buffer of 970 * 11 = 10670 bytes wrapping the raw output stream.
            bufferedOutput = BufferedOutputStream(outputStream, BT_SOCKET_DATE_LENGTH * 11)
            LogUtils.d(TAG, "BT连接成功")
            if(device.bondState != BluetoothDevice.BOND_BONDED){
                try {
                    LogUtils.d(TAG, "BT开始配对")
                    val bondStarted = device.createBond()
                    LogUtils.d(TAG, "BT配对&" + if (bondStarted) "成功" else "失败")
                }catch (e:Exception){
                    e.printStackTrace()
                    LogUtils.d(TAG, "BT配对失败,$e")
                }

            }else{
                LogUtils.d(TAG, "BT已配对")
            }
            return true
        }catch (e:Throwable){
            LogUtils.e(TAG, "BT连接失败:$e")
            disconnect()
        }
        return false
    }
    /**
     * Streams are closed before the socket; a close that throws skips the closes after it, but
     * finally clears all four references and deviceMac, so isConnectBt reports false afterwards.
     */
    fun disconnect() {
        LogUtils.d(TAG, "BT关闭")
        try {
            inputStream?.close()
            outputStream?.close()
            bufferedOutput?.close()
            mSocket?.close()
        }catch (e:Throwable){
            LogUtils.e(TAG, "BT关闭socket失败:$e")
        }finally {
            inputStream = null
            outputStream = null
            bufferedOutput = null
            mSocket = null
            deviceMac = ""
        }
    }
    /** The same check as isConnectBt(), for callers that read it as a property. */
    @get:JvmName("isConnectBtValue")
    val isConnectBt: Boolean get() = isConnectBt()
    /**
     * True only with a non-null, connected socket, isBleConnected set and both streams present;
     * the send paths check this before writing.
     */
    fun isConnectBt():Boolean{
        if(mSocket!=null && mSocket!!.isConnected && isBleConnected){
            if(outputStream!=null && inputStream!=null){
                return true
            }
        }
        return false
    }

    // Excerpt: this file shows part of the class BtManager. It covers sending data
    // packets over Bluetooth with retries and parsing, and the checks that decide
    // whether a device can use Bluetooth sending or fast sending.
    // Members used here:
    //   fun isConnectBt(): Boolean
    //   sendPackageData
    //   TAG
    //   BT_SOCKET_DATE_LENGTH
    suspend fun <T : IBleData> sendBtPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: IBleData,
        packageCount: Int = BT_SOCKET_DATE_LENGTH,
        delayTime: Long = 0,
        startNum: Int = 0,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null,
    ): T {
        // At most two attempts, with a short pause between them
        var retryIndex = 0
        // Each pass checks the link, rebuilds the bytes with getBleBytes for the device name and
        // runs the whole transfer. A reply parsed into resp without isError returns at once. A
        // parse error or any exception from the transfer is logged and the loop runs once more
        // after 100 ms; a second failure reports data_error to the write listener and throws. A
        // lost link throws disconnect_tip at the start of a pass.
        while (true) {
            if (!isConnectBt()) {
                onWriteProgressListener?.onError(
                    R.string.disconnect_tip.getString()
                )
                throw Exception(R.string.disconnect_tip.getString())
            }
            retryIndex++
            val bytes = data.getBleBytes(deviceName = device.name)
            try {
                // Inside the try, data names the Pair returned by sendPackageData and shadows the
                // parameter; its second element holds the joined reply bytes.
                val data = sendPackageData(
                    device,
                    cmd,
                    bytes,
                    packageCount,
                    delayTime,
                    startNum,
                    onWriteProgressListener,
                    onReadProgressListener
                )
                val result = resp.parseBleObject(data.second, device.name) as T
                if (!result.isError) {
                    return result
                }
                LogUtils.e(TAG, "数据解析异常：result = $result, bytes = ${data.second.toHexString()}")
                // For requests over 1024 bytes the write listener gets data_error at once, but the
                // exception thrown here is taken by the catch below, so the loop still goes on to
                // the retry check.
                if (bytes.size > 1024) {
                    onWriteProgressListener?.onError(R.string.data_error.getString())
                    throw Exception(R.string.data_error.getString())
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            if (retryIndex >= 2) {
                onWriteProgressListener?.onError(R.string.data_error.getString())
                throw Exception(R.string.data_error.getString())
            }
            delay(100L)
        }
    }

    /**
     * Single attempt: transfer, parse into resp, and on isError tell listener and throw
     * data_error. listener defaults to onWriteProgressListener and is the only write listener
     * passed on, so when a caller sets both, listener is the one used. Exceptions from
     * sendPackageData propagate unchanged.
     */
    suspend fun <T : IBleData> sendBtPackageData(
        device: BaseDeviceInfo,
        resp: T,
        cmd: Int,
        data: ByteArray,
        packageCount: Int = BT_SOCKET_DATE_LENGTH,
        delayTime: Long = 0,
        startNum: Int = 0,
        onWriteProgressListener: IProgressListener? = null,
        onReadProgressListener: IProgressListener? = null,
        // The name some callers give the write listener.
        listener: IProgressListener? = onWriteProgressListener,
    ): T {
        val reData =
            sendPackageData(
                device,
                cmd,
                data,
                packageCount,
                delayTime,
                startNum,
                listener,
                onReadProgressListener
            )
        val result = resp.parseBleObject(reData.second, device.name) as T
        if (result.isError) {
            LogUtils.e(TAG, "数据解析异常：result = $result, bytes = ${reData.second.toHexString()}")
            listener?.onError(R.string.data_error.getString())
            throw Exception(R.string.data_error.getString())
        }
        return result
    }

    /**
     * Decides whether a command may go over this link: never while it is down; TA3000 needs
     * firmware above V1.0.9B0 by isGreaterThan; TA700 above V1.0.6B2 takes any command, older
     * TA700 only commands 13, 14, 15, 16 and 30; every other device type gets false.
     */
    fun supportBtSend(device: BaseDeviceInfo, cmd: Int): Boolean {
        if(!isConnectBt()){
            return false
        }
        if (device.deviceType == DeviceType.TA3000) {
            return device.firmwareVersion.isGreaterThan("V1.0.9B0")
        }
        if (device.deviceType == DeviceType.TA700) {
            if(device.firmwareVersion.isGreaterThan("V1.0.6B2")){
                return true
            }
            return when (cmd) {
                13, 14, 15, 16, 30 -> {
                    true
                }

                else -> false
            }
        }
        return false
    }

    /**
     * Fast send applies only to commands 7, 10, 14, 18 and 49, on TA3000 above V1.0.9B91 or TA700
     * above V1.0.6B2. It ignores link state and decides which packages in sendPackageData wait for
     * an ACK.
     */
    fun isBtFastSend(device: BaseDeviceInfo, cmd: Int): Boolean {
        if (device.deviceType == DeviceType.TA3000) {
            if(device.firmwareVersion.isGreaterThan("V1.0.9B91")){
                return when (cmd) {
                    7, 10, 14, 18, 49 -> true
                    else -> false
                }
            }
            return false
        }
        if (device.deviceType == DeviceType.TA700) {
            if(device.firmwareVersion.isGreaterThan("V1.0.6B2")){
                return when (cmd) {
                    7, 10, 14, 18, 49 -> true
                    else -> false
                }
            }
            return false
        }
        return false
    }


    /**
     * Three phases: every package except the last is sent from index startNum on, the last package
     * is sent and its reply read as the first reply package, and if that reply announces more
     * packages each next one is pulled with an ACK. Returns a Pair whose first element is always
     * null and whose second holds the reply bytes joined in order. Throws after repeatCounts
     * failed tries in a phase or when the link drops.
     */
    suspend fun sendPackageData(
        device: BaseDeviceInfo,
        cmd: Int,
        data: ByteArray,
        packageCount: Int = BT_SOCKET_DATE_LENGTH,
        delayTime: Long = 0,
        startNum: Int,
        onWriteProgressListener: IProgressListener?,
        onReadProgressListener: IProgressListener?
    ): Pair<String?, ByteArray> {
        if (!isConnectBt()) {
            onWriteProgressListener?.onError(getString(R.string.disconnect_tip))
            throw Exception(getString(R.string.disconnect_tip))
        }
        
        val isFastSend = isBtFastSend(device, cmd)
        
        // 重置动态延迟
        resetDynamicDelay()

        val packages = ArrayList<BtPackage>()
        // Example: 2500 bytes with packageCount 970 gives ceil(2.58) = 3 packages of 970, 970 and
        // 560 bytes; empty data gives 0, raised to 1 so one empty package is still sent.
        var subCount = ceil(data.size.toDouble() / packageCount).toInt()                    // 分包个数
        if (subCount == 0) {
            subCount = 1
        }
        // 分包
        for (i in 0 until subCount) {
            val isLastPackage = i == (subCount - 1)
            val newValue =
                if (i == (subCount - 1))
                    // The last package takes the remainder, anywhere from 0 to packageCount bytes.
                    data.copyOfRange(i * packageCount, data.size)
                else
                    data.copyOfRange(i * packageCount, i * packageCount + packageCount)

            // num is 1-based and count is the total; intermediate packages expect responseCode 172
            // and only the last one expects cmd.
            val btPackage = BtPackage().apply {
                count = subCount
                num = i + 1
                packageData = newValue
                requestCode = cmd
                // 中间包的响应码
                responseCode = if (isLastPackage) cmd else 172
                
                // 快速发送时，中间包只在特定位置等待响应
                if (isFastSend) {
                    // With 120 packages, fast send waits for a reply at num 50, 100, 119 and 120,
                    // and every other package is written without waiting; without fast send
                    // isWaitResponse keeps the value BtPackage gives it.
                    isWaitResponse = isLastPackage || 
                        i == subCount - 2 ||  // 倒数第二个包也等待响应
                        ((num % FAST_SEND_NUM_RESP) == 0)  // 每FAST_SEND_NUM_RESP包等待一次
                }
            }
            packages.add(btPackage)
        }
        // 记录最后一次确认成功的包号，快速发送出错时据此回退
        var i = startNum
        // In fast send this holds the last num the device confirmed, the fallback point when an
        // ACK's count does not match; i starts at startNum, so packages before that index are not
        // sent in this call.
        var currentSuccessNum = startNum
        var errorCount = 0
        var currentProgress = 0f
        
        // 发送除最后一包外的所有分包数据
        while (true) {
            // Stops before the last index, so with a single package this loop does nothing.
            if (i >= subCount - 1) {
                break
            }
            if (!isConnectBt()) {
                LogUtils.e(TAG, "蓝牙BT断开连接!")
                onWriteProgressListener?.onError("蓝牙BT断开连接!")
                throw Exception("蓝牙BT断开连接!")
            }
            // 异常次数达到上限，中断
            if (errorCount >= repeatCounts) {
                // errorCount counts consecutive failures and is reset by each accepted package; at
                // 3 the transfer fails with data_receive_timeout.
                LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                throw Exception(getString(R.string.data_receive_timeout))
            }
            val packet = packages[i]
            
            try {
                delay(delayTime)
                // A package that waits for no reply still suspends until runSendTask has written
                // it, because sendData then resumes with resp on the empty success.
                val resp = sendDataByCheck(
                    device,
                    packet,
                    BtAckData().apply { responseCode = cmd }
                )
                
                // Non-waiting packages advance without checking resp, then sleep dynamicDelayMs to
                // pace the writes.
                if (!packet.isWaitResponse) {
                    i++
                    errorCount = 0
                    delay(dynamicDelayMs)
                } else if (isFastSend) {
                    Log.d(TAG, "发送数据收到的ackData(快速发送) = $resp")
                    // Success needs the ACK to echo this package's num and count with status 0.
                    if (resp.ackNum == packet.num && resp.ackCount == packet.count && resp.status == 0) {
                        // 调整延迟，加快速度
                        adjustDynamicDelay(true)
                        currentSuccessNum = resp.ackNum
                        i++
                        errorCount = 0
                    } else {
                        // 调整延迟，增加稳定性
                        adjustDynamicDelay(false)
                        // 发送错误，按设备确认的进度回退，重新发送
                        i = if (resp.ackNum == 0) {
                            // Rollback example for packet num 100 of 120: ackNum 0 restarts at
                            // index 0; ackNum 73 with ackCount 120 resumes at index 72, the
                            // package numbered 73; an ACK whose count differs falls back to one
                            // index before the last confirmed num. Each rollback counts as an
                            // error.
                            0
                        } else if (resp.ackNum <= packet.count && resp.ackCount == packet.count) {
                            resp.ackNum - 1
                        } else {
                            max(0, currentSuccessNum - 1)
                        }
                        errorCount++
                    }
                } else if (resp.ackNum == packet.num && resp.ackCount == packet.count && resp.status == 0) {
                    i++
                    errorCount = 0
                } else {
                    // In plain mode a bad ACK resends the same package after 40 ms.
                    delay(40)
                    errorCount++
                    LogUtils.e(TAG, "发送数据:$packet,收到的ackData异常:$resp")
                }
            } catch (e: Exception) {
                // Exceptions lengthen the dynamic delay even outside fast send, and the continue
                // skips the progress update.
                adjustDynamicDelay(false)
                delay(40)
                errorCount++
                LogUtils.e(TAG, "BT发送数据:$packet,接收异常:${e.message}")
                continue
            }
            // Progress is i over subCount and is reported only when it grows, so a rollback does
            // not move it back; i = 60 of 120 reports 50.
            val buffProgress = (i.toFloat() / subCount) * 100
            if (currentProgress < buffProgress) {
                currentProgress = buffProgress
                onWriteProgressListener?.onProgress(buffProgress)
            }
        }
        errorCount = 0
        // lastResponse collects reply bytes, dCount becomes the reply's package count and next is
        // the num carried by the next ACK.
        var lastResponse = ByteArray(0)
        var dCount = 1
        var next = 1
        val lastPackage = packages.last()

        // 发送最后一包，并读取返回的第一包数据
        while (true) {
            // The counter is raised before the limit check, so the last package gets two tries and
            // the third pass throws.
            errorCount++
            if (!isConnectBt()) {
                LogUtils.e(TAG, "蓝牙BT断开连接!")
                onWriteProgressListener?.onError("蓝牙BT断开连接!")
                throw Exception("蓝牙BT断开连接!")
            }

            // 异常次数达到上限，中断
            if (errorCount >= repeatCounts) {
                LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                throw Exception("蓝牙BT数据接收超时!")
            }
            try {
                delay(delayTime)
                // The reply to the last package is parsed as a BtPackage whose count tells how
                // many reply packages there are; write progress jumps to 100 when it arrives.
                val respPackage = BtPackage().apply { responseCode = cmd }
                delay(dynamicDelayMs)
                val resp = sendDataByCheck(
                    device,
                    lastPackage,
                    respPackage
                )
                onWriteProgressListener?.onProgress(100f)
                lastResponse += resp.packageData
                dCount = resp.count
                break
            } catch (e: Exception) {
                delay(40)
                LogUtils.e(TAG,"BT发送最后一包数据$lastPackage,接收异常:${e.message}")
                continue
            }
        }
        // A count of 0 or 1 means the whole reply came in that one package.
        if (dCount <= 1) {
            // 单包直接返回最后一包的数据
            val resultPair: Pair<String?, ByteArray> = Pair(
                null,
                lastResponse
            )
            return resultPair
        }
        // 逐包回复 ACK，读取剩余的分包数据
        while (next < dCount) {
            val ackData = BtAckData().apply {
                ackNum = next
                ackCount = dCount
                status = 0
                // ACKs go out with requestCode 172 and expect a package answering cmd.
                requestCode = 172
                responseCode = cmd
            }
            errorCount = 0
            while (true) {
                if (!isConnectBt()) {
                    LogUtils.e(TAG, "蓝牙BT断开连接!")
                    onWriteProgressListener?.onError("蓝牙BT断开连接!")
                    throw Exception("蓝牙BT断开连接!")
                }
                if (errorCount >= repeatCounts) {
                    LogUtils.e(TAG, "蓝牙BT数据接收超时！")
                    onWriteProgressListener?.onError("蓝牙BT数据接收超时！")
                    throw Exception(getString(R.string.data_receive_timeout))
                }
                // Raised before the try, so a wrong package num counts as a failure just like an
                // exception; three of either in a row end the transfer.
                errorCount++
                try {
                    val resp = sendDataByCheck(
                        device,
                        ackData,
                        BtPackage().apply { responseCode = cmd }
                    )
                    // Only the package right after the acknowledged one is accepted; anything else
                    // is logged and the same ACK is sent again.
                    if (ackData.ackNum + 1 == resp.num) {
                        delay(delayTime)
                        lastResponse += resp.packageData
                        onReadProgressListener?.onProgress(100 * (next.toFloat() / dCount))
                        break
                    }
                    LogUtils.e(TAG, "BT包序号异常，出现丢包： ack:$ackData, package:$resp")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "发送数据ack:$ackData,接收数据异常:${e.message}")
                    delay(40)
                }
            }
            next++
        }
        val resultPair: Pair<String?, ByteArray> = Pair(
            null,
            lastResponse
        )
        return resultPair
    }


    /**
     * Dispatches a successful response and returns at once.
     */
    internal fun onSuccessResp(response: BleResponse) {
        // Launched on respScope, which is not tied to sendTaskJob, so a later sendTaskData
        // cancelling the send job does not cancel delivery of this response.
        Log.d(TAG, "onSuccess: ${response.result.toHexString()}")
        respScope.launch {
            launch { handleSuccessResp(response) }
        }
    }

    /**
     * Dispatches a failed response.
     */
    internal fun onFailResp(error: String?) {
        // A null error is passed on as an empty string.
        respScope.launch {
            launch { handleFailResp(error ?: "") }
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
        // Throws disconnect_tip before anything is queued when the link is down.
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
        // A caller still suspended on an earlier task is failed first: its callback's onFail stops
        // the timer, clears preBtWriteTask and resumes that continuation with an exception, so
        // only one caller waits at a time.
        preBtWriteTask?.callback?.onFail("")
        sendData(device, data, resp, object : IBleResponseCallBack {
            override fun onSuccess(response: BleResponse) {
                Log.d(TAG, "sendData onSuccess")
                stopOutTimer()
                preBtWriteTask = null
                // Command that expects no response
                if (!data.isWaitResponse && response.result.isEmpty()) {
                    resp.isError = false
                    resp.needCheck = false
                    continuation.resume(resp)
                    return
                }

                // The reply is parsed again, now into the caller's resp; runSendTask already
                // parsed it into the task's respData to decide success.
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
                        // When the continuation is no longer active, the exception thrown here is
                        // caught below and thrown again, ending in respScope's exception handler.
                        if (continuation.isActive)
                            continuation.resumeWithException(Exception(getString(R.string.data_error)))
                        else {
                            Log.d(TAG, "sendData error: \u534f\u7a0b\u88ab\u5173\u95ed")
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

            // Resumes with the error only if the caller is still waiting.
            override fun onFail(error: String) {
                LogUtils.d(TAG, "sendData onFail error:$error")
                stopOutTimer()
                preBtWriteTask = null
                if (continuation.isActive)
                    continuation.resumeWithException(Exception(error))
            }
        })
    }


    /**
     * Sends data without waiting for a device response.
     */
    fun sendDataNoResp(device: BaseDeviceInfo, data: IBleData) {
        // Writes straight to outputStream, bypassing preBtWriteTask, the timer and sendTaskJob;
        // does nothing when not connected, and a write error is logged and closes the link when
        // shouldDisconnect says so.
        try {
            if (isConnectBt()) {
                val rawData = data.getBleBytes(device.name)

                outputStream?.write(rawData)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "BT\u53d1\u9001\u6570\u636e\u5931\u8d25: ${e.message}")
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
        // Order matters: the task is stored first so the timer and response path find it, the
        // previous timer is stopped, which resets waitCounts to 0, the timer is armed only when a
        // callback waits for a reply, and the write is launched last.
        preBtWriteTask = BtWriteTask(data, respData, device.name, callback)
        stopOutTimer()
        if (callback == null || !data.isWaitResponse) {
            Log.d(TAG, "sendDataNoCallback: $data")
        } else {
            startOutTimer()
        }
        sendTaskData(preBtWriteTask!!)
    }

    // Replaces any running send task
    @Synchronized
    internal fun sendTaskData(taskData: BtWriteTask) {
        // Synchronized so two callers cannot replace sendTaskJob at once; runOutTimer also calls
        // this to resend the same task.
        Log.d(TAG, "sendTaskData: $taskData")
        // Only the latest task runs; the new job reference is stored when launch returns.
        sendTaskJob?.cancel()
        sendTaskJob = sendTaskScope.launch { runSendTask(taskData) }
    }

    // Decides whether a send error means the link is lost
    internal fun shouldDisconnect(e: Exception): Boolean {
        // A null message becomes empty, leaving only the link check able to return true; an
        // IOException whose message contains Broken pipe matches after lowercasing and returns
        // true.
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
        // CRC8.checkBtFor700 yields a success flag, an error message and the frame without its
        // CRC; only a passing frame becomes a BleResponse.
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
        /**
         * Only this class replaces it: sendData stores it, the suspending sendData callbacks clear
         * it and runOutTimer resends it.
         */
        private set

    // Timeout resend check job
    private var outTimerJob: Job? = null

    /**
     * Each scope has its own SupervisorJob, so a failing child does not cancel its siblings, and
     * its handler logs what would otherwise go uncaught; release cancels all three, after which
     * launches on them no longer run.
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

    /**
     * Starts the timeout timer in the background.
     */
    @Synchronized
    private fun startOutTimer() {
        Log.d(TAG, "BT\u5f00\u542f\u8d85\u65f6\u91cd\u53d1\u673a\u5236")
        // This overwrites outTimerJob without cancelling it, so callers stop any earlier timer
        // first, as sendData does.
        outTimerJob = outTimerScope.launch { runOutTimer() }
    }

    @Synchronized
    internal fun stopOutTimer() {
        Log.d(TAG, "BT\u5173\u95ed\u91cd\u53d1\u673a\u5236")
        // Also clears waitCounts so the next timer counts from 0; it runs on each success, failure
        // and new send.
        outTimerJob?.cancel()
        waitCounts = 0
    }

    // Pairing finished
    @KSubscriber(tag = EventMessage.EVENT_BLE_BOND_STATE_CHANGE)
    fun onBleBondChange(address: String) {
        LogUtils.d(TAG, "\u901a\u77e5\uff1a\u8bbe\u5907${address}\u5df2\u914d\u5bf9")
        // Only a bond event for the current deviceMac continues to the headset profile.
        if (deviceMac == address) {
            setupHeadSetProfile()
        }
    }

    // Releases resources
    fun release() {
        // The proxy is closed and the streams shut before the scopes are cancelled; after this the
        // instance cannot send again.
        LogUtils.d(TAG, "BT\u91ca\u653e\u8d44\u6e90")
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
        headset = null
        stopOutTimer()
        disconnect()
        outTimerScope.cancel()
        sendTaskScope.cancel()
        respScope.cancel()
    }

    /**
     * Stops the timeout timer, then hands the response to the pending task's callback.
     */
    private suspend fun handleSuccessResp(response: BleResponse) {
        // The timer is stopped before the callback so no resend fires while the reply is handled.
        stopOutTimer()
        preBtWriteTask?.callback?.onSuccess(response)
    }

    /**
     * Stops the timeout timer, then notifies the pending task's callback.
     */
    private suspend fun handleFailResp(error: String) {
        Log.e(TAG, "onFail: $error")
        stopOutTimer()
        preBtWriteTask?.callback?.onFail(error)
    }

    /**
     * The ExperimentalStdlibApi opt-in covers ByteArray.toHexString used in the logs.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun runSendTask(taskData: BtWriteTask) {
        try {
            // When disconnected, failure is reported without touching the streams.
            if (!isConnectBt()) {
                onFailResp(R.string.disconnect_tip.getString())
                return
            }
            // Bytes go straight to outputStream; bufferedOutput is not used on this path.
            val txBuffer = taskData.data.getBleBytes(taskData.deviceName)
            // 写入数据
            outputStream?.write(txBuffer)
            Log.d(TAG, "BT outputStream写入成功")
        } catch (e: Exception) {
            LogUtils.e(TAG, "BT发送数据失败: ${e.message}")
            // A lost link closes everything and reports disconnect_tip; other errors report
            // communication_failure and leave the link open.
            if (shouldDisconnect(e)) {
                disconnect()
                onFailResp(R.string.disconnect_tip.getString())
            } else {
                onFailResp(R.string.communication_failure.getString())
            }
            return
        }
        if (taskData.data.isWaitResponse) {
            try {
                //指令发后立即读取
                outputStream?.flush()
                // 2. 立即读取响应（不加延迟）
                Log.d(TAG, "BT开始接收数据")

                // One read returns whatever has arrived, up to 1024 bytes, and only that chunk is
                // CRC-checked and parsed; 0, -1 or a null stream is reported as empty data.
                val buffer = ByteArray(1024)
                val readCount = inputStream?.read(buffer) ?: -1

                if (readCount > 0) {
                    Log.d(TAG, "BT读取到数据")
                    val responseData = buffer.copyOfRange(0, readCount)
                    Log.d(TAG, "BT接收到：${responseData.toHexString()}")
                    val response: BleResponse? = handleReceiveData(responseData)
                    if (response != null) {
                        // This parse only decides success; the raw BleResponse goes on to the
                        // callback, which parses it again into the caller's object.
                        val data = taskData.respData.parseBleObject(response.result, taskData.deviceName)
                        if (!data.isError)//数据满足要求，也就是发送的数据能否得到想要得到的结果
                        {
                            Log.d(TAG, "BT读取成功")
                            onSuccessResp(response)
                        } else {
                            LogUtils.e(
                                TAG,
                                "BT数据不满足要求\nBT发送的数据：reqData:$taskData\nBT接收到数据：${responseData.toHexString()}\nBT接收数据解析后：respData:$data"
                            )
                            onFailResp(R.string.data_error.getString())
                        }
                    } else {
                        LogUtils.e(TAG, "BT数据为空")
                        onFailResp(R.string.data_error.getString())
                    }
                } else {
                    LogUtils.e(TAG, "BT数据为空")
                    onFailResp(R.string.data_error.getString())
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "BT读取数据失败,error=$e")
                if (shouldDisconnect(e)) {
                    disconnect()
                }
                onFailResp(R.string.communication_failure.getString())
            }
        } else {//发送即不需要响应，所以发送成功则直接回调成功
            Log.d(TAG, "BT数据不需要响应")
            // Non-waiting writes succeed with an empty response, which the suspending sendData
            // turns into resp.
            onSuccessResp(BleResponse(byteArrayOf()))
        }
    }

    /**
     * Trace with repeatCounts 3: waitCounts becomes 1, wait 2 s, resend; index 1, waitCounts 2,
     * wait, resend; index 2, waitCounts 3, wait; the next pass reports send_timeout. The task is
     * thus written three times over about 6 s, unless a reply calls stopOutTimer, which cancels
     * this job.
     */
    private suspend fun runOutTimer() {
        // Number of rounds is fixed when the timer starts
        val repeatTimes = repeatCounts
        var index = 0
        if (index >= repeatTimes) return

        waitCounts++
        delay(MAX_BT_TIMEOUT_MILLIS)
        while (true) {
            // Each round first cancels the current send job so the resend replaces it instead of
            // running beside it.
            sendTaskJob?.cancel()

            if (!isConnectBt()) {
                onFailResp(R.string.disconnect_tip.getString())
                return
            }

            if (waitCounts >= repeatCounts) {
                onFailResp(R.string.send_timeout.getString())
                return
            }
            // A null task means the reply path already cleared it, so the timer just stops.
            if (preBtWriteTask == null) {
                LogUtils.e(TAG, "BT：preBtWriteTask为空")
                stopOutTimer()
                return
            }
            try {
                LogUtils.e(TAG, "BT超时${waitCounts}次，再次发送")
                // sendTaskData does not rearm the timer, so this loop keeps its own count across
                // resends.
                sendTaskData(preBtWriteTask!!)
            } catch (e: Exception) {
                LogUtils.e(TAG, "BT 再次发送异常${preBtWriteTask},e=${e.message}")
            }

            if (++index >= repeatTimes) return

            waitCounts++
            delay(MAX_BT_TIMEOUT_MILLIS)
        }
    }
}
