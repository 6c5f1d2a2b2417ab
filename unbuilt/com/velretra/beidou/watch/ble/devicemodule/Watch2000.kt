/*
 * Manages one BLE watch link. connectDevice checks runtime Bluetooth permissions on Android 12 and
 * later, then on the main thread closes any earlier GATT client and opens a new LE connection that
 * reports to mGattCallback. That callback drives everything else: on connect it updates state,
 * posts a message and requests service discovery. Discovery results go to onServicesDiscoveredJob
 * on an IO coroutine, and write results and notifications are forwarded to this class's own
 * handlers. On disconnect it releases resources, closes the socket connector and empties the write
 * queue. isConnected and the inherited state stop a second connect from starting while one is
 * active or pending.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.BleJSAppInfo
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.dispatch.BleSliceTask
import com.velretra.beidou.watch.ble.dispatch.BleWriteTask
import com.velretra.beidou.watch.ble.model2000.BlePackage
import com.velretra.beidou.watch.data.retrofit.alipay.util.AlipaySocketConnector
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.lanneTec.bridge.bean.WatchSystemInfo
import com.velretra.common.message.KMessageCenter
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Watch2000 : BaseDeviceInfo() {

    val TAG = "Watch2000"
    var allServices: List<BluetoothGattService>? = null
    /**
     * Holds the client returned by connectGatt. Each new connect closes and nulls it first, so
     * only one client is opened per connect. onServicesDiscovered overwrites it with the
     * callback's gatt.
     */
    var bluetoothGatt: BluetoothGatt? = null

    /**
     * Set true for the connecting, connected and disconnecting states and false only on
     * STATE_DISCONNECTED. connectDevice returns early while it is true.
     */
    private var isConnected = false

    /**
     * Reset to 0 on connect and incremented on every onMtuChanged callback, so it counts MTU
     * callbacks on the current link.
     */
    private var mtuCount: Int = 0
    var JsAppList: List<BleJSAppInfo>? = null

    /** 表示是否正在等待回复 */
    private var isWaitWriteCallBack: Boolean = false

    /**
     * Tied to this watch's link: it is disconnected every time the GATT callback reports
     * STATE_DISCONNECTED.
     */
    var alipayConnector = AlipaySocketConnector()
    /**
     * Builds a new object on each call from fixed values. Nothing in the result depends on the
     * connected device or its state.
     */
    fun getWatchSystemInfo(): WatchSystemInfo {
        val supportedArch = mutableListOf<String>().apply {
            add("2.0")
            add("3.0")
        }
        return WatchSystemInfo(
            "hisi",
            "3321",
            "lannetec",
            "5.0.0",
            "13",
            supportedArch,
            "466*466"
        )
    }

    /**
     * Synchronized so each caller runs the guard and super.connectDevice as one step. The GATT
     * work is launched and runs after the lock is released.
     */
    @Synchronized
    override fun connectDevice() {
        // 动态权限检查（Android 12+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
           val  permissions: Array<String> = arrayOf(  Manifest.permission.BLUETOOTH_SCAN,   Manifest.permission.BLUETOOTH_CONNECT     )
           // Both scan and connect permissions must be granted. If either is missing, the method
           // logs and returns without changing state.
           val  hasPermission = permissions.all { permission ->       ContextCompat.checkSelfPermission(BleDeviceManager.context, permission) == PackageManager.PERMISSION_GRANTED   }
            if (!hasPermission) {
                Log.e(TAG, "Bluetooth permission not granted")
                return
            }
        }
        // Stops a repeated call from opening a second GATT client while one is connected or
        // connecting.
        if (isConnected || state == DeviceState.CONNECTING) return
        super.connectDevice()
        // A new scope is created per call, so the launched job is not tied to any lifecycle and is
        // never cancelled from here.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Pending writes are dropped and the old client is closed before reconnecting, so
                // tasks queued for a previous link are never sent on the new one.
                clearWriteQueue()
                bluetoothGatt?.close()
                bluetoothGatt = null
                // autoConnect is false, so this is a direct attempt rather than a background wait.
                // TRANSPORT_LE forces a BLE link on dual-mode devices. If device is null,
                // bluetoothGatt stays null.
                bluetoothGatt = device?.connectGatt(BleDeviceManager.context,  false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
            } catch (e: SecurityException) {
                Log.e(TAG, "${name} 连接异常：${e.toString()}")
            }
        }

    }

    @Volatile
    private var preWriteTask: BleWriteTask? = null

    @Volatile
    private var preSliceTask: BleSliceTask? = null

    /**
     * Android delivers these callbacks on a Binder thread, not the main thread. Longer work is
     * therefore moved to coroutines or forwarded to the outer class.
     */
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        /**
         * 当连接状态改变时调用，用于监听客户端GATT连接状态的改变。
         * @param gatt 发生状态改变的GATT客户端
         * @param status 操作成功时状态为[BluetoothGatt.GATT_SUCCESS]。
         * @param newState 连接的状态
         */
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtils.e(TAG, "onConnectionStateChange -status=$status -newState=$newState  ")
            // Any state change, whether success or failure, ends the connect timer.
            stopConnectTimer()
            // A non-success status is only logged and reported. The newState branch below still
            // runs, so a failed attempt that arrives as STATE_DISCONNECTED still goes through full
            // cleanup.
            if (status != BluetoothGatt.GATT_SUCCESS) {

                if (status == BluetoothGatt.GATT_FAILURE) {
                    //蓝牙错误
                    KMessageCenter.buildMessage()
                        .setTag(272)
                        .setData(true)
                        .post()
                }
                LogUtils.e(TAG, "GATT连接错误：status=$status")
            }
            when (newState) {
                BluetoothGatt.STATE_DISCONNECTED -> {
                    isConnected = false // 状态更新
                    mtuCount = 4
                    LogUtils.e(TAG, "disconnect()成功." + "${device?.name}：" + "-status=$status -newState=$newState")
                    // The index is looked up before cleanup and state update, then sent as the
                    // data of the tag-260 message.
                    val deviceIndex = BoundDeviceManager.getDeviceIndex(this@Watch2000)
                    releaseResources()
                    this@Watch2000.updateState(DeviceState.DISCONNECTED)
                    alipayConnector.disconnect()
                    KMessageCenter.buildMessage()
                        .setTag(260)
                        .setData(deviceIndex)
                        .post()
                    // Together with the clear in connectDevice, this means no queued write
                    // survives a disconnect.
                    clearWriteQueue()
                    return
                }

                BluetoothGatt.STATE_DISCONNECTING -> {
                    isConnected = true
                    this@Watch2000.updateState(DeviceState.DISCONNECTING)
                    LogUtils.e(TAG, "Disconnecting from GATT server......")
                }

                BluetoothGatt.STATE_CONNECTING -> {
                    isConnected = true
                    this@Watch2000.updateState(DeviceState.CONNECTING)
                    LogUtils.e(TAG, "Connecting from GATT server.....")
                }

                BluetoothGatt.STATE_CONNECTED -> {
                    isConnected = true
                    mtuCount = 0
                    this@Watch2000.updateState(DeviceState.CONNECTED)
                    KMessageCenter.buildMessage()
                        .setTag(259)
                        .setData(true)
                        .post()
                    LogUtils.d(TAG, "${this@Watch2000.name} " + "[蓝牙已连接]Connected to GATT server.")
                    // The connect moment in epoch milliseconds, stored as a string, for example
                    // "1700000000000".
                    syncTime = System.currentTimeMillis().toString()


                    // Permission is checked again here because it can be revoked after the connect
                    // started. Without it, discoverServices is never called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // 动态权限检查（Android 12+）
                        val permissions = arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )

                        val hasPermission = permissions.all { permission ->
                            ContextCompat.checkSelfPermission(
                                BleDeviceManager.context,
                                permission
                            ) == PackageManager.PERMISSION_GRANTED
                        }

                        if (!hasPermission) {
                            Log.e(TAG, "Bluetooth permission not granted")
                            return
                        }
                    }
                    // This only starts discovery; the outcome arrives in onServicesDiscovered.
                    // result is null when bluetoothGatt is null and false when the request could
                    // not be started.
                    val result = bluetoothGatt?.discoverServices()
                    Log.e(TAG, "Start discovery services: $result")
                    return
                }
            }
        }


        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            Log.d(TAG, "onReadRemoteRssi() ")
            super.onReadRemoteRssi(gatt, rssi, status)
        }

        /**
         * 读取数据
         */
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            Log.d(TAG, "数据读取成功 ")
            super.onCharacteristicRead(gatt, characteristic, status)
        }

        /**
         * 接收写入数据的结果
         *  status  写入结果状态码，可以用于判断是否成功  0 is OK
         */
        @Synchronized
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // Only the status reaches the outer handler. @Synchronized here locks the callback
            // object, not the Watch2000 instance.
            super.onCharacteristicWrite(gatt, characteristic, status)
            this@Watch2000.onCharacteristicWrite(status)
        }

        /**
         *  接收来往手机推送的，指令，或者大量数据
         */
        @Synchronized
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // The outer handler reads the payload from the characteristic itself, so it receives
            // whatever value the characteristic holds when it runs.
            this@Watch2000.onCharacteristicChanged(characteristic)

        }

        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Log.e(TAG, "onServicesDiscovered() status=$status  currentThread: ${Thread.currentThread().name}")
            super.onServicesDiscovered(gatt, status)
            // The callback's gatt replaces the field so later writes use the client that
            // discovered the services. The status is passed on so a failed discovery is also
            // handled in the IO job.
            bluetoothGatt = gatt
            CoroutineScope(Dispatchers.IO).launch {
                onServicesDiscoveredJob(status, this@Watch2000)
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            // Incremented before mtuIsChanged runs, so that method sees 1 on the first MTU
            // callback after connect.
            mtuCount++
            mtuIsChanged(mtu, status)
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
            Log.e(TAG, "onPhyUpdate: txPhy=$txPhy rxPhy=$rxPhy status=$status")
        }


    }

    private var outTimerJob: Job = Job()


    private var beforeRevPackage: BlePackage = BlePackage()


    /**
     * 接受到数据的包的个数
     */
    @Volatile
    private var responseCount: Int = 0

    /** 重复次数：默认4次 */
    private val repeatCounts = 4

    /** 等待循环的次数 */
    @Volatile
    private var waitCounts = 0

    /**特征值属性*/
    private var writeCharacter: BluetoothGattCharacteristic? = null
    private var readCharacter: BluetoothGattCharacteristic? = null
    var atCharacter: BluetoothGattCharacteristic? = null
    private var character: BluetoothGattCharacteristic? = null
    /**
     * Starts empty and is never null, so appending received bytes needs no null check.
     */
    private var responseByteArray = ByteArray(0)


    /** 一个用于用户手动发送的队列，设定目的，是防止在循环频繁的发送中，被插入，所以，这里需要再用一个按顺序执行的发送OK*/
    @Volatile
    private var dataWriteQueue = ConcurrentLinkedQueue<BleWriteTask>()


}
