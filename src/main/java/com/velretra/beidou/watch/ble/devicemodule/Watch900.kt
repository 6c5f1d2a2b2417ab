/*
 * Drives one Bluetooth LE watch over GATT. It connects, finds four characteristics across two
 * services, turns on their notifications and sets the MTU, then carries out the request/reply
 * exchanges used by the many feature methods below. Every outgoing request is cut into slices no
 * longer than currentBleMtu and queued, and each next slice is written only when the previous
 * write completes. Incoming notifications are either posted as unsolicited watch events or, when
 * their channel and first byte match the pending request, appended until as many replies as
 * request slices have arrived, then handed to the request's callback. A coroutine timer resends a
 * pending request up to three times and fails it on the final timeout, while suspend wrappers turn
 * the callback API into calls that return a parsed reply object after up to three attempts.
 */
package com.velretra.beidou.watch.ble.devicemodule

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.cons.EventCode
import com.velretra.beidou.watch.ble.dispatch.BleSliceTask
import com.velretra.beidou.watch.ble.dispatch.BleWriteTask
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.flash.FlashEraseData
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.flash.FlashReadData
import com.velretra.beidou.watch.ble.flash.FlashWriteData
import com.velretra.beidou.watch.ble.model.ApolloBootSettingData
import com.velretra.beidou.watch.ble.model.BatteryData
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.BleFindPhoneResponse
import com.velretra.beidou.watch.ble.model.BleFindWatchRequest
import com.velretra.beidou.watch.ble.model.BlePackageData
import com.velretra.beidou.watch.ble.model.ConnectionIntervalData
import com.velretra.beidou.watch.ble.model.DealWithPhoneRequest
import com.velretra.beidou.watch.ble.model.DealWithWatchResponse
import com.velretra.beidou.watch.ble.model.DfuApolloFailData
import com.velretra.beidou.watch.ble.model.DfuApolloVerifyInitData
import com.velretra.beidou.watch.ble.model.DfuBleBootSettingData
import com.velretra.beidou.watch.ble.model.DfuData
import com.velretra.beidou.watch.ble.model.DfuFinishData
import com.velretra.beidou.watch.ble.model.DfuStatusData
import com.velretra.beidou.watch.ble.model.EcgDataWatchRep
import com.velretra.beidou.watch.ble.model.EcgDeleteData
import com.velretra.beidou.watch.ble.model.GomoreKeyRep
import com.velretra.beidou.watch.ble.model.GomoreKeyReq
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.ble.model.HighModeRequestData
import com.velretra.beidou.watch.ble.model.HighModeResponseData
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.MainDayData
import com.velretra.beidou.watch.ble.model.MapFormatData
import com.velretra.beidou.watch.ble.model.MsgNotification
import com.velretra.beidou.watch.ble.model.PairingCodeData
import com.velretra.beidou.watch.ble.model.PostValidateApolloData
import com.velretra.beidou.watch.ble.model.PostValidateBleData
import com.velretra.beidou.watch.ble.model.PreValidateApolloData
import com.velretra.beidou.watch.ble.model.PreValidateBleDate
import com.velretra.beidou.watch.ble.model.ResetNActivateApolloData
import com.velretra.beidou.watch.ble.model.ResetNActivateBleData
import com.velretra.beidou.watch.ble.model.RestartData
import com.velretra.beidou.watch.ble.model.SimpleBleData
import com.velretra.beidou.watch.ble.model.SleepInfoRep
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.ble.model.SportLogAddressRep
import com.velretra.beidou.watch.ble.model.SportLogRequestData
import com.velretra.beidou.watch.ble.model.SportLogResponseData
import com.velretra.beidou.watch.ble.model.TPResultReadBleData
import com.velretra.beidou.watch.ble.model.TimeData
import com.velretra.beidou.watch.ble.model.TrainPlanNotifySwitchBleData
import com.velretra.beidou.watch.ble.model.WatchPageRequestData
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.ble.response.ResponseOfGnssInfo
import com.velretra.beidou.watch.ble.response.ResponseOfImageFontInfo
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin
import com.velretra.beidou.watch.ble.response.ResponseOfResourceInfo
import com.velretra.beidou.watch.ble.response.ResponseOfShardTrack
import com.velretra.beidou.watch.ble.response.ResponseOfTrainPlanEraseAddress
import com.velretra.beidou.watch.ble.response.ResponseOfTrainPlanResultEraseAddress
import com.velretra.beidou.watch.ble.response.ResponseOfTrainPlanResultReadAddress
import com.velretra.beidou.watch.ble.response.ResponseOfTrainPlanWriteAddress
import com.velretra.beidou.watch.ble.response.TrainPlanResultOfBleEveryDay
import com.velretra.beidou.watch.ble.response.TrainPlanResultUUIDInfo
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.BleVersionInfo
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.RequestOfDailyTrainResult
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.SportSetting
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.TrainPlanSyncHelper
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.toUnsignedInt
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.ceil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds one watch's GATT client and at most one in-flight request. Sending works only while state
 * is READYSEND, which initCharacters sets once the characteristics and notifications are in place.
 * The disconnect paths in the GATT callback and in timeout handling end in releaseResources, which
 * fails and drops any pending request.
 */
class Watch900 : BaseDeviceInfo() {

    companion object {
        const val UART_CHAR_PACKAGE_SIZE: Int = 256
    }

    val TAG = "Watch900"

    /**
     * 蓝牙GATT
     */
    var bluetoothGatt: BluetoothGatt? = null


    /**
     * ----------------------- ble 通讯 ----------------------------------
     */
    //连接状态
    private var isConnected = false
    /**
     * Set true when a batch of slices starts, and cleared by the next write-completion callback
     * whatever its status. The timeout handler reads a still-true value as a write that never
     * completed, and then tears the connection down.
     */
    var isWaitWriteCallBack = false

    //控制通道
    var configCharacter: BluetoothGattCharacteristic? = null
    /**
     * Config and control come from the NRF service, UART and flash from the Apollo service. All
     * four are filled by initCharacteristics and nulled by releaseResources. When one is null,
     * writeData skips that channel.
     */
    var flashCharacter: BluetoothGattCharacteristic? = null
    var uartCharacter: BluetoothGattCharacteristic? = null
    var controlCharacter: BluetoothGattCharacteristic? = null

    //-timer 超时相关-
    private var outTimerJob: Job = Job()
    /**
     * Number of timeout waits per request: the first send plus three resends, after which the
     * request is failed.
     */
    private val repeatCounts = 4

    /**
     * Counts timeout waits for the pending request. Only resetWriteData puts it back to zero, so
     * it must be reset between requests or the next timer would reach the limit early.
     */
    @Volatile
    private var waitCounts = 0

    /**
     * Number of matching notifications received for the pending request, compared with the slice
     * count in onBleReadDataResponse. It is zeroed whenever slices are sent or resent.
     */
    @Volatile
    private var responseCount = 0

    /**
     * Request that is waiting for a reply. Only sends with a callback are stored here, and it is
     * this request that the timer resends and finally fails.
     */
    @Volatile
    private var preSliceTask: BleSliceTask? = null

    /**
     * Slice most recently taken from the queue. After the last slice it stays set, and
     * onCharacteristicChanged uses its channel, requestCode and slice count to match replies.
     */
    @Volatile
    private var preWriteTask: BleWriteTask? = null


    /**
     * 发送数据缓存队列
     */
    @Volatile
    private var dataWriteQueue: ConcurrentLinkedQueue<BleWriteTask> = ConcurrentLinkedQueue()


    /**
     * 接收数据缓存
     */
    private var responseByteArray: ByteArray = byteArrayOf()

    /**
     * @function 回调
     */
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        //蓝牙连接成功/失败 回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            //停止超时TIMER
            stopConnectTimer()

