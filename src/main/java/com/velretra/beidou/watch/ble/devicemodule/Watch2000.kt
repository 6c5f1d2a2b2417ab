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
import com.google.protobuf.InvalidProtocolBufferException
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.BleJSAppInfo
import com.velretra.beidou.watch.ble.blemodel.MusicPlayBleReq
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.cons.EventCode
import com.velretra.beidou.watch.ble.dispatch.BleSliceTask
import com.velretra.beidou.watch.ble.dispatch.BleWriteTask
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model.SimpleBleData
import com.velretra.beidou.watch.ble.model.SleepSettingData
import com.velretra.beidou.watch.ble.model2000.BleAckData
import com.velretra.beidou.watch.ble.model2000.BlePackage
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.modelProtoBuf.LocationInfo2000
import com.velretra.beidou.watch.ble.modelProtoBuf.SleepSettingData700
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.CRC8
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.data.retrofit.alipay.util.AlipaySocketConnector
import com.velretra.beidou.watch.data.util.NetworkUtils
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.GnssUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.lanneTec.bridge.bean.WatchSystemInfo
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DeviceTools
import com.velretra.common.utils.toUnsignedInt
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlin.text.toHexString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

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
    var jsAppList: List<BleJSAppInfo>? = null

    /** Reply timeout when a caller gives none: the same 3000 ms as IBleData.timeout. */
    private fun getBleResponseTimeout(): Long = 3000L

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
                noRespWriteQueue.clear()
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
                        .setTag(EventMessage.EVENT_BLE_STATE_257)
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
                        .setTag(EventMessage.EVENT_WATCH_DISCONNECTED)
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
                        .setTag(EventMessage.EVENT_WATCH_CONNECTED)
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
                onServicesDiscoveredResult(status)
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

    /** Slices of sends without reply, each written on the write callback of the one before it. */
    private val noRespWriteQueue = ConcurrentLinkedQueue<IBleData>()

    /*
    * Splits a command payload into numbered BLE packages and sends them, then sends the final package
    * to get the device's reply and gathers the remaining reply packages by acknowledging each one. If
    * the command supports it, it first tries the classic Bluetooth path through btManager and falls
    * back to BLE when that throws. Every send attempt is preceded by a READYSEND state check. Three
    * consecutive failures raise an exception that is also reported to the write listener. Upload
    * progress goes to the write listener and download progress to the read listener.
    */

    /**
     * 分包发送数据，并接收返回的数据
     * @param cmd Int
     * @param data ByteArray
     * @param packageCount Int
     * @param timeOut Long
     * @param delayTime Long
     * @return Pair<String?, ByteArray>
     */
    private suspend fun sendPackageData(cmd: Int,
                            data:ByteArray,
                            packageCount: Int = 1,
                            timeOut:Long =getBleResponseTimeout(),
                            delayTime: Long = 40L,
                            startNum:Int  = 0,
                            isFastSend:Boolean=false,
                            isEnableBt:Boolean=false,
                            onWriteProgressListener: IProgressListener? =null,
                            onReadProgressListener: IProgressListener? = null,
    ):Pair<String?, ByteArray> {
        // In fast mode only selected packages wait for an ack, and the rest are written without a
        // response.
        val isBleFast = isBleFastSend(cmd)
        val fastSendNum = getFastSendNum()
        // 不等待响应的包之间的发送间隔
        val packageGap = if(fastSendNum==10) 40L else 7L
        //去蓝牙管理器完成传输
        if (timeOut>0){
            // The BT path is tried only when the caller expects a reply, and btManager uses its own
            // timeout whatever the caller passed.
            try {
                if (btManager.supportBtSend(this,cmd)) {
                    return  btManager.sendPackageData(this,
                        cmd,
                        data,
                        startNum = startNum,
                        onWriteProgressListener = onWriteProgressListener,
                        onReadProgressListener = onReadProgressListener)
                }
            }catch (e :Exception){
                LogUtils.e(TAG,"BT发送失败切换为BLE发送：${e.message}")
                // After a BT failure the BLE connection speed is switched to fast before the same
                // data is sent over BLE.
                setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            }
        }
        // Disconnection is checked before any packaging, and the same message goes to the listener
        // and the exception.
        if (state!= DeviceState.READYSEND){
            onWriteProgressListener?.onError("${getString(R.string.disconnect_tip)}")
            throw Exception("${getString(R.string.disconnect_tip)}")
        }
        //发送征求包
        val sendDataList =ArrayList<BlePackage>()
        val itemSize =  getPackageItemSize(packageCount)

        // Example: 450 bytes with itemSize 200 gives ceil(2.25) = 3 packages covering bytes 0–200,
        // 200–400 and 400–450.
        var writeCount = Math.ceil(data.size.toDouble() / itemSize).toInt()

        Log.d(TAG,"数据组包：itemSize=$itemSize,writeCount=$writeCount")
        // Empty data would give zero packages. Forcing one means an empty last package is still
        // sent, so the device's reply can be read.
        if (writeCount==0){
            writeCount =1
        }
        for (i in 0 until writeCount){
            // The last package takes whatever remains, so it may be shorter than itemSize.
            val itemData = if(i==writeCount-1) data.copyOfRange(i * itemSize, data.size) else data.copyOfRange(i * itemSize, (i + 1) * itemSize)
            val adv = BlePackage().apply {
                var num  = if (i==writeCount-1) writeCount  else i + 1
                this.count = writeCount //单个数据的总包数
                this.num =i+1
                this.packageData = itemData
                this.requestCode =cmd
                this.timeout = timeOut
                // Intermediate packages expect response code 0xAC, while the last one expects the
                // command's own code.
                responseCode = if (i==writeCount-1) cmd else 0xAC // 征求包
                if(isBleFast){
                    // Example: 25 packages with fastSendNum 10 wait on numbers 10, 20, 24 and 25.
                    // Package 25 is the last one and is sent separately below.
                    this.isWaitResponse = i==writeCount-1  || i==writeCount-2 ||(num%fastSendNum==0)
                }
                // A zero timeout means no package waits for a response.
                if(timeOut==0L){
                    this.isWaitResponse = false
                }
            }
            //添加到发送队列
            sendDataList.add(adv)
        }

        // writeNum is an index into sendDataList, and startNum lets a transfer begin partway
        // through the list.
        var writeNum =startNum
        var thisEventNumFactor = 0f
        var failNum=0
        var lastAckNum = startNum
        // 最后一包单独发送，用于获取返回的数据
        while (writeNum < writeCount - 1){
            if (state!= DeviceState.READYSEND){
                LogUtils.e(TAG,"蓝牙断开连接!")
                onWriteProgressListener?.onError("蓝牙断开连接!")
                throw Exception("蓝牙断开连接!")
            }
            // failNum is reset on every success, so only three consecutive failures abort.
            if (failNum>=3){
                LogUtils.e(TAG,"蓝牙数据接收超时!")
                onWriteProgressListener?.onError("蓝牙数据接收超时!")
                throw Exception("蓝牙数据接收超时!")
            }
            val sendAdv = sendDataList[writeNum]
            try {
                delay(delayTime)
                if (sendAdv.isWaitResponse){
                    val bleResultData = sendData(sendAdv, BleAckData())
                    if (isBleFast){
                        Log.d(TAG,"发送数据收到的ackData(快速发送) = $bleResultData")
                        // An ack is accepted only if its number and count match the package sent
                        // and its status is 0.
                        if(bleResultData.ackNum==sendAdv.num&&bleResultData.ackCount==sendAdv.count&&bleResultData.status==0 ){
                            lastAckNum = bleResultData.ackNum
                            writeNum += 1
                            failNum = 0
                        }else{
                            // On a bad ack the index is rewound. If ackNum is 0 or less it restarts
                            // from index 0. If ackNum is within range and the count matches, it resumes
                            // at index ackNum−1, so ack 7 resends from package 7. Otherwise it
                            // falls back to the last good ack.
                            Log.e(TAG,"快速发送，发送数据:$sendAdv,收到的ackData异常:$bleResultData")
                            // 按设备回复的包序号回退重发
                            writeNum = if (bleResultData.ackNum<=0) 0
                                else if (bleResultData.ackNum<=sendAdv.count&&bleResultData.ackCount==sendAdv.count) bleResultData.ackNum - 1
                                else maxOf(lastAckNum - 1, 0)
                            failNum += 1
                        }
                    }else{
                        if(bleResultData.ackNum==sendAdv.num&&bleResultData.ackCount==sendAdv.count&&bleResultData.status==0 ){
                            writeNum += 1
                            failNum = 0
                        }else{
                            // In normal mode the same package is retried after 500 ms.
                            delay(500)
                            failNum += 1
                            LogUtils.e(TAG,"发送数据:$sendAdv,收到的ackData异常:$bleResultData")
                        }
                    }
                }else{
                    // Packages that need no response advance at once, with a 40 ms gap when
                    // fastSendNum is 10 and 7 ms otherwise.
                    startSendDataNoResp(sendAdv)
                    writeNum += 1
                    failNum = 0
                    delay(packageGap)
                }
            }catch (e :Exception){
                // An exception counts as a failure, and the same index is retried.
                failNum += 1
                delay(500)
                LogUtils.e(TAG,"发送数据:$sendAdv,接收异常:${e.message}")
            }

            // Example: writeNum 5 of 20 gives 25. Only increases are reported, so after a rewind
            // nothing is sent until progress passes the earlier peak.
            val fProgress =  100 * (writeNum.toFloat() / writeCount)//发送的进度(0-100)
            if (thisEventNumFactor<fProgress) {
                //此时进行事件的传递
                onWriteProgressListener?.onProgress(fProgress)
                thisEventNumFactor = fProgress
            }
        }

        var readData = ByteArray(0)
        // The last package is always sent here, never in the loop above.
        val lastAdv = sendDataList.last()
        var readCount = 0
        var isResend = true
        failNum = 0
        while (isResend){
            if (state!= DeviceState.READYSEND){
                LogUtils.e(TAG,"蓝牙断开连接!")
                onWriteProgressListener?.onError("蓝牙断开连接!")
                throw Exception("蓝牙断开连接!")
            }
            if (failNum>=3){
                LogUtils.e(TAG,"蓝牙数据接收超时！")
                onWriteProgressListener?.onError("蓝牙数据接收超时！")
                throw Exception("蓝牙数据接收超时!")
            }
            // failNum is incremented before each attempt, so at most three attempts are made
            // before the timeout exception.
            failNum += 1
            try {
                delay(delayTime)
                // With a zero timeout the last package is written without waiting, and the method
                // returns an empty array.
                if (timeOut==0L){
                    startSendDataNoResp(lastAdv)
                    delay(40)
                    return Pair(null,readData)
                }
                // The first reply package carries count, the total number of reply packages.
                val firstData = sendData(lastAdv, BlePackage())
                onWriteProgressListener?.onProgress(100f)
                readData += firstData.packageData
                readCount = firstData.count
                isResend = false
            }catch (e :Exception){
                delay(500)
                LogUtils.e(TAG,"发送最后一包数据$lastAdv,接收异常:${e.message}")
            }
        }

        // 逐包回复ack，接收剩余的数据包
        for (i in 1 until readCount){
            // Acks are numbered 1 to readCount−1, and the data returned for each is appended in
            // order. A readCount of 0 or 1 sends no acks.
            val ackData = BleAckData()
            ackData.ackNum = i
            ackData.ackCount = readCount
            ackData.status = 0
            ackData.respCmd = cmd
            ackData.responseCode = cmd
            Log.d(TAG,"接收数据后回复ack($i)=$ackData")
            failNum = 0
            isResend = true
            while (isResend){
                if (state!= DeviceState.READYSEND){
                    onWriteProgressListener?.onError("蓝牙断开连接!")
                    throw Exception("蓝牙断开连接!")
                }
                if (failNum>=3){
                    onWriteProgressListener?.onError("蓝牙数据接收超时！")
                    throw Exception("蓝牙数据接收超时!")
                }
                failNum += 1
                try {
                    delay(delayTime)
                    val itemData = sendData(ackData, BlePackage())
                    readData += itemData.packageData
                    isResend = false
                }catch (e :Exception){
                    delay(500)
                    LogUtils.e(TAG,"发送数据ack:$ackData,接收数据异常:${e.message}")
                }
                // Read progress is reported after every attempt. For example, i = 2 with readCount
                // 4 gives 50.
                onReadProgressListener?.onProgress(i.toFloat() / readCount * 100)
            }
        }
        // On the BLE path the first element of the pair is always null.
        return Pair(null,readData)
    }

    /*
    * Wraps the base class's package sender for one watch model and turns the raw reply into a typed
    * result. The generic sendPackageData loops over attempts. Each attempt checks that the device is
    * ready to send, calls the inherited overload and parses the second element of its result, using
    * resp as the parser. A good parse is returned at once. A failed parse or a thrown error is logged
    * and, after a 100 ms pause, retried, with two attempts in all before it gives up by throwing.
    */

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
        onReadProgressListener: IProgressListener? = null,
        // Other names callers give the timeout, the wait before each package and the write listener.
        timeout: Long = timeOut,
        waitAfterTime: Long = delayTime,
        listener: IProgressListener? = onWriteProgressListener
    ): T {
        var retryTime = 0
        var byteData = data
        var resultData = resp
        while (true) {
            // This is checked before every attempt, so a disconnect between attempts ends the loop
            // with an error rather than a retry.
            if (state != DeviceState.READYSEND) {
                listener?.onError(getString(R.string.disconnect_tip))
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
                    timeout,
                    waitAfterTime,
                    startNum,
                    isFastSend,
                    isEnableBt,
                    listener,
                    onReadProgressListener
                )
                val bytes = result.second
                // resp only serves as the parser, and the object returned is the parsed result.
                val checkResult = resultData.parseBleObject(bytes, this.name) as T
                // With no timeout the reply is not checked here, and the zero-timeout branch below
                // returns instead.
                if (timeout > 0) {
                    if (!checkResult.isError) {
                        return checkResult
                    }
                    LogUtils.e(
                        TAG,
                        "数据解析异常：result = $checkResult, bytes = ${bytes.toHexString()}"
                    )
                    if (byteData.size > 1024) {
                        listener?.onError("数据解析异常")
                        throw Exception(getString(R.string.data_error))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            if (timeout == 0L) {
                // This is reached after the first attempt whatever happened in it, so a zero
                // timeout never retries.
                return resultData.parseBleObject(ByteArray(300), this.name) as T
            }
            if (retryTime >= 2) {
                listener?.onError("发送失败，结束本次发送")
                throw Exception("发送失败，结束本次发送")
            }
            delay(100L)
        }
    }

    /*
    * Sends a request to a watch over BLE through the inherited sendPackageData transport and turns
    * the reply bytes into a result object. The generic path serializes an IBleData payload, parses
    * the reply with the response entity's parseBleObject and keeps trying only while the device is in
    * READYSEND. The protobuf path builds a BleResponse carrying just a request code, sends it as
    * command 1 and accepts a reply only if its request code matches. Both paths wait 100 ms between
    * attempts and throw once their attempt limit is reached.
    */
    /**
     *
     * @param cmd Int 发送命令
     * @param resp T 接收结果实体类
     * @param packageCount Int 每包大小
     * @param timeOut Long 返回超时时间
     * @param delayTime Long 每包延时时间
     * @param startNum Int 开始包应答响应
     * @param isFastSend Boolean 是否快速发送
     * @param isEnableBt Boolean   是否启用通知属性
     * @param onWriteProgressListener (IProgressListener?)? 写回调
     * @param onReadProgressListener (IProgressListener?)? 读回调
     * @return T 接收结果实体
     */
    suspend fun <T : IBleData> sendPackageData(
        resp: T,
        cmd: Int, //发送命令
        data: IBleData, //发送的数据
        packageCount: Int = 128, //每包大小
        timeOut: Long = 3000L, //返回超时时间
        delayTime: Long = 40L, //每包延时时间
        startNum: Int = 0, //开始包应答响应
        isFastSend: Boolean = false, //是否快速发送
        isEnableBt: Boolean = false, //是否启用通知属性
        onWriteProgressListener: IProgressListener? = null, //写回调
        onReadProgressListener: IProgressListener? = null, //读回调
        timeout: Long = timeOut,
        waitAfterTime: Long = delayTime,
        listener: IProgressListener? = onWriteProgressListener,
    ): T {
        //重发次数
        var retry = 0
        // The loop only runs while the state is READYSEND, so a device in any other state is never
        // written to. A state change between attempts falls through to the disconnect error below.
        while (state == DeviceState.READYSEND) {
            retry++
            val bytes = data.getBleBytes(getName())
            try {
                val resultJson = sendPackageData(
                    cmd,
                    bytes,
                    packageCount,
                    timeout,
                    waitAfterTime,
                    startNum,
                    isFastSend,
                    isEnableBt,
                    listener,
                    onReadProgressListener
                )
                val response = resultJson.second
                val result = resp.parseBleObject(response, getName()) as T
                // When timeOut is 0 the parsed reply is not checked here, and the branch at the
                // end of the loop returns instead.
                if (timeout > 0) {
                    if (!result.isError) {
                        return result
                    }
                    //解析出错
                    LogUtils.e(
                        TAG,
                        "数据解析异常：result = $result, bytes = ${response.toHexString()}"
                    )
                    if (bytes.size > 1024) {
                        listener?.onError("数据解析异常")
                        // This throw sits inside the try, so the catch below logs it and flow
                        // continues to the attempt checks. The listener has already received
                        // onError.
                        throw Exception(getString(R.string.data_error))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "发送失败：error:${e.message}")
            }
            // With timeOut 0 the first attempt always returns, whatever the send did. The result
            // is what parseBleObject gives for a 300-byte zeroed buffer.
            if (timeout == 0L) {
                val resp = resp.parseBleObject(ByteArray(300), getName()) as T
                return resp
            }
            // The first failure leaves retry at 1 and waits 100 ms. The second failure reaches 2
            // and throws, so there are at most two sends.
            if (retry >= 2) {
                //发送连续出错达到2次，结束本次发送
                listener?.onError("发送失败，结束本次发送")
                throw Exception("发送失败，结束本次发送")
            }
            delay(100)
        }
        //未连接
        listener?.onError(getString(R.string.disconnect_tip))
        throw Exception(getString(R.string.disconnect_tip))
    }

    /**
     * 发送命令读protobuf数据
     * @param requestCode Int  命令对应值
     * @param isEnableBt Boolean  是否启用通知属性
     * @return BleResponse 返回数据
     */
    suspend fun sendProtoBufData(
        requestCode: Int,
        isEnableBt: Boolean = false
    ): BleResponseOuterClass.BleResponse {
        //重发次数
        var retry = 0
        // The loop ends only by returning a matching reply or by throwing.
        while (true) {
            retry++
            try {
                val builder = BleResponseOuterClass.BleResponse.newBuilder()
                builder.requestCode = requestCode
                val build =  builder.build()
                val bytes = build.toByteArray()
                Log.d(TAG, "protobuf发送:build=$build, "+HexUtil.formatHexString(bytes))
                // The current MTU is used as the per-packet size.
                val packageCount = currentBleMtu; //每包大小
                val resultJson = sendPackageData(
                    cmd = 1,
                    bytes,
                    packageCount,
                    isEnableBt = isEnableBt
                )
                val response= resultJson.second
                val bleResponse = BleResponseOuterClass.BleResponse.parseFrom(response)
                //requestCode===回复命令值,做一次校验
                if(bleResponse.requestCode==requestCode){
                    return bleResponse
                }
                // A mismatched reply throws, so it goes through the same retry limit in the
                // catch block as any other failure.
                LogUtils.e(TAG,"命令requestCode异常")
                throw Exception("命令requestCode异常")
            } catch (e: Exception) {
                // The first exception (retry 1) is swallowed and retried after the delay. Any
                // later one throws a generic exception, and the original message is only logged.
                if(retry >= 2){
                    LogUtils.e(TAG, "【protobuf发送(requestCode)异常】$e")
                    throw Exception("protobuf发送异常")
                }
            }
            delay(100)
        }
    }

    /*
    * Sends requests to a BLE watch and turns its replies into typed results. Protobuf requests are
    * serialized and passed to sendPackageData with command 1 and the current MTU as package size. The
    * retrying path parses the reply and checks its requestCode, while the no-reply paths pass a zero
    * timeout. The IBleData entry points first check the device state, then route to startSendData
    * when a callback is given and to startSendDataNoResp otherwise. The suspend overloads wrap those
    * callbacks in a cancellable coroutine that resumes once, with the parsed object or with an
    * exception, and disconnect clears the write queue before tearing down the GATT.
    */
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

    /**
     * Protobuf 发送及解析
     */
    suspend fun sendProtoBufData(
        bleResponse: BleResponseOuterClass.BleResponse,
        outTime: Long = getBleResponseTimeout(),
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
                    timeOut = outTime,
                    isEnableBt = isEnableBt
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
        sendPackageDataNoCallBack(cmd, data.getBleBytes(name), packageCount, null)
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
    suspend fun sendProtoBufDataNoCallBack(bleResponse: BleResponseOuterClass.BleResponse) {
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
    ): T {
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
                    val result = resp.parseBleObject(response.result, name) as T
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
    suspend fun <T : IBleData> sendData(data: IBleData, resp: T): T {
        return suspendCancellableCoroutine { continuation ->
            if (data.timeout == 0L) {
                startSendDataNoResp(data)
                // Parses 200 zero bytes only to obtain an object of resp's type, then forces
                // isError false so callers see success.
                val result = resp.parseBleObject(ByteArray(200), name)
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
                            resp.parseBleObject(response.result, name) as T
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
        // A closed client reports no STATE_DISCONNECTED, so the connect guard is released here.
        isConnected = false
    }

    /*
    * Drives the setup and teardown of one BLE watch connection held in bluetoothGatt. initCharacters
    * runs first. After a short delay, initCharacteristics looks up the configuration characteristic
    * and, depending on the device name, either write and read characteristics or an AT
    * characteristic. Then enableNotification switches notifications on for every characteristic the
    * base class returns. On success an MTU request follows, with its size chosen by name; on failure
    * the link is dropped and the manager's reconnect timer is started. Bluetooth calls are guarded by
    * a runtime check of BLUETOOTH_SCAN and BLUETOOTH_CONNECT on API level 31 and above.
    */

    /**
     * Release resources related to the device.
     */
    override fun releaseResources(){
        // On API 31 and above, a missing BLUETOOTH_SCAN or BLUETOOTH_CONNECT grant makes the
        // method return at once, so neither the base release nor the disconnect and close below
        // run, and the GATT handle stays set.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }
        Log.e(TAG, "释放资源：releaseResources()")
        super.releaseResources()
        // disconnect comes before close, and the handle and characteristics are nulled afterwards
        // so later calls through the safe-call operators do nothing.
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        bluetoothGatt = null
        character = null

        writeCharacter = null
        readCharacter = null
    }

    /**
     * Initialize BLE characteristics and request the MTU; on failure disconnect and start the reconnect timer.
     */
    suspend fun initCharacters() {
        // initCharacteristics reads the bluetoothGatt field, so that field must be set before this
        // runs.
        var isInit = initCharacteristics(bluetoothGatt)
        if (isInit) {
            // The MTU request is only issued after notifications were enabled, and the caller
            // resumes only one second after the request is sent.
            requestMTU(packageCount)
            delay(1000)
        } else {
            // disconnect runs before the permission check, so the link is dropped even when the
            // reconnect timer is then skipped for lack of permission.
            disconnect()
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                val permList = arrayOf(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
                permList.forEach { permission ->
                    val isExist =
                        ContextCompat.checkSelfPermission(
                            BleDeviceManager.context, permission
                        ) == PackageManager.PERMISSION_GRANTED
                    if (!isExist) {
                        Log.e(TAG, "Bluetooth permission not granted")
                        return
                    }
                }
            }
            BleDeviceManager.startReconnectTimer()
            Log.e(TAG,"Characters初始化失败，断开连接")
        }
    }

    /**
     * Initialize characteristics for the BLE device.
     * @param gatt BluetoothGatt instance.
     * @return True if characteristics are successfully initialized, false otherwise.
     */
    suspend fun initCharacteristics(gatt: BluetoothGatt?): Boolean {
        // Suspends half a second before reading the service list.
        delay(500)
        Log.d(TAG, "initCharacteristics by gatt[$gatt]")

        gatt ?: return false

        // Services are only logged here; the lookups below go through getService by UUID and yield
        // null when a service or characteristic is absent.
        allServices = gatt.services
        if (!allServices.isNullOrEmpty()) {
            val servicesSize = allServices!!.size
            for (i in 0 until servicesSize) {
                Log.d(TAG, "allServices[$i].uuid=${allServices!![i].uuid}")
            }
        }

        // Set the configuration characteristic
        character = gatt.getService(BleConstant.UUID_OF_NRF_SERVICE_2000)
            ?.getCharacteristic(BleConstant.UUID_OF_CONFIG_CHARACTERISTIC_2000)
        // A missing configuration characteristic leaves character null without failing the method;
        // the result depends only on enableNotification.
        character?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

        // Name matching is by substring, and the TA2000 branch is tested first. Names with TA3000
        // or TA3700 but not TA2000 get only atCharacter, and any other name gets neither, leaving
        // writeCharacter, readCharacter and atCharacter as they were.
        if (name.contains("TA2000")) {
            writeCharacter = gatt.getService(BleConstant.UUID_OF_BLE_SERVICE_2000)
                ?.getCharacteristic(BleConstant.UUID_OF_WRITE_CHARACTERISTIC_2000)
            writeCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

            readCharacter = gatt.getService(BleConstant.UUID_OF_BLE_SERVICE_2000)
                ?.getCharacteristic(BleConstant.UUID_OF_READ_CHARACTERISTIC_2000)
        } else {
            if (name.contains("TA3000") || name.contains("TA3700")) {
                atCharacter = gatt.getService(BleConstant.UUID_OF_NRF_SERVICE_2000)
                    ?.getCharacteristic(BleConstant.UUID_OF_AT_CHARACTERISTIC)
                atCharacter?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }
        }

        return enableNotification(gatt, true)
    }

    /**
     * Enable notifications for BLE characteristics.
     * @param gatt BluetoothGatt instance.
     * @param enable True to enable notifications, false to disable.
     * @return True if notifications are successfully enabled or disabled, false otherwise.
     */
    suspend fun enableNotification(gatt: BluetoothGatt?, enable: Boolean): Boolean {
        Log.d(TAG, "start enableNotification")
        gatt ?: let {
            Log.e(TAG, "enableNotification is fail, bluetoothGatt is null.")
            return false
        }

        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return false
                }
            }
        }
        return try {
            // Null entries from getAllCharacter are skipped by the safe call; each non-null one
            // gets notifications set, and every descriptor is passed to enableGattDescriptor.
            for (i in getAllCharacter()) {
                i?.apply {
                    gatt.setCharacteristicNotification(i, enable)
                    i.descriptors?.forEach { descriptor ->
                        enableGattDescriptor(gatt, descriptor!!, enable)
                    }
                }
            }
            LogUtils.d(TAG, "enableNotification is success.")
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "enableNotification is error. $e")
            false
        }
    }

    /**
     * Request Maximum Transmission Unit (MTU) for the BLE device.
     * @param newMtu New MTU value.
     */
    private fun requestMTU(newMtu: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            val permList = arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
            permList.forEach { permission ->
                val isExist =
                    ContextCompat.checkSelfPermission(
                        BleDeviceManager.context, permission
                    ) == PackageManager.PERMISSION_GRANTED
                if (!isExist) {
                    Log.e(TAG, "Bluetooth permission not granted")
                    return
                }
            }
        }

        if (name.contains("TA2000")) {
            // The accepted range is 24 up to 511 inclusive, so 24 and 511 are requested, while 23
            // or 512 are reported through mtuIsChanged with -1 and MTU_CHANGE_ILLEGAL.
            if (MTU_MIN <= newMtu && newMtu < MTU_MAX) {
                bluetoothGatt?.requestMtu(newMtu)
                LogUtils.d(TAG, "requestMTU: $newMtu")
            } else {
                Log.e(TAG, "无效mtu值: $newMtu")
                mtuIsChanged(-1, EventCode.MTU_CHANGE_ILLEGAL)
            }
        } else {
            // Names without TA2000 always request 517, ignoring newMtu.
            bluetoothGatt?.requestMtu(517)
            LogUtils.d(TAG, "requestMTU: 517")
        }
    }

    /**
     * Handle MTU change event.
     * @param mtu New MTU value.
     * @param status Status of the MTU change.
     */
    private fun mtuIsChanged(mtu: Int, status: Int) {
        Log.e(TAG, "mtuIsChanged name=$name mtu=$mtu  status=$status (0 is success)")
        // For TA700, TA3000 and TA3700 names, an MTU below 500 is not forwarded. For example, 247
        // with mtuCount 0 sends a new request of packageCount, and when mtuCount equals
        // MTU_MAX_COUNT a message with tag 265 and data true is posted instead. An MTU of 500 or
        // more, or any other name, goes to onMtuChanged with the status unchanged.
        if (name.contains("TA700") || name.contains("TA3000")
            || name.contains("TA3700")
        ) {
            if (mtu < 500) {
                if (mtuCount < MTU_MAX_COUNT) {
                    requestMTU(packageCount)
                }
                if (mtuCount == MTU_MAX_COUNT) {
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MTU_EXCEPTION).setData(true).post()
                }
            } else {
                onMtuChanged(mtu, status)
            }
        } else {
            onMtuChanged(mtu, status)
        }
    }

    companion object {
        /**
         * These are the bounds for the TA2000 range check in requestMTU; MTU_MAX itself is
         * excluded.
         */
        private const val MTU_MIN = 24
        private const val MTU_MAX = 512
        private const val MTU_MAX_COUNT = 3
    }

    /*
    * Drives one watch's BLE link: it sizes outgoing slices from the negotiated MTU, writes requests,
    * matches notifications to the pending write, and reassembles packets that the watch sends on its
    * own. The send path is startSendData or startSendDataNoResp, then slicing, then writes. The
    * receive path runs onCharacteristicChanged, which either feeds onBleReadDataResponse for the
    * pending write task or feeds receivePackageData for watch-initiated frames. Replies reach callers
    * through the task callback, and watch requests are posted to KMessageCenter under numeric tags.
    * responseCount, preWriteTask and preSliceTask are shared across these synchronized entry points,
    * so responseCount must be reset before each new request is sent.
    */


    private fun onMtuChanged(mtu: Int, status: Int) {
        Log.e(TAG, "onMtuChanged name=$name mtu=$mtu status=$status (0 is success)")
        if (status == 0) {
            // 减去ATT头的3字节
            currentBleMtu = mtu - 3
            // With mtuCount at 4, any later failed MTU callback neither re-requests nor posts tag
            // 265.
            mtuCount = 4
            // Time sync and the READYSEND update run off the callback thread; a failed sync is
            // only logged, and the state is still updated after the one-second delay.
            CoroutineScope(Dispatchers.IO).launch {
                state = DeviceState.READYSEND
                try {
                    syncTimeNoCallback()
                } catch (e: Exception) {
                    Log.e(TAG, "$name Characters初始化失败,同步时间失败：$e")
                }
                delay(1000)
                updateState(DeviceState.READYSEND)
            }
            return
        }
        // On failure, another MTU request is issued while mtuCount is below 3; at exactly 3, tag
        // 265 is posted with true instead.
        if (mtuCount < 3) {
            requestMTU(packageCount)
        }
        if (mtuCount == 3) {
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_MTU_EXCEPTION)
                .setData(true)
                .post()
        }
    }

    private fun getAllCharacter(): MutableList<BluetoothGattCharacteristic?> {
        // Entries may be null when a characteristic has not been assigned.
        return mutableListOf(character, writeCharacter, readCharacter, atCharacter)
    }

    /**回调**/
    @Synchronized
    fun onCharacteristicWrite(status: Int) {
        // Clears the wait flag before anything else so the next queued write may be issued.
        isWaitWriteCallBack = false;
        Log.d(TAG, "onCharacteristicWrite success,preWriteTask = " + preWriteTask)
        noRespWriteQueue.poll()?.let { writeData(it); return }
        // For names containing the listed model strings, a slice task that expects no reply is
        // completed on the write acknowledgement itself, by feeding a zero-filled 200-byte buffer
        // as the reply.
        val preSliceTask = this.preSliceTask
        if (preSliceTask != null
            && (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700") )
            && !preSliceTask.data.isWaitResponse
        ) {
            preWriteTask?.let { onBleReadDataResponse(ByteArray(200), it) }
        }
        if (preWriteTask != null) startNextWriteTask()
    }

    @Synchronized
    fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        try {
            var result = characteristic.value
            Log.d(TAG, "app收到数据onCharacteristicChanged [${HexUtil.formatHexString(result, true)}]")
            // Empty notifications are dropped before any routing or counting.
            if (result.isEmpty()) {
                return;
            }
            // Data on the read characteristic is always treated as a reply chunk for the pending
            // write, and is ignored when none is pending.
            if (characteristic.uuid == BleConstant.UUID_OF_READ_CHARACTERISTIC_2000) {
                preWriteTask?.let {
                    responseCount++
                    onBleReadDataResponse(result, it);
                }
                return;
            }
            // AT-channel data is posted under tag 2600 only while a write task is pending;
            // otherwise it is discarded.
            if (characteristic.uuid == BleConstant.UUID_OF_AT_CHARACTERISTIC) {
                if (preWriteTask == null) {
                    return
                }
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_AT_DATA)
                    .setData(result)
                    .post()
                return
            }

            // Frames are validated per model name. For TA2000, a frame that passes the check loses
            // its first 5 header bytes; for the other listed names it loses 6. A failed check
            // drops the frame.
            if (name.contains("TA2000")){
                val checkResult = CRC8.checkBleFor2000(result)
                if (!checkResult.first){
                    Log.e(TAG,"result.second=${checkResult.second}")
                    return
                }
                result = result.copyOfRange(5,result.size)
                // third marks a frame the watch sent on its own; such frames go to reassembly and
                // never count toward the pending reply.
                if (checkResult.third){
                    Log.e(TAG,"是否手表主动请求:${checkResult.third} ")
                    //手表数据接收处理
                    receivePackageData(result,checkResult.third)
                    return
                }
            }else if (name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700")){
                val checkResult = CRC8.checkBleFor700(result)
                if (!checkResult.first){
                    Log.e(TAG,"result.second=${checkResult.second}")
                    return
                }
                result = result.copyOfRange(6,result.size)
                if (checkResult.third){
                    Log.e(TAG,"是否手表主动请求:${checkResult.third} ")
                    //手表数据接收处理
                    receivePackageData(result,checkResult.third)
                    return
                }
            }

            val preWriteTask = this.preWriteTask ?: return
            // Remaining frames count as a reply only for a UART task that waits for a response.
            if (preWriteTask.data.type == BleChannelType.UART && preWriteTask.data.isWaitResponse) {
                responseCount++
                onBleReadDataResponse(result, preWriteTask)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a malformed notification never reaches the
            // callback.
            LogUtils.e(TAG, "【app收到数据onCharacteristicChanged异常】$e")
        }
    }

    @Synchronized
    private fun onBleReadDataResponse(result: ByteArray, data: BleWriteTask) {
        // Each chunk is appended to responseByteArray before the completeness check, so a partial
        // reply is kept until the last chunk arrives.
        val result2 = responseByteArray + result;
        responseByteArray = result2
        if (data.data.isWaitResponse) {
            //如果分片包没有接收完毕，直接返回，不处理

            if (data.sliceCounts == responseCount) {

                if (data.data.responseCode != null) {
                    // Only the first byte of the latest chunk is checked; either the expected code
                    // or 0xAC passes. On a mismatch the function returns without resetting, so the
                    // task stays pending.
                    if ((toUnsignedInt(result.first()) != data.data.responseCode
                        ) && toUnsignedInt(result.first()) != 0xAC
                    ) {
                        Log.e(TAG, "responseCode检验错误，${toUnsignedInt(result.first())}")
                        return
                    }
                }
                Log.d(
                    TAG,
                    "收到返回数据onBleReadDataResponse, ${HexUtil.formatHexString(result2, true)}"
                );
                data.callback?.onSuccess(BleResponse(result2))
                preSliceTask = null
                // The write state is reset and the queue cleared after the callback, so a reply
                // ends the whole pending exchange.
                resetWriteData()
                clearWriteQueue()
            }
        } else {
            data.callback?.onSuccess(BleResponse(result2))
            preSliceTask = null
            resetWriteData()
            clearWriteQueue()
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    fun receivePackageData(data: ByteArray, isThird:Boolean) {
        // Packets flagged isError are logged and then dropped without an ACK.
        val bp = BlePackage().parseBleObject(data,name) as BlePackage
        val packageData = bp.packageData
        val count = bp.count
        val num = bp.num
        val responseCode = bp.responseCode
        Log.e(TAG,
            "手表请求数据的第" + num + "/" + count + " 包，${bp.isError}：" + HexUtil.formatHexString(
                packageData,
                true
            )
        )

        if (bp.isError){
            return
        }

        // A packet with the same responseCode as the one being accumulated has its data appended
        // and its num, count and completion copied over. A different code discards any partial
        // message and starts over from this packet.
        if (bp.responseCode == beforeRevPackage.responseCode){
            beforeRevPackage.responseCode = bp.responseCode
            beforeRevPackage.num = bp.num
            beforeRevPackage.count = bp.count
            beforeRevPackage.isCompleted = bp.isCompleted
            beforeRevPackage.packageData += bp.packageData
        }else{
            beforeRevPackage = bp
        }


        if (beforeRevPackage.isCompleted) {
            // This shadows the single-packet data, so the handlers below receive the full
            // reassembled payload.
            val packageData = beforeRevPackage.packageData
            when (responseCode) {
                1 ->{
                    /**此处为手表上下发不同的CMD命令，这里有需要才处理，与联动联网不同**/
                    val response = BleResponseOuterClass.BleResponse.parseFrom(packageData)
                    LogUtils.d(TAG, name + "手表主动请求:" + response.requestCode)
                    when (response.requestCode) {
                        5 -> {
                            KMessageCenter.buildMessage()
                                .setTag(EventMessage.EVENT_BLE_DEAL_CALL)
                                .setData(response.msgInfo)
                                .post()
                        }
                        33 -> {
                            KMessageCenter.buildMessage()
                                .setTag(EventMessage.EVENT_CONTACTS)
                                .setData(response.contactsInfo)
                                .post()
                        }
                        21 -> {
                            LogUtils.d(TAG, name + "请求AI语音")
                            KMessageCenter.buildMessage()
                                .setTag(EventMessage.EVENT_AI_VOICE)
                                .setData(0)
                                .post()
                        }
                        15 -> {
                            LogUtils.d(TAG, name + "请求位置信息")
                            KMessageCenter.buildMessage()
                                .setTag(EventMessage.EVENT_BLE_LOCATION)
                                .setData(0)
                                .post()
                        }
                        14 -> {
                            App.getApplication().onBleFindPhone(response, this@Watch2000)
                        }
                        27 -> {
                            App.getApplication().stopShowPhoneAlert()
                        }
                        else -> {
                        }
                    }
                }
                // Codes 38 to 41 bind alipayConnector to this device before each use, so its
                // replies go out through this watch.
                38 -> {
                    val isNetworkAvailable = NetworkUtils.isNetworkAvailable(BleDeviceManager.context)
                    alipayConnector.device = this@Watch2000
                    alipayConnector.sendNetState(isNetworkAvailable)
                }
                39 -> {
                    alipayConnector.device = this@Watch2000
                    alipayConnector.handleAlipyHost(packageData);
                }
                40 -> {
                    alipayConnector.device = this@Watch2000
                    alipayConnector.handleAlipyConn(packageData);
                }
                41 -> {
                    alipayConnector.device = this@Watch2000
                    alipayConnector.handleBleAlipayRev(packageData);
                }
                42 -> {
                    alipayConnector.disconnect()
                }
                65 -> {
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_WATCH_REQUEST_SYNC)
                        .setData(toUnsignedInt(packageData[0]))
                        .post()
                }
                69 -> {
                    // A parse error is logged and no message is posted.
                    val req = MusicPlayBleReq()
                    req.parseBleObject(packageData, name)
                    if (!req.isError) {
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_BT_MUSIC_ACTION)
                            .setData(req)
                            .post()
                    } else {
                        LogUtils.e(TAG, "接收手表音乐控制指令错误")
                    }
                }
            }
            // Resets the accumulator so the next message starts empty.
            beforeRevPackage = BlePackage();
        } else {
            //未收完，回复ACK包
            val ackData = BleAckData()
            ackData.ackNum = num
            ackData.ackCount = count
            ackData.status = 0
            // respCmd falls back to 0 when responseCode is null.
            ackData.respCmd = responseCode ?: 0
            ackData.responseCode = responseCode
            startSendDataNoResp(ackData)
            Log.e(TAG,"手表主动发送回复ACK包")
        }
    }

    @Synchronized
    fun startSendData(data: IBleData, isAgin: Boolean, callback: IBleResponseCallBack) {
        // A slice task still in flight is failed with an empty message before it is replaced, so
        // each caller gets exactly one outcome.
        if (preSliceTask != null) {
            preSliceTask!!.callback?.onFail("")
        }
        val bleBytes = data.getBleBytes(name)

        Log.d(
            TAG,
            "startSendData: ${HexUtil.formatHexString(bleBytes, true)}"
        )
        val sliceMax = currentBleMtu
        // Slice count is the byte length divided by the payload size, rounded up. For example, an
        // MTU of 247 gives 244 payload bytes, and 500 bytes need ceil(500/244) = 3 slices.
        val sliceCount = ceil((bleBytes.size.toFloat() / sliceMax)).toInt();
        preSliceTask = BleSliceTask(data, name, sliceCount, callback);
        // The timeout timer is started only when isAgin is true.
        if (isAgin) {
            startOutTimer()
        }
        // Reset before sending so chunks from an earlier request cannot complete this one.
        responseCount = 0;
        sendSliceTask(preSliceTask!!)
    }

    @Synchronized
    fun startSendDataNoResp(data: IBleData) {
        val bleBytes = data.getBleBytes(name);
        Log.d(TAG, "startSendDataNoResp: ${HexUtil.formatHexString(bleBytes, true)}")
        val sliceMax = currentBleMtu
        val sliceCount = ceil((bleBytes.size.toFloat() / sliceMax)).toInt();
        // The task is built with no callback, so no reply is matched; the method is used for ACKs,
        // and it leaves preSliceTask and responseCount untouched.
        val task = BleSliceTask(data, name, sliceCount, null);

        val tempBytes = task.data.getBleBytes(name);
        Log.d(TAG, "startSendDataNoResp ${task}, ${HexUtil.formatHexString(tempBytes, true)}")
        val tempSize = tempBytes.size
        val count = ceil((tempSize.toFloat() / currentBleMtu)).toInt()
        Log.d(TAG, "startSendDataNoResp:size=$tempSize, count=$count")
        val isIdle = noRespWriteQueue.isEmpty()
        for (index in 0 until count) {
            // All slices but the last are full MTU payloads, and the last holds the remainder.
            // With a payload of 244 and 500 bytes, the slices are 244, 244 and 12 bytes.
            val sliceData =
                if (index == count - 1) ByteArray(tempSize - currentBleMtu * index) else ByteArray(
                    currentBleMtu
                );
            System.arraycopy(tempBytes, currentBleMtu * index, sliceData, 0, sliceData.size)
            // Each slice is queued as a SimpleBleData carrying the original type and requestCode.
            // The first is written here unless slices of an earlier send still wait, and each
            // later one on the write callback, as the GATT takes one write at a time.
            noRespWriteQueue.add(SimpleBleData(task.data.type, sliceData, task.data.requestCode))
        }
        if (isIdle) noRespWriteQueue.poll()?.let { writeData(it) }
    }

    /*
    * Splits outgoing BLE packets into MTU-sized slices and writes them one at a time to the GATT
    * characteristic for each channel, and builds protobuf requests (bind code, time sync, user
    * profile, key) for this watch model. sendSliceTask fills dataWriteQueue with the slices of one
    * task, and startNextWriteTask sends one slice per call through writeData. A coroutine timeout
    * timer resends the whole sliced task until retries run out, then reports failure to the task
    * callback. The queue, counters and current task are shared mutable state, so the methods that
    * touch them are synchronized.
    */
    /**
    * Write pipeline for one watch connection; the connection state, device name and MTU it reads are
    * inherited from BaseDeviceInfo.
    */
    private val repeatCounts =3


    /**
     * Runs at most repeatCounts rounds, each waiting the task timeout (3000 ms if none is set).
     * From waitCounts 0, rounds 1 and 2 resend the task and round 3 reports send_timeout. If the
     * state leaves READYSEND, the round fails the task and clears everything instead.
     */
    @Synchronized
    private fun startOutTimer( ) {
        // Cancels any earlier timer so that only one retry loop runs at a time.
        stopOutTimer()
        Log.d(TAG, "startOutTimer")
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        outTimerJob = scope.launch {
            // 超时后重发分片任务，达到重试次数则回调失败
            repeat(repeatCounts) {
                if (state != DeviceState.READYSEND) {
                    LogUtils.e(TAG, "断开连接")
                    if (preSliceTask?.callback != null) {
                        preSliceTask?.let {
                            it.callback?.onFail(
                                getString(
                                    R.string.send_timeout,
                                )
                            )
                        }
                    }
                    resetWriteData()
                    clearWriteQueue()
                    return@launch
                }
                waitCounts++
                val repeatNeed = preSliceTask?.data?.timeout ?: 3000L
                delay(repeatNeed)
                if (waitCounts >= repeatCounts) {
                    if (preSliceTask?.callback != null) {
                        preSliceTask?.let {
                            it.callback?.onFail(getString(R.string.send_timeout))
                        }
                        LogUtils.e(TAG, "发送超时,正常1")
                    } else {
                        LogUtils.e(TAG, "发送超时,无法回调1")
                    }

                    clearWriteQueue()
                    return@launch
                } else {
                    preSliceTask?.let {
                        sendSliceTask(it)
                        LogUtils.e(TAG, "【超时再次发送】：${preSliceTask}")
                    }
                }
            }


        }
    }

    @Synchronized
    private fun stopOutTimer(){
        Log.d(TAG, "stopOutTimer")
        outTimerJob.cancel()
    }


    /**
     * Splits the task bytes by currentBleMtu. For example, 50 bytes with an MTU of 20 gives
     * ceil(2.5)=3 slices of 20, 20 and 10 bytes, with sliceId 1 to 3 and sliceCounts 3. Empty data
     * gives zero slices, so nothing is sent.
     */
    @Synchronized
    private fun sendSliceTask(data: BleSliceTask){
        // Drops leftover slices so that a resend starts again from slice 1.
        dataWriteQueue.clear()
        val context = data.data.getBleBytes(name)
        val size = context.size
        val count = ceil(size.toFloat() / currentBleMtu).toInt()
        Log.d(TAG, "size=$size, count=$count")
        repeat(count) {
            val sliceBytes = when {
                // Only the last slice is shorter; it holds whatever remains after the full slices.
                it == count - 1 -> {
                    ByteArray(size - currentBleMtu * it)
                }
                else -> {
                    ByteArray(currentBleMtu)
                }
            }
            System.arraycopy(
                context,
                it * currentBleMtu,
                sliceBytes,
                0,
                sliceBytes.size
            )
            // Each slice keeps the channel type and the request and response codes of the original
            // data, so writeData routes every slice the same way.
            val bleData = SimpleBleData(data.data.type, sliceBytes, data.data.requestCode, data.data.responseCode)
            val writeData = BleWriteTask(bleData, name, data.callback)
            writeData.sliceCounts = count
            writeData.sliceId =it+1
            dataWriteQueue.add(writeData)
            Log.d(
                TAG,
                "BleWriteTask:" +
                        "sliceCounts=${writeData.sliceCounts}," +
                        "sliceId=${writeData.sliceId}," +
                        HexUtil.formatHexString(writeData.data.getBleBytes(name), true)
            )
        }
        responseCount=0
        responseByteArray = byteArrayOf()
        isWaitWriteCallBack=true
        startNextWriteTask()
    }

    /**
     * Sends one slice per call, so later slices go out only when this is called again. If the
     * device is not READYSEND, the task fails with disconnect_tip and the queue is emptied.
     */
    @Synchronized
    private fun startNextWriteTask() {
        if (state != DeviceState.READYSEND) {
            preSliceTask?.let {
                it.callback?.onFail(getString(R.string.disconnect_tip))
            }
            resetWriteData()
            clearWriteQueue()
            return
        }
        if (!dataWriteQueue.isEmpty()) {
            // The polled slice becomes preWriteTask, the slice now in flight.
            preWriteTask = dataWriteQueue.poll()
            Log.d(TAG, "startNextWriteTask:$preWriteTask")
            val data = preWriteTask!!.data
            writeData(data)
        }
    }

    /**
     * Routes the bytes to the characteristic that matches the data channel. An unknown type, or a
     * characteristic that is null, writes nothing and reports nothing.
     */
    @Synchronized
    fun writeData(senData: IBleData) {
        val senBytes: ByteArray = senData.getBleBytes(name)
        when (senData.type) {
            BleChannelType.UART -> {
                character?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }

            BleChannelType.WRITE -> {
                writeCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }
            BleChannelType.READ -> {
                readCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }

            BleChannelType.AT -> {
                atCharacter?.let {
                    onCharacteristicWrite(it, senBytes)
                }
            }
            else->{

            }

        }
    }

    /**
     * Sets the characteristic value and then asks the GATT to write it. Exceptions are logged and
     * dropped, and the return value of writeCharacteristic is not checked.
     */
    @Synchronized
    private fun onCharacteristicWrite(
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray
    ) {
        try {
            characteristic.value = data
            bluetoothGatt?.writeCharacteristic(characteristic)
        } catch (e: Exception) {
            Log.e(TAG, "onControlCharacteristicWrite: ${e.stackTraceToString()}")
        }
    }


    /**
     * Stops the timer first so that no retry fires after the queue is cleared, then reports
     * clear_data to the current task callback and drops that task.
     */
    @Synchronized
    fun clearWriteQueue() {
        stopOutTimer()
        preSliceTask?.let {
            it.callback?.onFail(getString(R.string.clear_data))
        }
        preSliceTask = null
        resetWriteData()
        Log.d(TAG, "clearWriteQueue")

    }

    /**
     * Resets the counters and the response buffer and empties the queue, but leaves preSliceTask
     * and preWriteTask set.
     */
    @Synchronized
    private fun resetWriteData() {
        Log.d(TAG, "resetWriteData :  $preSliceTask")
        responseByteArray = byteArrayOf()
        waitCounts = 0
        responseCount = 0
        dataWriteQueue.clear()
    }


    /**
     * Sends the random bind number in a request with requestCode 0.
     */
    suspend fun sendBoundCode(randomNum: Int) {
        val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
        bleResponse.requestCode = 0
        bleResponse.boundCode = randomNum
        val response = bleResponse.build()
        sendProtoBufData(response)
    }

    /**
     * Sends seconds since 2000 and the time zone from TimeData2000 without waiting for a reply.
     * The 500 ms delay spaces this write from the next one, and any failure is only logged.
     */
    suspend fun syncTimeNoCallback() {
        try {
            val timeData = TimeData2000(name)
            timeData.netTime = 0
            val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
            bleResponse.requestCode = 1
            val timeValue = BleResponseOuterClass.BleResponse.TimeValue.newBuilder()
            timeValue.timeSec = timeData.utcFrom2000.toInt()
            timeValue.timezone = timeData.timeZone.toInt()
            bleResponse.timeValue = timeValue.build()
            val response = bleResponse.build()
            sendProtoBufDataNoCallBack(response)
            delay(500)
        }catch (e: Exception) {
            Log.e(TAG, "时间同步失败:$e")
        }
    }


    /**
     * Packs the profile into a requestCode 3 request, stamped with the current epoch seconds.
     */
    suspend fun writeUserInfo(userInfo: UserInfo) {

        val calendar: Calendar = Calendar.getInstance()
        val time = calendar.timeInMillis / 1000
        val pb = BleResponseOuterClass.BleResponse.newBuilder()
        pb.requestCode = 3
        val info = BleResponseOuterClass.BleResponse.UserInfo.newBuilder()
        info.id = userInfo.userId.toLong()
        info.gender = userInfo.getUserGender2000()
        info.height = userInfo.userHeight ?: 0
        // The float weight is preferred and truncated; for example, 65.7 becomes 65 here, while
        // newWeight below keeps 65.7. If it is null, the int weight or 0 is used.
        info.weight = userInfo.userWeightFloat?.toInt() ?: userInfo.userWeight ?: 0

        info.stepLen = userInfo.stepWidth ?:0
        info.targetStep = userInfo.dailyTargetStep
        info.targetCal = userInfo.dailyTargetCost
        info.birthdayYear = userInfo.getBirthdayValue(userInfo.userBirthday, 1)
        info.birthdayMonth = userInfo.getBirthdayValue(userInfo.userBirthday, 2)
        info.birthdayDay = userInfo.getBirthdayValue(userInfo.userBirthday, 3)
        info.setTime = time.toInt()
        info.phoneType = 2
        // An empty cached IMEI falls back to reading the device id from DeviceTools.
        info.phoneID= if(GlobalObject.IMEI=="") {
            DeviceTools.getIMEIDeviceId(App.application)
        }else{
            GlobalObject.IMEI
        }
        info.newWeight=
            userInfo.userWeightFloat ?: 0.0f
        // Maps the language as zh to 1, en to 2 and ja to 3. Any other locale also maps to 1.
        when (Locale.getDefault().language) {
            "zh" -> {
                info.language =1
            }
            "en" -> {
                info.language =2
            }
            "ja" -> {
                info.language =3
            }
            else -> {
                info.language =1
            }
        }
        info.targetSportMin = userInfo.userTargetSportStrength
        pb.userInfo = info.build()
        val response = pb.build()
        sendProtoBufData(response)
    }
    /**
     * Sends the given key string in a requestCode 10 request.
     */
    suspend fun sendGoMoreKey(gomoerkey:String) {
        val bleResponse = BleResponseOuterClass.BleResponse.newBuilder()
        bleResponse.requestCode = 10
        bleResponse.gomoreKey = gomoerkey
        val response = bleResponse.build()
        sendProtoBufData(response)
    }

    /*
    * Sends commands to a watch by building BleResponse protobuf messages and passing them to the
    * inherited sendProtoBufData. Each message carries an integer requestCode and, when needed, a
    * nested payload such as location, sleep time, device info or connection parameters. Weather and
    * temperature go through sendPackageData instead, with a new BleStatus2000 and the current package
    * count. The speed overrides first run the base behaviour and then choose by deviceType: TA2000
    * requests an Android GATT connection priority, and every other type sends a requestCode 13
    * message to the watch.
    */

    /**
     * Synchronize latitude/longitude/altitude to the watch.
     */
    suspend fun syncLocationInfo(locationInfo: LocationInfo2000) {
        // The run block must end with this so that build() is called on the builder and not on the
        // Unit of the last assignment; every sender below repeats this pattern.
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 16
            val location = BleResponseOuterClass.BleResponse.LocationInfo.newBuilder().apply {
                latitude = locationInfo.latitude
                longitude = locationInfo.longitude
                altitude = locationInfo.altitude
            }.build()
            // The three coordinates are copied unchanged, with no unit conversion or range check.
            locInfo = location
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    //成功绑定
    suspend fun sendBoundSucceed() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            // Only the requestCode is set; the message has no payload.
            requestCode = 17
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize sleep schedule settings.
     */
    suspend fun syncSleepSetting(sleepTime: SleepSettingData) {
        // Shares requestCode 18 with syncSleepSetting700 but sets only start and end, so both mode
        // fields stay at the builder's defaults.
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 18
            val sleep = BleResponseOuterClass.BleResponse.SleepTime.newBuilder().apply {
                startTime = sleepTime.startTime
                endTime = sleepTime.endTime
            }.build()
            this.sleepTime = sleep
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize sleep schedule settings (700).
     */
    suspend fun syncSleepSetting700(sleepTime: SleepSettingData700) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 18
            val sleep = BleResponseOuterClass.BleResponse.SleepTime.newBuilder().apply {
                startTime = sleepTime.startTime
                endTime = sleepTime.endTime
                // These two mode fields are what set this variant apart from syncSleepSetting.
                timeSleepMode = sleepTime.timeSleepMode
                autoSleepMode = sleepTime.autoSleepMode
            }.build()
            this.sleepTime = sleep
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send device model.
     */
    suspend fun sendModel(newModel: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 26
            // Only model is set on the DeviceInfo; sendSN, syncActiveTime and sendEmcVersion each
            // fill a single different field of the same message type.
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                model = newModel
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send SN.
     */
    suspend fun sendSN(newSN: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 24
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                sn = newSN
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Synchronize activation time.
     */
    suspend fun syncActiveTime(time: String) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 25
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                activeTime = time
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Request the system BLE connection priority (2000).
     */
    @SuppressLint("MissingPermission")
    suspend fun setSystemBleConn(fast: Boolean = true) {
        // On Android 12 and above, a missing scan or connect permission logs and returns before
        // any GATT call or delay, so the caller gets no error. Below that level there is no
        // runtime check.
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

        Log.e(
            TAG,
            "2000修改蓝牙连接间隔:${this.name}-${fast} (true:快，false:慢)"
        )
        // fast=true maps to CONNECTION_PRIORITY_HIGH and false maps to
        // CONNECTION_PRIORITY_LOW_POWER.
        bluetoothGatt?.requestConnectionPriority(if (fast) BluetoothGatt.CONNECTION_PRIORITY_HIGH else BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER)
        // The caller is suspended for 1000 ms on every call that passes the permission check, even
        // when bluetoothGatt is null.
        delay(1000)
    }

    /**
     * Set Bluetooth connection interval (700).
     */
    suspend fun setSystemBleConn700(type: Int = 0, delayTime: Long = 100) {
        // Any exception from building, sending or delaying is logged and swallowed, so
        // setBleSpeedSlow and setBleSpeedFast never see a failure here.
        try {
            LogUtils.d(
                TAG,
                "700修改蓝牙连接间隔:${this.name}-${type} (0:高,1:中,2:低,3:更低)"
            )
            val response = BleResponseOuterClass.BleResponse.newBuilder().run {
                requestCode = 13
                bleConnParam = BleResponseOuterClass.BleResponse.BleConnParam.newBuilder().apply {
                    // type is passed unchecked into speed; the log above lists 0 to 3.
                    speed = type //0:高,1:中,2:低,3:更低
                }.build()
                this
            }.build()
            // 使用sendProtoBufDataNoCallBack而不是sendProtoBufData
            sendProtoBufDataNoCallBack(response)
            // Only BLE_SPEED_LOWER waits the caller's delayTime, which defaults to 100 ms. Every
            // other type waits a fixed 500 ms, so setBleSpeedFast suspends for 500 ms on
            // non-TA2000 devices.
            if (type == BleConstant.BLE_SPEED_LOWER) {
                delay(delayTime)
            } else {
            delay(500)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "700修改蓝牙连接间隔失败:${e}")
        }
    }

    /**
     * Set slow Bluetooth speed.
     */
    override suspend fun setBleSpeedSlow() {
        // The base implementation runs before the model-specific switch.
        super.setBleSpeedSlow()
        // Only TA2000 uses the system GATT priority; any other deviceType sends BLE_SPEED_LOWER as
        // a protobuf command.
        when (deviceType) {
            DeviceType.TA2000 -> setSystemBleConn(false)
            else -> setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
        }
    }

    /**
     * Set fast Bluetooth speed.
     */
    override suspend fun setBleSpeedFast() {
        super.setBleSpeedFast()
        // Mirrors setBleSpeedSlow, with fast=true for TA2000 and BLE_SPEED_FAST for the rest.
        when (deviceType) {
            DeviceType.TA2000 -> setSystemBleConn(true)
            else -> setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
        }
    }

    /**
     * Delete GNSS data.
     */
    suspend fun sendGnssDelete() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 42
            this
        }.build().let {
            // This is the only sender here that passes a second argument, 5000; all the others use
            // the default.
            sendProtoBufData(it, 5000)
        }
    }

    /**
     * Get MPE status value.
     */
    suspend fun sendMPEStatus() {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            // Only the requestCode is set; no payload is attached.
            requestCode = 44
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send eMMC value.
     */
    suspend fun sendEmcVersion(emmcValue: Int) {
        BleResponseOuterClass.BleResponse.newBuilder().run {
            requestCode = 45
            deviceInfo = BleResponseOuterClass.BleResponse.DeviceInfo.newBuilder().apply {
                // The Int is sent as given in the emmcVersion field.
                emmcVersion = emmcValue
            }.build()
            this
        }.build().let {
            sendProtoBufData(it)
        }
    }

    /**
     * Send weather info.
     */
    suspend fun syncWeather(w: Weather) {
        // The Weather object goes through the package path with code 11, a fresh BleStatus2000 and
        // the package count read at call time.
        sendPackageData(
            BleStatus2000(),
            11,
            w,
            getSendPackageCount()
        )
    }

    /**
     * Send temp info.
     */
    suspend fun syncTemp(tempBytes: ByteArray) {
        // Same package path as syncWeather, but with code 12 and the raw byte array sent as given.
        sendPackageData(
            BleStatus2000(),
            12,
            tempBytes,
            getSendPackageCount()
        )
    }

    /*
    * Queries a watch over BLE through the inherited sendProtoBufData, one request code per method,
    * and returns a single field of the BleResponse that comes back. Every getter suspends and yields
    * null when no response arrives. Only getDeviceInfo keeps state: it writes model, battery and
    * versions into the inherited device fields, passes the ephemeris times to GnssUtils and posts the
    * version as a message. getDeviceInfo and getHealthInfo turn exceptions into null, while the other
    * getters let them reach the caller.
    */
    /**
    * 2000mi相关操作
    */



    suspend fun getDeviceInfo(): BleResponseOuterClass.BleResponse.DeviceInfo? {
        try {
            val bleResponse = sendProtoBufData(6)
            Log.d(TAG, "bleResponse = $bleResponse")
            if (bleResponse != null && bleResponse.hasDeviceInfo()) {
                deviceInfo2000 = bleResponse.deviceInfo
                model = bleResponse.deviceInfo.model
                battery = bleResponse.deviceInfo.battery
                // This must follow setDeviceInfo2000, because the !! throws if deviceInfo2000 is
                // still null, and that exception ends up in the catch below.
                watchVersion = (DeviceVersionUtils.getVersionString4(deviceInfo2000!!.appVersion))

                // The firmware version copies the watch version, so it has to come after the line
                // above.
                firmwareVersion = getWatchVersion()
                GnssUtils.calTimeDiff(
                    this,
                    bleResponse.deviceInfo.ephemerisTimeBD,
                    bleResponse.deviceInfo.ephemerisTimeGPS
                )
                // The message is posted only after all the fields above are set, so it carries the
                // version just stored.
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_VERSION)
                    .setData(getWatchVersion()).postSticky()

            }
            // Any response yields its deviceInfo here, even one without device info that skipped
            // the updates above.
            return bleResponse?.deviceInfo
        } catch (e: Exception) {
            Log.e(TAG, "请求设备信息失败:$e")
        }
        return null
    }




    suspend fun getHealthInfo(): BleResponseOuterClass.BleResponse.HealthBodyInfo? {
        try {
            val bleResponse = sendProtoBufData(7)
            Log.e(TAG, "bleResponse = $bleResponse")
            return bleResponse?.healthBodyInfo
        } catch (e: Exception) {
            Log.e(TAG, "请求健康信息失败:$e")
        }
        return null
    }

    /**
     * Unlike the two getters above, this has no try/catch, so a failing send throws to the caller.
     */
    suspend fun getUserInfo(): BleResponseOuterClass.BleResponse.UserInfo? {
        val bleResponse = sendProtoBufData(8)
        Log.e(TAG, "bleResponse = $bleResponse")
        return bleResponse?.userInfo
    }


    /**
     * currentPage is a non-null protobuf Int, so null here means only that no response arrived.
     */
    suspend fun getCurrentPage(): Int? {
        val bleResponse = sendProtoBufData(28)
        return bleResponse?.currentPage
    }


    suspend fun getWaterSetInfo(): BleResponseOuterClass.BleResponse.DrinkWaterSet? {
        val bleResponse = sendProtoBufData(30)
        return bleResponse?.drinkWaterSet
    }


    suspend fun getWaterCountInfo(): BleResponseOuterClass.BleResponse.DrinkWaterCount? {
        val bleResponse = sendProtoBufData(34)
        return bleResponse?.drinkWaterCount
    }


    suspend fun getWeightInfo(): BleResponseOuterClass.BleResponse.WeightInfo? {
        val bleResponse = sendProtoBufData(41)
        return bleResponse?.weightInfo
    }


    suspend fun getMPEInfo(): Boolean? {
        val bleResponse = sendProtoBufData(43)
        Log.e(TAG, "bleResponse = $bleResponse")
        return bleResponse?.isExistMPE
    }


    suspend fun getSleepTime700(): BleResponseOuterClass.BleResponse.SleepTime? {
        val bleResponse = sendProtoBufData(31)
        return bleResponse?.sleepTime
    }


    suspend fun getCheckStatus(): Int? {
        val bleResponse = sendProtoBufData(37)
        return bleResponse?.selfCheckStatus
    }

    suspend fun getAiAssistantStatus(): Boolean? {
        val bleResponse = sendProtoBufData(38)
        return bleResponse?.isAIAVSwitch
    }

    /*
    * Sends commands from the phone to the watch: finding the watch, status, drinking-water settings
    * and counts, weight, self-check and the AI switch. Each public method returns at once and does
    * its sending in a coroutine on the IO dispatcher. Some requests go out as a bare request code,
    * others as a BleResponse built from protobuf builders, using the inherited send helpers.
    * Exceptions inside the try blocks are logged under TAG rather than passed to the caller.
    */
    //寻回手表
    fun findWatch(){
        // Each call makes its own new scope, so two calls made one after another run in separate
        // coroutines, and this code does not set the order in which they are sent.
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                // Only the request code is passed here; no message fields are set in this class.
                sendProtoBufData(14)
            }catch (e:Exception){
                Log.e(TAG,"寻找手表异常="+e)
            }
        }
    }

    //手机寻找手表
    fun foundWatchOrPhone(){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                sendProtoBufData(27)
            }catch (e:Exception){
                Log.e(TAG,"成功寻找手表异常="+e)
            }
        }
    }

    fun sendStatus(state: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            // There is no try block around this call, so any exception handling is left to
            // sendStatusTask.
            sendStatusBody(state)
        }
    }

    //发送喝水助手设置
    fun sendWaterInfo(goalSetting:Int,cupSettingSize:Int,isRemindSetting:Boolean,
    startHourSetting:Int,startMinSetting:Int,stopHourSetting:Int,stopMinSetting:Int,
    remindFreqSetting:Int,setTimeSetting:Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                // The request code and the DrinkWaterSet payload go out together in one
                // BleResponse; all nine arguments are copied in as given, with no range checks.
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=29
                val data = BleResponseOuterClass.BleResponse.DrinkWaterSet.newBuilder()
                data.goal=goalSetting
                data.cupSize=cupSettingSize
                data.isRemind=isRemindSetting
                data.startHour=startHourSetting
                data.startMin=startMinSetting
                data.stopHour=stopHourSetting
                data.stopMin=stopMinSetting
                data.remindFreq=remindFreqSetting
                data.setTime=setTimeSetting
                bleResponse.drinkWaterSet=data.build()
                // This send uses sendProtoBufData, while the water-count and weight sends use
                // sendProtoBufDataNoCallBack.
                sendProtoBufData(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水助手设置异常="+e)
            }
        }
    }

    //发送喝水量
    fun sendWaterDrink(drinkValue: Int, setTimeSetting: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=35
                val data = BleResponseOuterClass.BleResponse.DrinkWaterCount.newBuilder()
                data.waterCount=drinkValue
                // setTimeSetting is stored as updateTime without any change.
                data.updateTime=setTimeSetting
                bleResponse.drinkWaterCount=data.build()
                sendProtoBufDataNoCallBack(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水量异常="+e)
            }
        }
    }

    //发送体重
    fun sendWeightInfo(weightValue: Float, setTimeSetting: Int){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=40
                val data = BleResponseOuterClass.BleResponse.WeightInfo.newBuilder()
                data.weight=weightValue
                data.updateTime=setTimeSetting
                bleResponse.weightInfo=data.build()
                sendProtoBufDataNoCallBack(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"发送喝水量异常="+e)
            }
        }
    }

    //发送自检
    fun sendCheck(){
        CoroutineScope(Dispatchers.IO).launch(){
            try {
                val bleResponse= BleResponseOuterClass.BleResponse.newBuilder()
                bleResponse.requestCode=36
                // The self-check request is just a code plus selfCheckStatus set to 1, with no
                // sub-message.
                bleResponse.selfCheckStatus=1
                sendProtoBufData(bleResponse.build())
            }catch (e:Exception){
                Log.e(TAG,"开始自测异常="+e)
            }
        }
    }

    //发送AI开关
    fun sendAiAssistantSwitch(isSwitch:Boolean){
        CoroutineScope(Dispatchers.IO).launch(){
            // As with sendStatus, no exception is caught here.
            sendAiAssistantSwitchBody(isSwitch)
        }
    }
}
