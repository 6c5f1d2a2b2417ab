package com.velretra.beidou.watch.bt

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
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.bt.dispatch.BtWriteTask
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.message.KMessageCenter
import java.io.BufferedOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BtManager {
    internal val TAG = "BtManager"
    val BT_SOCKET_DATE_LENGTH = 970
    internal var inputStream:  InputStream?=null
    internal var outputStream:  OutputStream?=null
    var bufferedOutput: BufferedOutputStream? = null

    //串口
    var mSocket: BluetoothSocket? = null
    internal var preBtWriteTask: BtWriteTask? = null
    var isBleConnected: Boolean = false
    internal val repeatCounts = 3//重复发送
    /**
     * Written on the caller's thread and read from the IO coroutine in connectHeadSet.
     */
    @Volatile
    var deviceMac: String = ""
    internal var waitCounts = 0
    internal var MAX_BT_TIMEOUT_MILLIS = 2000L

    // 动态延时核心配置
    private val MIN_DELAY_MS = 7L
    private val MAX_DELAY_MS = 20L
    private val BASE_DELAY_MS = 9L
    /**
     * Stays within MIN_DELAY_MS..MAX_DELAY_MS because adjustDynamicDelay clamps it.
     */
    private var dynamicDelayMs = BASE_DELAY_MS // 当前动态延时
    private var consecutiveSuccessCount = 0 // 连续成功发送的条数，用于缩小延时

    // 快速发送阈值
    private val FAST_SEND_NUM_RESP = 50

    // 公共协程
    private val respScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
    })
    private val outTimerScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
    })

    // 发送任务协程（独立）
    var sendTaskScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ ->

    })
    var sendTaskJob: Job? = null
    private var outTimerJob: Job? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    var device: BluetoothDevice? = null
    var headset: BluetoothHeadset? = null
    /**
     * 动态调整延时的核心逻辑
     * @param success 本次发送是否成功
     */
    private fun adjustDynamicDelay(success: Boolean) {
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
        dynamicDelayMs = BASE_DELAY_MS
        consecutiveSuccessCount = 0
    }

    fun pairDevice(deviceName:String,address: String) {
        if (address.isEmpty()) return
        // Only device names containing one of these model strings go on to pair.
        if (!deviceName.contains("TA700") && !deviceName.contains("TA3000") && !deviceName.contains("TA3700")) return
        LogUtils.d(TAG, "BT配对")
        deviceMac = address
        bluetoothAdapter = (BleDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        // On Android 12 and above, a missing BLUETOOTH_SCAN or BLUETOOTH_CONNECT grant returns
        // before the adapter is used.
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
        // Discovery is cancelled right after it starts, because a running discovery slows
        // connection attempts. The device itself is built from the address alone.
        bluetoothAdapter!!.startDiscovery()
        device = bluetoothAdapter!!.getRemoteDevice(address)
        LogUtils.d(TAG, "发现设备" + device?.address)

        //强制取消搜索
        bluetoothAdapter?.cancelDiscovery()

        //检查配对 根据device绑定状态来判断是否未配对
        val bondState = device?.bondState
        // BOND_BONDING does nothing here, so pairDevice must be called again after bonding ends to
        // reach connectHeadSet.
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

    private fun startPairing() {
        // Exceptions from connectDevice are logged and dropped, and there is no retry.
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
    private fun connectHeadSet() {
        // Runs on the IO dispatcher in a scope that is not kept, so this job cannot be cancelled
        // from this class.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            if(!isConnectBt()) //未连接时先连接
                connectDevice(deviceMac)
            if(!isConnectBt()) return@launch//仍未连接
            if (headset == null) {
                setupHeadSetProfile()
                return@launch
            }
            LogUtils.d(TAG, "BT开始连接headset")
            // This is reached only on a second pass. When headset is null, setupHeadSetProfile
            // returns at once, and onServiceConnected later calls connectHeadSet again with the
            // proxy set.
            if (headset!!.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
                LogUtils.d(TAG, "BT已连接headset")
                return@launch
            }else if (headset!!.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTING) {
                LogUtils.d(TAG, "BT正在连接headset")
                return@launch
            }
            try {
                // BluetoothHeadset.connect is looked up by reflection. A false result and a thrown
                // exception both post tag 2611 with data 0 so the UI sees the failure.
                val method: Method = BluetoothHeadset::class.java.getMethod("connect", BluetoothDevice::class.java)
                val result = method.invoke(headset, device) as Boolean
                LogUtils.d(TAG, "headset连接${if (result) "成功" else "失败"}")
                if (!result) {
                    //连接headset失败，发送消息更新UI
                    KMessageCenter.buildMessage()
                        .setTag(2611)
                        .setData(0)
                        .post()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "headset连接异常: ${e.message}")
                //连接headset失败
                KMessageCenter.buildMessage()
                    .setTag(2611)
                    .setData(0)
                    .post()
            }
        }
    }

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
                // Cleared in finally even when the reflective disconnect throws, so the next
                // connectHeadSet sets up the profile proxy again.
                headset = null
            }
        }

    }
    // 配置Headset Profile
    private fun setupHeadSetProfile() {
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
                        // A lost HEADSET service drops the proxy so a later connect requests a new
                        // one.
                        headset = null
                        LogUtils.d(TAG, "HEADSET服务已断开")
                    }
                }
            },
            BluetoothProfile.HEADSET
        )
    }

}