            // 257 is BluetoothGatt.GATT_FAILURE. It is announced as an event before the new state
            // is handled, whatever that state is.
            if (status == 257) {
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_BLE_STATE_257)
                    .setData(true)
                    .post()
            }
            // 2 连接成功 、0 已经断开(点了断开、意外断开)
            when (newState) {
                // Disconnected: the guard in connectDevice is released, and resources are freed
                // before the event is posted, so listeners see a device with no client or
                // characteristics.
                0 -> {
                    isConnected = false
                    Log.e(TAG, "disconnect()成功，回调")
                    releaseResources()
                    // The device's position in the bound list is sent with the event, so listeners
                    // can tell which watch dropped.
                    val index: Int = BoundDeviceManager.getDeviceIndex(this@Watch900)
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED).setData(index).post()
                    Log.e(TAG, name + " " + "[蓝牙已断开]Disconnect to GATT server.")
                    // releaseResources has already nulled the gatt and characteristics, failed and
                    // dropped any pending send and stopped the timeout job, so this call finds none.
                    clearWriteQueue()
                }

                // 1 and 3 are the BluetoothProfile connecting and disconnecting states; only the
                // device state is updated for them.
                1 -> {
                    updateState(DeviceState.CONNECTING)
                    Log.d(TAG, "Connecting from GATT server.....")
                }

                // Connected: state becomes CONNECTED, not READYSEND, so sends are still dropped
                // until initCharacters opens sending.
                2 -> {
                    isConnected = true
                    updateState(DeviceState.CONNECTED)
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_CONNECTED).setData(true).post()
                    // syncTime is stamped with the connect time in milliseconds, as a decimal
                    // string.
                    syncTime = System.currentTimeMillis().toString()
                    // 确保应用程序有正确的蓝牙权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissions = arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                        for (permission in permissions) {
                            if (ContextCompat.checkSelfPermission(
                                    BleDeviceManager.context,
                                    permission
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                Log.d(TAG, "Bluetooth permission not granted")
                                // A missing permission returns with the link up but without
                                // starting service discovery.
                                return
                            }
                        }
                    }
                    // discoverServices only reports whether the request was started; the result
                    // arrives in onServicesDiscovered.
                    val boolean = bluetoothGatt?.discoverServices()
                    Log.e(TAG, "Start discovery services: $boolean,")
                }

                3 -> {
                    updateState(DeviceState.DISCONNECTING)
                    Log.d(TAG, "Disconnecting from GATT server......")
                }

                else -> {}
            }
        }

        //rssi读取回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            Log.d(TAG, "onReadRemoteRssi() ")
            super.onReadRemoteRssi(gatt, rssi, status)
        }

        //read characteristic 回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            Log.d(TAG, "数据读取成功 ")
            super.onCharacteristicRead(gatt, characteristic, status)
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Synchronized
        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            //发送成功 回调下一条命令
            super.onCharacteristicWrite(gatt, characteristic, status)
            // Forwards to Watch900's own handler, which is synchronized on the Watch900 instance
            // rather than on this callback object, so write completions serialize with the sending
            // code that holds the same lock.
            this@Watch900.onCharacteristicWrite(status)
        }

        //蓝牙数据接收回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Synchronized
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // Forwarded the same way, so notification handling and reply matching also run under
            // the Watch900 lock.
            this@Watch900.onCharacteristicChanged(characteristic)
        }

        //蓝牙服务发现时回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // Handling moves to an IO coroutine so the GATT callback thread returns at once.
            CoroutineScope(Dispatchers.IO).launch {
                onServicesDiscoveredResult(status)
            }
        }

        //设置MTU 回调
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        public override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            // Both the platform callback and the local range check in requestMTU report through
            // mtuIsChanged into onMtuChanged.
            mtuIsChanged(mtu, status)
        }
    }

    /**
     * Starts a GATT connection unless one is up or already being made. The work posted to the main
     * thread first fails any pending request, then closes and drops a previous client, then opens
     * a new one with autoConnect false, so a direct connection attempt is made and its events come
     * to mGattCallback.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    override fun connectDevice() {
        // 确保应用程序有正确的蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        // isConnected is true only between the connected callback and a disconnect, and the
        // CONNECTING check stops a second attempt while one is in progress.
        if (!isConnected && state != DeviceState.CONNECTING) {
            super.connectDevice()
            CoroutineScope(Dispatchers.Main).launch {
                clearWriteQueue()
                // The old client is closed before reconnecting, because each open client holds one
                // of a limited number of GATT client slots.
                bluetoothGatt?.close()
                bluetoothGatt = null
                bluetoothGatt = device?.connectGatt(
                    BleDeviceManager.context,
                    false,
                    mGattCallback
                )
            }
        }
    }

    /**
     * Sends one request and suspends until its reply is parsed into resp, making up to three
     * attempts 100 ms apart. For example, attempts 1 and 2 fail and retry, then attempt 3 fails
     * and the error is thrown. The state is checked before each attempt, so losing READYSEND ends
     * the loop at once with the disconnect message.
     */
    suspend fun <T : IBleData> sendData(data: IBleData, resp: T): T {
        var repeat = 0
        while (true) {
            if (this.state != DeviceState.READYSEND) {
                throw Exception(
                    getString(
                        R.string.disconnect_tip
                    )
                )
            }
            repeat++
            try {
                return sendDataByCheck(data = data, resp = resp)
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
                // A timeout of 0 marks a request that needs no reply. On failure, resp is parsed
                // from 300 zero bytes and returned instead of retrying.
                if (data.timeout == 0L) {
                    // 如果超时时间设置成0说明是不需要回去结果
                    return resp.parseBleObject(ByteArray(300), name) as T
                }
                if (repeat < 3) {
                    delay(100L)
                    continue
                } else
                    throw Exception("发送失败，结束本次发送")
            }

        }
    }


    /**
     * Suspends until the continuation is resumed. The continuation is handed, together with resp
     * and this device, to Watch900DataCheckCallback, which serves as the callback of the send.
     */
    suspend fun <T : IBleData> sendDataByCheck(data: IBleData, resp: T): T = suspendCancellableCoroutine {
        sendData(
            data,
            Watch900DataCheckCallback(resp, this@Watch900, it as CancellableContinuation<Any?>)
        )
    }


    /**
     * Entry point for every write. In READYSEND the data is sliced and sent; otherwise the given
     * callback is failed with the current state in the message.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    override fun sendData(data: IBleData, callback: IBleResponseCallBack?) {
        super.sendData(data, callback)
        if (state == DeviceState.READYSEND) {
            startSendData(data, callback)
        } else {
            Log.e(TAG, "连接状态为$state,send drop.")
            // resetWriteData runs before clearWriteQueue, so a request that was still pending is
            // dropped without its own callback being failed.
            resetWriteData()
            callback?.onFail("连接状态为$state,send drop.")
            clearWriteQueue()
        }
    }

    /**
     * Fails any pending request, then disconnects, turns notifications off and closes the client.
     * bluetoothGatt keeps the closed client until releaseResources or the next connectDevice
     * replaces it.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override suspend fun disconnect() {
        clearWriteQueue()
        // 确保应用程序有正确的蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        bluetoothGatt?.let {
            // 断开发起 写在监听中
            it.disconnect()
            //This disables notifications from an android ble device
            enableNotification(it, false)
            // 断开时释放gatt别忘记，否则gatt可能会用完导致连不上蓝牙
            it.close()
        }
        // A closed client reports no disconnect, so the connect guard is released here.
        isConnected = false
    }

    /**
     * Closes and forgets the client and all four characteristics, then fails and drops any pending
     * request. If a permission is missing, it returns before anything is released.
     */
    override fun releaseResources() {
        // 确保应用程序有正确的蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        super.releaseResources()
        bluetoothGatt?.close()
        bluetoothGatt = null
        configCharacter = null
        flashCharacter = null
        uartCharacter = null
        controlCharacter = null
        clearWriteQueue()
        preSliceTask = null
        preWriteTask = null
    }


    /**
     * ----------------------------- 设备操作 ----------------------------------
     */

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun initCharacters() {
        // Prepares the link for sending. On failure it disconnects and starts the manager's
        // reconnect timer. On success it asks for the MTU, opens sending, waits 500 ms, syncs the
        // clock and only then announces READYSEND through updateState.
        var isInit = initCharacteristics(bluetoothGatt)
        if (!isInit) {
            disconnect()
            BleDeviceManager.startReconnectTimer()
            Log.e(TAG, "Characters初始化失败，断开连接")
            return
        }
        // packageCount is requested as the MTU. The granted value arrives later in onMtuChanged,
        // so slices sent before then use the previous currentBleMtu.
        requestMTU(packageCount)
        Log.e(TAG, "initCharacters")
        // state is set directly before the clock sync because sendData drops anything sent outside
        // READYSEND. Listeners hear of the change only through updateState below.
        state = DeviceState.READYSEND
        delay(500)
        try {
            syncTimeNoCallback()
        } catch (e: Exception) {
            Log.e(TAG, "$name Characters初始化失败,同步时间失败：$e")
        }
        updateState(state = DeviceState.READYSEND)
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun initCharacteristics(gatt: BluetoothGatt?): Boolean {
        // Looks up the four characteristics and sets each one to write with response, so every
        // write produces onCharacteristicWrite, which releases the next slice. The result is that
        // of enableNotification, which skips characteristics not found, so a client lacking them
        // still yields true.
        Log.d(TAG, "initCharacteristics by gatt[$gatt]")
        if (gatt != null) {
            configCharacter =
                gatt.getService(BleConstant.UUID_OF_NRF_SERVICE)
                    ?.getCharacteristic(BleConstant.UUID_OF_CONFIG_CHARACTERISTIC)
            configCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

            controlCharacter =
                gatt.getService(BleConstant.UUID_OF_NRF_SERVICE)
                    ?.getCharacteristic(BleConstant.UUID_OF_CONTROL_CHARACTERISTIC)
            controlCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

            uartCharacter = gatt.getService(BleConstant.UUID_OF_APOLLO_SERVICE)
                ?.getCharacteristic(BleConstant.UUID_OF_UART_CHARACTERISTIC)
            uartCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

            flashCharacter = gatt.getService(BleConstant.UUID_OF_APOLLO_SERVICE)
                ?.getCharacteristic(BleConstant.UUID_OF_FLASH_CHARACTERISTIC)
            flashCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

            return enableNotification(gatt, true)
        }
        return false
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun enableNotification(gatt: BluetoothGatt?, enable: Boolean): Boolean {
        // Sets local notification delivery for each characteristic found and passes every
        // descriptor of it to enableGattDescriptor. It returns false only for a null client or a
        // missing permission, and true otherwise.
        if (gatt == null) {
            Log.e(TAG, "bluetoothGatt is null.")
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return false
                }
            }
        }
        val chars = getAllCharacter()
        for (char in chars) {
            if (char == null) {
                continue
            }
            // 调用gatt为给定的characteristic启用通知或指示。
            gatt.setCharacteristicNotification(char, enable)
            char.descriptors?.forEach { descriptor ->
                enableGattDescriptor(gatt, descriptor, enable)
            }
        }
        return true
    }

    /**
     * @param newMtu want to set MTU, valid range is [24,511]
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private fun requestMTU(newMtu: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        // A value outside 24..511 is not sent. It is reported instead as mtu -1 with the
        // MTU_CHANGE_ILLEGAL status.
        if (newMtu in 24..511) {
            bluetoothGatt?.requestMtu(newMtu)
        } else {
            Log.e(TAG, "无效mtu值: $newMtu")
            mtuIsChanged(-1, EventCode.MTU_CHANGE_ILLEGAL)
        }
    }

    //MTU 通知
    private fun mtuIsChanged(mtu: Int, status: Int) {
        onMtuChanged(mtu, status)
    }

    /**
     * On status 0, the usable payload per write is the MTU minus the 3-byte ATT header; for
     * example, MTU 247 gives slices of 244 bytes. Any other status leaves currentBleMtu unchanged.
     */
    fun onMtuChanged(mtu: Int, status: Int) {
        Log.d(TAG, "onMtuChanged() mtu=$mtu  status=$status (0 is success)")
        if (status == 0) {
            currentBleMtu = mtu - 3
        } else {
            EventCode.MTU_CHANGE_ILLEGAL
        }
    }

    /**
     * Returns the four characteristic fields in a fixed order, nulls included; callers skip the
     * nulls.
     */
    private fun getAllCharacter(): List<BluetoothGattCharacteristic?> {
        val list = mutableListOf(
            configCharacter,
            controlCharacter,
            uartCharacter,
            flashCharacter
        )
        return list
    }

    /**
     * Write-completion handler that drives the slice queue. Any status clears isWaitWriteCallBack,
     * success writes the next queued slice, and status 11 tears the connection down the same way
     * the timeout path does.
     */
    @Synchronized
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun onCharacteristicWrite(status: Int) {
        // 写数据回调
        isWaitWriteCallBack = false
        if (status != 0) {
            Log.e(TAG, "onCharacteristicWrite status = $status")
        }
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                Log.d(TAG, "onCharacteristicWrite success,preWriteTask = $preWriteTask")
                // preWriteTask is null once clearWriteQueue or resetWriteData has dropped the
                // request, and then nothing more is sent.
                if (preWriteTask != null) {
                    // With the queue empty, startNextWriteTask writes nothing, and preWriteTask
                    // stays on the last slice for reply matching.
                    startNextWriteTask()
                }
            }

            257 -> {
                Log.d(TAG, "onCharacteristicWrite fail")
            }

            11 -> {
                // Teardown runs in a coroutine so that the 1 s wait before releasing resources
                // holds neither the callback thread nor the lock.
                CoroutineScope(Dispatchers.IO).launch {
                    disconnect()
                    // state is forced to DISCONNECTED right after disconnect, so a send racing
                    // with the teardown is dropped.
                    state = DeviceState.DISCONNECTED
                    delay(1000)
                    releaseResources()
                    val index: Int = BoundDeviceManager.getDeviceIndex(this@Watch900)
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED).setData(index).post()
                    Log.e(TAG, name + " " + "[蓝牙已断开]Disconnect to GATT server.")
                    clearWriteQueue()
                }

            }

            else -> {
            }
        }
    }

    /**
     * Handles each notification in two stages. First, unsolicited watch events are recognised by
     * channel and first byte and posted. Then the same bytes are offered to the pending request,
     * if its channel and reply code match.
     */
    @Synchronized
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        val value = characteristic.value
        Log.d(TAG, "onCharacteristicChanged： [${HexUtil.formatHexString(value, true)}]")
        if (value.isEmpty()) {
            return
        }
        if (value.size >= 2) {
            if (characteristic.uuid.equals(BleConstant.UUID_OF_CONTROL_CHARACTERISTIC)) {
                // Control channel, first byte 0x13: passed to the application's find-phone
                // handling, and still offered to the pending request afterwards.
                if (value[0] == 0x13.toByte()) {
                    val response = BleResponse(value)
                    App.application.onBleFindPhone(response, this)
                }
                // First byte 0x23 is posted as a call event and returns here, so it is never
                // counted as a reply.
                if (value[0] == 0x23.toByte()) {
                    val response = BleResponse(value)
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_DEAL_CALL).setData(response).post()
                    return
                }
            }
        }
        // Config-channel events are posted but not consumed; the bytes go on to the request
        // matching below.
        if (characteristic.uuid.equals(BleConstant.UUID_OF_CONFIG_CHARACTERISTIC)) {
            if (value[0].toUnsignedInt() == 0x09) {
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_LOCATION).setData(2).post()
            }
            if ((value[0].toUnsignedInt() == 0x0A) && (value[1].toUnsignedInt() == 0x01)) {
                // Posted with postSticky, and only when this is the master device with sending
                // already open.
                if (master && state == DeviceState.READYSEND) {
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_GATT_ALL_READY).setData(true).postSticky()
                }
            }
            //get watch response result
            if (value[0] == 0xFF.toByte()) {
                val response = BleResponse(value)
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SLEEP_LOG).setData(response).post()
            }
        }

        // Only notifications that arrive while a slice is tracked in preWriteTask can complete a
        // request.
        preWriteTask?.let { data ->
            val type = when (characteristic.uuid) {
                BleConstant.UUID_OF_CONFIG_CHARACTERISTIC -> {
                    BleChannelType.CONFIG
                }

                BleConstant.UUID_OF_CONTROL_CHARACTERISTIC -> {
                    BleChannelType.CONTROL
                }

                BleConstant.UUID_OF_FLASH_CHARACTERISTIC -> {
                    BleChannelType.FLASH
                }

                BleConstant.UUID_OF_UART_CHARACTERISTIC -> {
                    BleChannelType.UART
                }

                else -> {
                    BleChannelType.NONE
                }
            }
            Log.d(
                TAG,
                when (type) {
                    BleChannelType.CONFIG -> "CONFIG"
                    BleChannelType.CONTROL -> "CONTROL"
                    BleChannelType.FLASH -> "FLASH"
                    BleChannelType.UART -> "UART"
                    else -> "NONE"
                }
            )
            // When the request has a requestCode, the reply's first byte, read unsigned, must
            // equal it. For example, readSportMode sets 151, so only a reply starting with byte
            // 151 counts.
            val requestCode = value.first().toUnsignedInt()
            // A notification on a channel other than the request's is ignored here.
            if (data.data.type == type) {
                if (data.data.requestCode != null && data.data.requestCode != requestCode) {
                    return
                }
                // responseCount is compared with the number of slices the request was cut into, so
                // completion needs as many matching notifications as slices were written.
                responseCount++
                onBleReadDataResponse(value, data)
            }
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    private fun onBleReadDataResponse(
        result: ByteArray,
        data: BleWriteTask
    ) {
        // Appends the reply by copying into a new array of the summed length; for example, 20
        // bytes held plus a 12-byte reply give a 32-byte buffer. Once responseCount reaches
        // sliceCounts, the whole buffer goes to the callback.
        val temp = responseByteArray.copyOfRange(0, responseByteArray.size)
        responseByteArray = ByteArray((temp.size + result.size))
        if (temp.isNotEmpty()) {
            System.arraycopy(temp, 0, responseByteArray, 0, temp.size)
        }
        System.arraycopy(result, 0, responseByteArray, temp.size, result.size)
        Log.d(TAG, "收到数据${data.sliceId}/$responseCount")
        if (data.sliceCounts == responseCount) {
            Log.d(TAG, "onBleReadDataResponse, ${HexUtil.formatHexString(responseByteArray, true)}")
            data.callback?.onSuccess(BleResponse(responseByteArray))
            // resetWriteData runs before clearWriteQueue, so preSliceTask is already null and the
            // callback just served is not also failed. clearWriteQueue then stops the timeout job.
            resetWriteData()
            clearWriteQueue()
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    fun startSendData(data: IBleData, callback: IBleResponseCallBack? = null) {
        Log.d(TAG, "startSendData: " + HexUtil.formatHexString(data.getBleBytes(name), true))
        // dataCounts is the number of slices; for example, 500 bytes with currentBleMtu 244 gives
        // ceil(2.05) = 3. sendSliceTask computes the same split again from the data.
        val dataCounts = ceil(data.getBleBytes(name).size.toFloat() / currentBleMtu).toInt()
        val task = BleSliceTask(data, name, dataCounts, callback)
        // Only sends with a callback are recorded as preSliceTask and get the timeout and resend
        // handling. A send without a callback is written once and never retried. Its slices take
        // the place of a request still pending, so that request is failed and dropped first.
        if (callback != null) {
            preSliceTask = task
            startOutTimer()
            responseCount = 0
            sendSliceTask(preSliceTask!!)
        } else {
            clearWriteQueue()
            sendSliceTask(task)
        }
    }

    /**
     * Runs the timeout and resend cycle for preSliceTask in an IO coroutine, replacing any earlier
     * timer. Each pass counts a wait, sleeps for the request's timeout (3000 ms if there is none)
     * and resends unless the count has reached repeatCounts. With waitCounts starting at 0, waits
     * 1 to 3 are each followed by a resend and wait 4 ends in timeout, which is 12 s in all at the
     * default.
     */
    @Synchronized
    private fun startOutTimer() {
        stopOutTimer()
        Log.d(TAG, "startOutTimer")
        outTimerJob = CoroutineScope(Dispatchers.IO).launch {
            var isTimeout = false
            for (i in 0 until repeatCounts) {
                waitCounts++
                val timeOut = preSliceTask?.data?.timeout ?: 3000L
                delay(timeOut)
                if (waitCounts >= repeatCounts){
                    isTimeout = true
                    break
                }
                // A resend clears and refills the slice queue, zeroes responseCount and starts the
                // writes again from the first slice.
                if (preSliceTask != null) {
                    Log.d(TAG, "再次发送")
                    sendSliceTask(preSliceTask!!)
                }
            }
            // 重发次数用完但未达到等待上限时不做超时处理
            if (!isTimeout) {
                return@launch
            }
            Log.d(TAG, "发送超时")
            // The request's callback is told of the timeout before clearWriteQueue drops the
            // request.
            if (preSliceTask?.callback != null) {
                preSliceTask?.callback?.onFail(getString(R.string.send_timeout))
                Log.e(TAG, "发送超时,正常1")
                Log.e(TAG, "isWaitWriteCallBack=${isWaitWriteCallBack}")
            } else {
                Log.e(TAG, "发送超时,无法回调1")
            }
            clearWriteQueue()
            // If the flag is still true, the last write never got its onCharacteristicWrite. The
            // link is then treated as dead and torn down as a disconnect, instead of only failing
            // the request. clearWriteQueue above has cancelled this timer job, so the teardown runs
            // as non-cancellable.
            if (isWaitWriteCallBack) withContext(NonCancellable) {
                @Suppress("KotlinConstantConditions")
                disconnect()
                @Suppress("KotlinConstantConditions")
                state = DeviceState.DISCONNECTED
                Log.d(
                    TAG,
                    "是否收到回调：" + isWaitWriteCallBack.toString() + "。state = ${state}"
                )
                delay(1000)
                releaseResources()
                val index: Int = BoundDeviceManager.getDeviceIndex(this@Watch900)

                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED).setData(index).post()
                Log.e(TAG, "$name [蓝牙已断开]Disconnect to GATT server.")
                clearWriteQueue()
            }
        }
    }

    /**
     * Cancelling a job that has already finished or been cancelled has no effect, so this is
     * called freely.
     */
    @Synchronized
    private fun stopOutTimer() {
        Log.d(TAG, "stopOutTimer")
        outTimerJob.cancel()
    }

    /**
     * Splits the request's bytes into slices of currentBleMtu and queues them as write tasks
     * carrying the request's channel, requestCode and callback. It then writes the first slice;
     * the rest follow one per write-completion callback. For example, 500 bytes at 244 give slices
     * 1/3 and 2/3 of 244 bytes and slice 3/3 of 12 bytes.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    private fun sendSliceTask(data: BleSliceTask) {
        Log.d(TAG, "sendSliceTask $data, ${HexUtil.formatHexString(data.data.getBleBytes(name), true)}")
        // Clearing first means a resend replaces the slices still queued from the previous attempt
        // instead of adding to them.
        dataWriteQueue.clear()
        val bytesLength = data.data.getBleBytes(name).size
        val counts = ceil(bytesLength.toFloat() / currentBleMtu).toInt()
        val byteArray = data.data.getBleBytes(name)
        for (i in 0 until counts) {
            val itemArray: ByteArray
            if (i == counts - 1) {
                // The last slice takes the remainder: bytesLength minus the bytes the earlier
                // slices already cover.
                val leave = bytesLength - i * currentBleMtu
                itemArray = ByteArray(leave)
            } else {
                itemArray = ByteArray(currentBleMtu)
            }
            System.arraycopy(byteArray, i * currentBleMtu, itemArray, 0, itemArray.size)
            val itemData = SimpleBleData(data.data.type, itemArray, data.data.requestCode)
            val writeTask = BleWriteTask(itemData, name, data.callback)
            writeTask.sliceCounts = counts
            writeTask.sliceId = i + 1
            dataWriteQueue.add(writeTask)
            Log.d(TAG, "$writeTask, ${HexUtil.formatHexString(writeTask.data.getBleBytes(name), true)}")
        }
        responseCount = 0
        // Set once per batch; the first write completion clears it.
        isWaitWriteCallBack = true
        startNextWriteTask()
    }

    /**
     * Writes the next queued slice if sending is open. Otherwise the pending request is failed
     * with the disconnect message and dropped. An empty queue writes nothing.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    private fun startNextWriteTask() {
        if (state != DeviceState.READYSEND) {
            preSliceTask?.callback?.onFail(getString(R.string.disconnect_tip))
            clearWriteQueue()
            return
        }
        if (!dataWriteQueue.isEmpty()) {
            preWriteTask = dataWriteQueue.poll()
            Log.d(TAG, "startNextWriteTask :  $preWriteTask")
            writeData(preWriteTask!!.data)
        }
    }

    /**
     * Stops the timeout job, fails the pending request's callback with the clear message, and
     * resets all send state. An exception from the callback is logged, so the reset still happens.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    fun clearWriteQueue() {
        stopOutTimer()
        try {
            preSliceTask?.callback?.onFail(getString(R.string.clear_data))
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        resetWriteData()
        Log.d(TAG, "clearWriteQueue")
    }

    /**
     * Forgets the pending request and its slices, reply bytes and counters without telling any
     * callback.
     */
    @Synchronized
    private fun resetWriteData() {
        responseByteArray = byteArrayOf()
        waitCounts = 0
        responseCount = 0
        preSliceTask = null
        preWriteTask = null
        dataWriteQueue.clear()
    }

    /**
     * Picks the characteristic for the data's channel and writes the bytes. A NONE channel or a
     * characteristic that was not found writes nothing, so no completion callback comes and
     * isWaitWriteCallBack stays set.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Synchronized
    fun writeData(senData: IBleData) {
        val byteArray = senData.getBleBytes(name)
        when (senData.type) {
            BleChannelType.CONFIG -> {
                configCharacter?.let {
                    onCharacteristicWrite(it, byteArray)
                }
            }

            BleChannelType.CONTROL -> {
                controlCharacter?.let {
                    onCharacteristicWrite(it, byteArray)
                }
            }

            BleChannelType.FLASH -> {
                flashCharacter?.let {
                    onCharacteristicWrite(it, byteArray)
                }
            }

            BleChannelType.UART -> {
                uartCharacter?.let {
                    onCharacteristicWrite(it, byteArray)
                }
            }

            else -> {}
        }
    }

    /**
     * Puts the bytes into the characteristic's value and starts the write; the outcome arrives in
     * onCharacteristicWrite(status). A missing permission or an exception means nothing is written
     * and no completion follows.
     */
    @Synchronized
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private fun onCharacteristicWrite(
        cha: BluetoothGattCharacteristic,
        data: ByteArray
    ) {
        try {
            // 确保应用程序有正确的蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(
                            BleDeviceManager.context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.e(TAG, "Bluetooth permission not granted")
                        return
                    }
                }
            }
            cha.value = data
            bluetoothGatt?.writeCharacteristic(cha)
        } catch (e: Exception) {
            Log.e(TAG, "onControlCharacteristicWrite: ${e.stackTraceToString()}")
        }
    }


    /**
     * Train plan handle
     */

    suspend fun clearCurrentTrainPlanData(): Boolean {
        // Asks the watch for the plan area and erases it, then does the same for the result area
        // and switches plan notifications off. Any failure stops the sequence and returns false,
        // so the later steps are skipped.
        return try {
            val flashWriteAddress = requestTPEraseAddress()
            val planErase = FlashEraseData(2, flashWriteAddress.address, flashWriteAddress.eraseSize)
            flashErase(planErase)
            val flashResultEraseAddress = requestTPResultEraseAddress()
            val resultErase = FlashEraseData(4, flashResultEraseAddress.address, flashResultEraseAddress.eraseSize)
            flashErase(resultErase)
            switchTrainPlanNotify(enableNotify = false, openSwitch = false)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Train plan clear error, Reason = $e")
            e.printStackTrace()
            false
        }

    }

    /**
     * Reads the stored training results as one flash range, splits them into 24-byte day records
     * and uploads each valid one. Errors are logged, not thrown.
     */
    suspend fun syncSportPlanResultData(flashReadBleData: TPResultReadBleData, uuidInfo: TrainPlanResultUUIDInfo? = null) {
        try {
            Log.d(TAG, "Request [train plan result] read address...")
            val response = requestPlanResultReadAddress(flashReadBleData)
            if (!response.hasResultData()) {
                Log.e(TAG, "Can't find train plan result data from watch.")
                return
            }

            val manager = FlashManager()
            // Reads from response.address up to address plus size; the first element of the
            // returned pair holds the bytes.
            val data = manager.readFlashData(1, response.address, response.address + response.size, this)
            // Integer division drops a trailing partial record; for example, 80 bytes give 3 days
            // and leave 8 bytes unused.
            val totalDaySize = data.first.size / 24
            for (i in 0 until totalDaySize) {
                val dayData = data.first.copyOfRange(i * 24, (i + 1) * 24)
                Log.d(TAG, "Train Day-${i + 1}: ${HexUtil.formatHexString(dayData)}")
                val trainPlanResultOfDay = TrainPlanResultOfBleEveryDay(dayData)
                if (!trainPlanResultOfDay.isAvailable()) {
                    Log.e(TAG, "This train result data start with 'FF' , drop it.")
                    continue
                }else{
                    Log.d(TAG, "This train result data not start with 'FF'. ready to upload.")
                }
                // The loop index, not a count of valid days, sets both the date offset and
                // trainIndex, so skipped days keep their positions.
                val trainDate = flashReadBleData.getTrainDateWithOffset(i)
                Log.d(TAG, "This train result data's date is: $trainDate")
                val request = RequestOfDailyTrainResult().also {
                    it.date = trainDate
                    it.hasComplete = trainPlanResultOfDay.completeCode
                    it.trainIndex = i
                    it.second = trainPlanResultOfDay.trainSecond_2
                    it.distance = trainPlanResultOfDay.trainDistance_2
                    it.calory = trainPlanResultOfDay.trainCalory_2
                }
                TrainPlanSyncHelper.updateDailyTrainPlanResult(request)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Train plan result read error, Reason = $e")
            e.printStackTrace()
        }
    }

    /**
     * @function 配对码
     */
    suspend fun pairingCode(randomNum: Int): Boolean {
        // Sends the pairing number and reports whether the watch's reply parsed as a success.
        val req = PairingCodeData(randomNum)
        val data = sendData(
            req,
            PairingCodeData(randomNum)
        )
        return data.isSuccess
    }

    /**
     * @function 反寻回包
     */
    fun sendFindPhoneResponse() {
        // Sent without a callback, so it is written once with no reply expected, after any pending
        // request has been failed and dropped.
        val data = BleFindPhoneResponse()
        sendData(data, null)
    }

    /**
     * @function 找手表
     */
    fun findWatch(start: Boolean) {
        // With a callback, the request gets timeout and resend handling; its results are only
        // logged.
        val data = BleFindWatchRequest(start)
        sendData(data, object : IBleResponseCallBack {
            override fun onSuccess(response: BleResponse) {
                Log.e(TAG, "findWatch send success.")
            }

            override fun onFail(error: String) {
                Log.e(TAG, "findWatch on error")
            }
        })
    }

    /**
     * @function 主动接电话，挂断电话 回包
     */
    fun sendCallPhoneResponse() {
        // Sent without a callback, like sendFindPhoneResponse, so it also fails and drops any
        // pending request first.
        val data = DealWithWatchResponse()
        sendData(data, null)
    }

    /**
     * @function 接电话，挂断电话 请求
     */
    fun sendCallPhoneRequest(isAnswer: Boolean) {
        // Sent with a logging callback, so it takes part in timeout and resend handling.
        val data = DealWithPhoneRequest(isAnswer = isAnswer)
        sendData(data, object : IBleResponseCallBack {
            override fun onSuccess(response: BleResponse) {
                Log.d(TAG, "sendCallPhoneRequest send success.")
            }

            override fun onFail(error: String) {
                Log.e(TAG, "sendCallPhoneRequest on error")
            }
        })
    }

    /**@function 同步电量给手表
     */
    suspend fun syncBattery(): Int {
        // Returns the battery value parsed from the watch's reply.
        val request = BatteryData()
        val data = sendData(
            request,
            BatteryData()
        )
        return data.battery
    }

    /**
     * @function 高性能模式interface
     */
    suspend fun readHighMode(): Boolean {
        // The parsed reply object is discarded, and the result is GlobalObject.isHighMode as it
        // stands once the exchange completes.
        sendData(
            HighModeResponseData(),
            HighModeResponseData()
        )
        return GlobalObject.isHighMode
    }

    suspend fun setHighMode(isOn: Boolean): Boolean {
        Log.d(TAG, "设置高性能：$isOn")
        val data = sendData(
            HighModeRequestData(isOn),
            HighModeRequestData(isOn)
        )

        return data.isSuccess
    }

    /**
     * @function 读取运动模式
     */
    fun readSportMode(callback: IBleResponseCallBack? = null) {

        // One-byte control request 0x17; the reply must start with 151 to be matched.
        val byteArray = ByteArray(1)
        byteArray[0] = 0x17.toByte()

        val data = SimpleBleData(
            BleChannelType.CONTROL,
            byteArray,
            151
        )
        sendData(data, callback)
    }

    // --------------------------------------------------------- 运动Log相关 -------------------------------------------
    /**
     * @function 读取运动LOG模式
     */
    suspend fun readSportLogMode(): Boolean {
        // As with readHighMode, the reply object is discarded, and the result is read from
        // GlobalObject after the exchange.
        sendData(
            SportLogResponseData(),
            SportLogResponseData()
        )
        return GlobalObject.isSportLogMode
    }

    /**
     * @function 设置运动LOG模式
     */
    suspend fun setSportLogMode(isOn: Boolean): Boolean {
        Log.d(TAG, "设置运动log开关：$isOn")
        val rsp = sendData(
            SportLogRequestData(isOn),
            SportLogRequestData(isOn)
        )
        return rsp.isSuccess
    }

    suspend fun readBleVersionInfo(): BleVersionInfo {
        return sendData(
            BleVersionInfo(),
            BleVersionInfo()
        )
    }

    // ------------------------------------------------------ 连接余建管理 ------------------------------------
    /**
     * 控制连接间隔
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun modifyConnectionInterval(fast: Boolean = true): ConnectionIntervalData {
        // Chooses the mechanism by device name. TA600 and TA610 use the Android connection
        // priority, TA806 asks the watch by command, and any other name does nothing. In every
        // case but TA806, an empty ConnectionIntervalData is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return ConnectionIntervalData()
                }
            }
        }
        return when {
            name.contains("TA600") || name.contains("TA610") -> {
                Log.d(TAG, "修改连接间隔: isFast = $fast")
                bluetoothGatt?.requestConnectionPriority(if (fast) BluetoothGatt.CONNECTION_PRIORITY_HIGH else BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER)
                // Returns only after a 1 s pause following the priority request.
                delay(1000)
                return ConnectionIntervalData()
            }

            name.contains("TA806")
            -> {
                val data = sendData(
                    ConnectionIntervalData(fast),
                    ConnectionIntervalData(fast)
                )
                return data
            }

            else -> {
                return ConnectionIntervalData()
            }
        }
    }

    /**
     * Runs the base handling first, then asks for the fast connection interval.
     */
    override suspend fun setBleSpeedFast() {
        super.setBleSpeedFast()
        modifyConnectionInterval(fast = true)
    }

    override suspend fun setBleSpeedSlow() {
        super.setBleSpeedSlow()
        modifyConnectionInterval(fast = false)
    }
    /**
     * phoneLocation
     */

    fun phoneLocation(lat: Int, NS: String, lng: Int, EW: String, alt: Int, isApp: Int) {
        // Builds a 16-byte config frame: 0x08, latitude as 4 little-endian bytes, the first byte
        // of NS, longitude, the first byte of EW, altitude, then isApp. For example, lat 1 becomes
        // 01 00 00 00 at bytes 1 to 4. It is sent without a callback, so any pending request is
        // failed first.
        val byteArray = ByteArray(16)
        byteArray[0] = 0x08
        System.arraycopy(
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(lat).array(),
            0, byteArray, 1, 4
        )
        System.arraycopy(buildByteArray(NS), 0, byteArray, 5, 1)
        System.arraycopy(
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(lng).array(),
            0, byteArray, 6, 4
        )
        System.arraycopy(buildByteArray(EW), 0, byteArray, 10, 1)
        System.arraycopy(
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(alt).array(),
            0, byteArray, 11, 4
        )
        byteArray[15] = isApp.toByte()
        sendData(SimpleBleData(BleChannelType.CONFIG, byteArray), null)
    }

    /**
     * Returns the UTF-8 bytes of content. Setting the buffer's order does not change them, because
     * order only affects multi-byte reads and writes through the buffer.
     */
    private fun buildByteArray(content: String): ByteArray {
        val utf8: Charset = Charset.forName("UTF-8")
        val input: ByteArray = content.toByteArray(utf8)
        val byteBuffer: ByteBuffer = ByteBuffer.wrap(input)
        return byteBuffer.order(ByteOrder.LITTLE_ENDIAN).array()
    }

    //通知前端
    suspend fun notifyToWatch(msgNotification: MsgNotification) {
        // The message object serves both as the request and as the holder of the reply.
        sendData(
            msgNotification,
            msgNotification
        )
    }

    /**
     * @function 设备信息 实时同步
     */
    suspend fun readDeviceInfo(): DeviceInfo {
        // Stores the reply as deviceInfo and copies its model; watchVersion and firmwareVersion
        // are both set from applicationVersionCode.
        return sendData(
            DeviceInfo(),
            DeviceInfo()
        ).also {
            deviceInfo = it
            this.model = it.model
            this.watchVersion = it.applicationVersionCode
            this.firmwareVersion = it.applicationVersionCode
        }
    }

    /**
     * @function 同步时钟 实时同步，不需要回包，不拦截任何指令
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun syncTimeNoCallback(callback: IBleResponseCallBack? = null) {
        val data = TimeData()
        // With the default null callback, this is written once and never becomes preSliceTask. It
        // therefore neither waits for nor blocks a reply, except that a request still pending is
        // failed and dropped first.
        sendData(data, callback)
    }

    /**
     * @function 同步时钟
     */
    suspend fun syncTime() {
        val data = TimeData()
        // Unlike syncTimeNoCallback, this waits for a reply and retries on failure.
        sendData(data, TimeData())
    }

    /**
     * @function 读取用户信息
     */
    suspend fun readUserInfo(): UserInfo {
        // 256-byte UART request with only its first four bytes set and the rest left zero; the
        // reply is parsed into UserInfo.
        val byteArray = ByteArray(256)
        byteArray[0] = 0xA5.toByte()
        byteArray[1] = 0x38
        byteArray[2] = 0x02
        byteArray[3] = 0x00

        return sendData(
            SimpleBleData(BleChannelType.UART, byteArray),
            UserInfo()
        )
    }

    /**
     * @function 设置用户信息
     */
    suspend fun writeUserInfo(userInfo: UserInfo) {
        // Sends the given info and discards the parsed reply.
        sendData(
            userInfo,
            UserInfo()
        )
    }

    /**
     * @function 读取运动设置
     */
    suspend fun readSportSetting(): SportSetting {
        // Built the same way as readUserInfo's request, differing in byte 1; the reply is parsed
        // into SportSetting.
        val byteArray: ByteArray = ByteArray(256)
        byteArray[0] = 0xA5.toByte()
        byteArray[1] = 0x3A
        byteArray[2] = 0x02
        byteArray[3] = 0x00

        return sendData(
            SimpleBleData(BleChannelType.UART, byteArray),
            SportSetting()
        )
    }

    /**
     * @function 写运动设置
     */
    suspend fun writeSportSetting(sportSetting: SportSetting) {
        sendData(sportSetting, SportSetting())
    }

    /**
     * @function 同步天气给手表
     */
    suspend fun syncWeather(w: Weather) {
        sendData(w, Weather())
    }

    /**
     * -------------------------------------------- 表盘相关 --------------------------------------------
     */

    suspend fun flashRead(readData: FlashReadData): FlashReadData {
        // The same object is the request and receives the reply.
        return sendData(readData, readData)
    }

    suspend fun flashErase(eraseData: FlashEraseData): FlashEraseData {
        return sendData(eraseData, eraseData)
    }

    /**
     * Callback-based, so the caller receives the timeout, resend and failure reports directly.
     */
    fun flashWrite(writeData: FlashWriteData, callback: IBleResponseCallBack) {
        return sendData(writeData, callback)
    }

    suspend fun readGnssInfo(): ResponseOfGnssInfo {
        return sendData(
            ResponseOfGnssInfo(),
            ResponseOfGnssInfo()
        )
    }

    /**
     * The same date and index build both the request and the object that receives the reply.
     */
    suspend fun readMainDayData(year: Int, month: Int, day: Int, index: Int): MainDayData {
        return sendData(
            MainDayData(year, month, day, index),
            MainDayData(year, month, day, index)
        )
    }

    fun readActivityData(
        year: Int,
        month: Int,
        day: Int,
        index: Int,
        address: Int,
        callback: IBleResponseCallBack? = null
    ) {
        // toByte keeps only the low 8 bits, so 300 becomes 44. The address follows as 4
        // little-endian bytes, giving a 9-byte flash request whose reply must start with 134.
        val mYear = year.toByte()
        val mMonth = month.toByte()
        val mDay = day.toByte()
        val mIndex = index.toByte()
        val array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(address).array()
        val dataStorage =
            byteArrayOf(0x06, mYear, mMonth, mDay, mIndex, array[0], array[1], array[2], array[3])

        val data = SimpleBleData(BleChannelType.FLASH, dataStorage, 134)

        sendData(data, callback)
    }

    /**
     * @function 获取flash 地址边界回复
     */
    fun readActivityAddressBoundary(callback: IBleResponseCallBack? = null) {
        // One-byte flash request 0x07; the reply must start with 135.
        val byteArray = ByteArray(1)
        byteArray[0] = 0x07.toByte()

        val data = SimpleBleData(BleChannelType.FLASH, byteArray, 135)

        sendData(data, callback)
    }

    /**
     * Uses a different response type from readSharedTrackAddress900.
     */
    suspend fun readSharedTrackAddress806(): ResponseOfShardTrack {
        return sendData(
            ResponseOfShardTrack(),
            ResponseOfShardTrack()
        )
    }

    suspend fun readSharedTrackAddress900(): ResponseOfAllSharedTrack {
        return sendData(
            ResponseOfAllSharedTrack(),
            ResponseOfAllSharedTrack()
        )
    }

    fun writeShareTrackHeader(data: IBleData, callback: IBleResponseCallBack) {
        return sendData(data, callback)
    }

    suspend fun requestFlashWriteAddress(): ResponseOfTrainPlanWriteAddress {
        return sendData(
            ResponseOfTrainPlanWriteAddress(),
            ResponseOfTrainPlanWriteAddress()
        )
    }

    suspend fun requestTPEraseAddress(): ResponseOfTrainPlanEraseAddress {
        return sendData(
            ResponseOfTrainPlanEraseAddress(),
            ResponseOfTrainPlanEraseAddress()
        )
    }

    /**
     * The given read request goes out and the reply is parsed as a read-address response, whose
     * hasResultData tells syncSportPlanResultData whether to continue.
     */
    private suspend fun requestPlanResultReadAddress(readBleData: TPResultReadBleData): ResponseOfTrainPlanResultReadAddress {
        return sendData(
            readBleData,
            ResponseOfTrainPlanResultReadAddress()
        )
    }

    suspend fun requestTPResultEraseAddress(): ResponseOfTrainPlanResultEraseAddress {
        return sendData(
            ResponseOfTrainPlanResultEraseAddress(),
            ResponseOfTrainPlanResultEraseAddress()
        )
    }

    /**
     * Both flags default to true; clearCurrentTrainPlanData passes false for both.
     */
    suspend fun switchTrainPlanNotify(enableNotify: Boolean = true, openSwitch: Boolean = true) {
        sendData(
            TrainPlanNotifySwitchBleData(enableNotify, openSwitch),
            TrainPlanNotifySwitchBleData(enableNotify, openSwitch)
        )
    }

    /**
     * ----------------------------------------------- 升级相关 --------------------------------------------
     */

    /**
     * start DFU
     */
    suspend fun startDFU(): DfuData {
        return sendData(
            DfuData(),
            DfuData()
        )
    }

    /**
     * The boot-setting request and its reply holder are both built from the same file and device.
     */
    suspend fun writeBleBootSetting(datFile: File, device: BaseDeviceInfo): DfuBleBootSettingData {
        return sendData(
            DfuBleBootSettingData(datFile, device),
            DfuBleBootSettingData(datFile, device)
        )
    }

    suspend fun blePreValidate(): PreValidateBleDate {
        return sendData(
            PreValidateBleDate(),
            PreValidateBleDate()
        )
    }

    /**
     * @function 校验数据 由手机告诉手表校验数据正确性
     */
    suspend fun blePostValidate(
        startAddress: ByteArray,
        size: Int,
        crc: ByteArray,
    ): PostValidateBleData {
        return sendData(
            PostValidateBleData(startAddress, size, crc),
            PostValidateBleData(startAddress, size, crc)
        )

    }

    suspend fun bleResetNActivate(): ResetNActivateBleData {
        return sendData(
            ResetNActivateBleData(),
            ResetNActivateBleData()
        )
    }


    /**
     * finish DFU
     */
    suspend fun finishDFU(): DfuFinishData {
        return sendData(
            DfuFinishData(),
            DfuFinishData()
        )

    }

    /**
     * 写入 boot setting 信息
     */
    suspend fun writeApolloBootSetting(
        datFile: File,
        device: BaseDeviceInfo
    ): ApolloBootSettingData {
        return sendData(
            ApolloBootSettingData(datFile, device),
            ApolloBootSettingData(datFile, device)
        )
    }

    /**
     * 应用前数据检验
     */
    suspend fun apolloPreValidate(): PreValidateApolloData {
        return sendData(
            PreValidateApolloData(),
            PreValidateApolloData()
        )
    }

    /**
     * 传输完成后数据校验，由手机告诉手表校验数据正确性
     */
    suspend fun apolloPostValidate(
        startAddress: ByteArray,
        size: Int,
        crc: ByteArray,
        device: BaseDeviceInfo
    ): PostValidateApolloData {
        return sendData(
            PostValidateApolloData(startAddress, size, crc, device),
            PostValidateApolloData(startAddress, size, crc, device)
        )
    }


    /**
     * reset and activate the firmware
     */
    suspend fun apolloResetNActivate(): ResetNActivateApolloData {
        return sendData(
            ResetNActivateApolloData(),
            ResetNActivateApolloData()
        )
    }


    /**
     * One object serves as both request and reply, and the reply is not used.
     */
    suspend fun dfuFail() {
        DfuApolloFailData().also {
            sendData(
                it,
                it
            )
        }
    }

    suspend fun verifyInit(): DfuApolloVerifyInitData {
        return sendData(
            DfuApolloVerifyInitData(),
            DfuApolloVerifyInitData()
        )

    }

    suspend fun getDFUStatus(): DfuStatusData {
        return sendData(
            DfuStatusData(),
            DfuStatusData()
        )
    }

    /**
     * Both objects are built with this device.
     */
    suspend fun getNormalWatchFaceBleInfo(): ResponseOfNormalWatchSkin {
        return sendData(
            ResponseOfNormalWatchSkin(this),
            ResponseOfNormalWatchSkin(this)
        )
    }

    fun notifyWatchFaceFinish(callback: IBleResponseCallBack? = null) {
        // One-byte flash request 0x2D; the reply must start with 173.
        val byteArray = byteArrayOf(0x2D)

        val data = SimpleBleData(BleChannelType.FLASH, byteArray, 173)
        sendData(data, callback)
    }

    fun notifyWatchFaceRefresh(
        action: Byte, index: ByteArray, address: ByteArray,
        callback: IBleResponseCallBack? = null
    ) {
        // 8-byte frame: 0x2D, then action, then index from byte 2 and address from byte 4. An
        // index longer than 2 bytes or an address longer than 4 makes arraycopy throw, and shorter
        // ones leave zeros.
        val byteArray = ByteArray(8)
        byteArray[0] = 0x2D
        byteArray[1] = action
        System.arraycopy(index, 0, byteArray, 2, index.size)
        System.arraycopy(address, 0, byteArray, 4, address.size)
        Log.e(TAG, "notifyWatchFaceRefresh byteArray = ${HexUtil.formatHexString(byteArray, true)}")
        val data = SimpleBleData(BleChannelType.FLASH, byteArray, 173)
        sendData(data, callback)
    }

    suspend fun getResourceVersionInfo(): ResponseOfResourceInfo {
        return sendData(
            ResponseOfResourceInfo(),
            ResponseOfResourceInfo()
        )
    }

    suspend fun getImageFontVersionInfo(): ResponseOfImageFontInfo {
        return sendData(
            ResponseOfImageFontInfo(),
            ResponseOfImageFontInfo()
        )
    }

    suspend fun readHealthAndBodyInfo(): HealthBodyData {
        return sendData(
            HealthBodyData(),
            HealthBodyData()
        ).also {
            Log.e(TAG, it.toString())
        }
    }

    suspend fun readSleepInfo(): SleepInfoRep {
        return sendData(
            SleepInfoRep(),
            SleepInfoRep()
        )
    }

    /**
     * Success comes from the parsed reply, not from the data sent.
     */
    suspend fun writeSleepResult(data: SleepResultData): Boolean {
        val result = sendData(
            data, SleepResultData()
        )
        return result.isSuccess
    }

    suspend fun readGomoreKeyInfo(): GomoreKeyRep {
        return sendData(
            GomoreKeyRep(),
            GomoreKeyRep()
        )
    }

    suspend fun writeGomoreKey(gomorekey: ByteArray): Boolean {
        val result = sendData(
            GomoreKeyReq(gomorekey), GomoreKeyReq(gomorekey)
        )
        return result.isSuccess
    }

    suspend fun reStart() {
        sendData(
            RestartData(),
            RestartData()
        )

    }

    suspend fun mapFormat(): Boolean {
        val result = sendData(
            MapFormatData(),
            MapFormatData()
        )
        return result.isSuccess
    }

    suspend fun readSportLogAddress(): SportLogAddressRep {
        return sendData(
            SportLogAddressRep(),
            SportLogAddressRep()
        )
    }

    /**
     * Success is read from a fresh EcgDataInfo that receives the reply.
     */
    suspend fun ecgReportToWatch(ecgDataInfo: EcgDataInfo): Boolean {
        val result = sendData(
            ecgDataInfo,
            EcgDataInfo()
        )
        return result.isSuccess
    }

    suspend fun requestEcgData(): EcgDataWatchRep {
        return sendData(
            EcgDataWatchRep(),
            EcgDataWatchRep()
        )
    }

    suspend fun deleteEcgData(number: Int): Boolean {
        val result = sendData(
            EcgDeleteData(number = number),
            EcgDeleteData(number = number)
        )
        return result.isSuccess
    }

    suspend fun syncSleepSetting(sleepSetting: SleepSettingData): Boolean {
        return sendData(
            sleepSetting, SleepSettingData()
        ).isSuccess
    }


    //查手表状态，开关机状态
    suspend fun requestWatchPageStatus(): Int {
        // Only the status field of the parsed reply is returned.
        return sendData(
            WatchPageRequestData(),
            WatchPageRequestData()
        ).status
    }

    //原始数据接收
    suspend fun requestPackageData(dataType: Int): ByteArray {
        // Reads a package stream one index at a time, starting at 1, and appends each accepted
        // payload until a reply marks itself as the last. times counts consecutive replies that
        // fail the success, index or type check, and three in a row end the loop with what has
        // been gathered so far. A failed read throws out of readPackageData and is not caught
        // here.
        val byteArrayList = mutableListOf<Byte>()
        var packageSuccess = false
        var times = 0
        var packageIndex = 1
        Log.d("分包","分包接收开始")
        while (!packageSuccess && times < 3) {
            Log.d("分包","dataType = $dataType, index = $packageIndex")
            times++
            val readPackageData = readPackageData(dataType, packageIndex)
            Log.d("分包","收到 = ${readPackageData}")
            if (readPackageData.isSuccess && readPackageData.index == packageIndex && readPackageData.dataType == dataType) {// 原包回复正确
                byteArrayList.addAll(readPackageData.data.toList())
                packageIndex++
                packageSuccess = readPackageData.isCompleted
                times = 0
                Log.d("分包","增加到byte")
            }
        }
        Log.d("分包","分包接收结束，bytes = ${HexUtil.formatHexString(byteArrayList.toByteArray(), true)}")
        return byteArrayList.toByteArray()
    }

    //原始数据接收
    suspend fun readPackageData(dataType: Int, index: Int): BlePackageData = suspendCancellableCoroutine {
        // Three-byte flash request 0x36, dataType, index, each cut to one byte, so an index above
        // 255 wraps around. The reply must start with 192. The callback send is used directly, so
        // there is no three-attempt retry, only the timer's resends.
        sendData(
            SimpleBleData(
                BleChannelType.FLASH,
                byteArrayOf(0x36, dataType.toByte(), index.toByte()),
                192
            ),
            object : IBleResponseCallBack {
                override fun onSuccess(response: BleResponse) {
                    BlePackageData().also { data ->
                        data.parseBleObject(response.result, name)
                        // The isActive check keeps the continuation from being resumed twice,
                        // since on timeout the callback is told once of the timeout and then again
                        // by clearWriteQueue.
                        if (it.isActive) it.resumeWith(Result.success(data))
                    }
                }

                override fun onFail(error: String) {
                    Log.e(TAG, "分包数据接收失败:$error")
                    if (it.isActive) it.resumeWith(Result.failure(Exception(error)))
                }
            })
    }

    //原始数据发送
    suspend fun sendBlePackageData(dataType: Int, writeData: ByteArray): Boolean {
        // Splits writeData into numbered packages of currentBleMtu minus 9 bytes and writes them
        // in order. For example, currentBleMtu 244 gives 235-byte pieces, so 500 bytes become 3
        // packages of 235, 235 and 30 bytes. Only the last package's result is returned, and empty
        // data sends nothing and returns false.
        val itemCount = currentBleMtu - 9
        Log.d(TAG, "writeData = ${HexUtil.formatHexString(writeData)}")
        val count = ceil((writeData.size.toFloat() / itemCount)).toInt()
        Log.e(TAG, "writeData.size = ${writeData.size},itemCount = $itemCount, count = $count")
        var writeResult = false
        for (index in 0 until count) {
            val packageData = BlePackageData().also { data ->
                data.dataType = dataType
                data.index = index + 1
                data.num = count
                if (index == count - 1) {
                    val surplus = writeData.size - (index * itemCount)
                    val itemData = ByteArray(surplus)
                    System.arraycopy(writeData, index * itemCount, itemData, 0, (writeData.size) - (index * itemCount))
                    data.dataSize = itemData.size
                    data.packageData = itemData
                } else {
                    val itemData = ByteArray(itemCount)
                    System.arraycopy(writeData, index * itemCount, itemData, 0, itemCount)
                    data.dataSize = itemData.size
                    Log.d(TAG, "itemData.size = ${itemData.size},packageData.size = ${data.dataSize}")
                    Log.d(TAG, "itemData = ${HexUtil.formatHexString(itemData)}")
                    data.packageData = itemData
                }
            }
            // Each call suspends, so packages go out strictly one after another, and each result
            // overwrites the one before.
            writeResult = writePackageData(packageData)
        }
        return writeResult
    }

    suspend fun writePackageData(packageData: BlePackageData): Boolean = suspendCancellableCoroutine {
        // Wraps the package's bytes in a flash request whose reply must start with 67, and
        // suspends until the continuation held by Watch900WritePackageCallback is resumed.
        val data = SimpleBleData(
            BleChannelType.FLASH,
            packageData.getBleBytes(name),
            67
        )
        Log.d(TAG," 分包req： ${HexUtil.formatHexString(packageData.getBleBytes(name))}")
        sendData(
            data,
            Watch900WritePackageCallback(it,this@Watch900,packageData)
        )
    }
}
