/*
 * Handles Bluetooth LE for the watch app: runtime permissions, the system prompts that turn
 * Bluetooth and location on, scanning, and reconnecting bound devices. The singleton holds the
 * adapter, the scanner, one reconnect Timer and a main-looper Handler that ends scans. init
 * fetches the adapter and starts the periodic timer. Each timer tick reconnects bound devices that
 * have a known BluetoothDevice and, on some ticks, starts an address-filtered scan. Every scan
 * reports to the shared scanCallback, which reconnects bound matches or hands other valid devices
 * to deviceListen. Bluetooth on and off events, received through KMessageCenter, restart or stop
 * the timer.
 */
package com.velretra.beidou.watch.ble

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.velretra.base.getString
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import permissions.dispatcher.PermissionUtils

/**
 * Lint's missing-permission check is off for the whole object; several methods repeat a runtime
 * BLUETOOTH_SCAN/BLUETOOTH_CONNECT check on Android 12 and later instead.
 */
@SuppressLint("MissingPermission")
object BleDeviceManager {
    private const val TAG = "BleDeviceManager"

    /**
     * Request codes passed to startActivityForResult or requestPermissions below; the calling
     * activity gets them back in its result callbacks and uses them to tell which prompt answered.
     */
    const val ENABLE_BLE_REQUEST_CODE = 1103

    const val OPEN_GPS_REQUEST_CODE = 1100

    const val OPEN_SETTINGS_REQUEST_CODE = 1101

    const val REQUEST_BLE_ALLOW = 1102

    //最大扫描时间
    const val MAX_SCAN_TIMEOUT_MILLIS = 15000

    // 蓝牙写入数据时的分包长度
    var BLE_SEND_DATA_LEN_MAX = 20

    const val DEFAULT_WRITE_DATA_SPLIT_COUNT = 244

    const val BT_SOCKET_DATE_LENGTH = 970

    const val UART_CHAR_PACKAGE_SIZE = 256


    /**
     * 搜索周期
     */
    var autoConnectTime = 360000L
    /**
     * 连接时间
     */
    var connectTime = 30000L

    /**
     * The generated setter is renamed because the explicit setDeviceListen below has the same JVM
     * signature and would clash with it.
     */
    @set:JvmName("deviceListenValue")
    var deviceListen: BleDeviceListen? = null
    fun setDeviceListen(listen: BleDeviceListen?) { deviceListen = listen }

    /**
     * Written by init and read from IO coroutines and the Timer thread, so writes must be visible
     * across threads.
     */
    @Volatile
    var bleAdapter: BluetoothAdapter? = null

    /**
     * Stays null until init finds an adapter; onBleEnableOn treats null as a sign that init must
     * run again.
     */
    var bleScan: BluetoothLeScanner? = null

    /**
     * At most one timer is kept, because startReconnectTimer cancels the previous one before it
     * creates a new one.
     */
    private var reconnectTimer: Timer? = null

    /**
     * Posts and removes scanStopRunnable: startBleScanWithBackoff schedules it, and
     * stopReconnectTimer cancels it.
     */
    private val scanStopHandler = Handler(Looper.getMainLooper())

    private val scanStopRunnable = Runnable { stopBleScan() }

    /**
     * The getter is renamed to avoid a clash with the explicit getContext(); the initial value
     * comes from App.application, and init replaces it.
     */
    @get:JvmName("contextValue")
    var context: Application = App.application as Application
    fun getContext(): Application = context
    /**
     * Counts timer ticks since the last stopReconnectTimer; its parity decides whether a tick may
     * start a scan.
     */
    private var retryCount = 0

    /**
     * checkValid accepts a scanned device only when its advertised name starts with one of these
     * prefixes.
     */
    val validDeviceType = mutableListOf("TA900",
        "TA806",
        "TH902",
        "TA600",
        "TA2000",
        "TA610",
        "TA700",
        "TA3000",
        "TA3700"
    )

    private var autoScanAfterOpenBle = false

    /**
     * The order matters: subscribe to events, then get the adapter, then the scanner, then start
     * the timer. With isDelay the first tick comes after autoConnectTime (360000 ms). With no
     * adapter it returns early, leaving bleScan null and no timer.
     */
    fun init(context: Application) {
        KMessageCenter.getDefault().register(this)
        this.context = context
        try {
            bleAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bleAdapter == null) {
                Log.d(TAG, "Current Device can't find Bluetooth binder.")
                return
            }
            bleScan = bleAdapter!!.bluetoothLeScanner
            startReconnectTimer(isDelay = true)
        } catch (e: Exception) {
            Log.e(TAG, "初始化蓝牙异常:$e")
        }
    }



    /**
     * Only button value 1 opens this app's system settings page; the activity gets the outcome
     * back with OPEN_SETTINGS_REQUEST_CODE.
     */
    fun showAppSetting(activity: Activity, message: String) {
        KDialogHelper.showConfirmDialog(
            activity,
            null,
            message,
            null,
            getString(R.string.go_to_settings),
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button == 1) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null))
                        activity.startActivityForResult(intent, OPEN_SETTINGS_REQUEST_CODE)
                    }
                }
            })
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it returns
     * false and may show a dialog or start a request, whose answer arrives later in the activity.
     * Android 12+ needs scan and connect permissions; older versions need location. The preference
     * flag defaults to true.
     */
    fun checkBlePermission(activity: Activity, isShowDialog: Boolean = true): Boolean {
        val spKey = "isFirstRequestPermission"
        val permissions: Array<String>
        val permissionDeniedMessage: String
        val permissionRequestMessage: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            permissionDeniedMessage = getString(R.string.scan_permission_denied)
            permissionRequestMessage = getString(R.string.scan_permisiion_request_tip)
        } else {
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            permissionDeniedMessage = getString(R.string.location_permission_permanently_denied)
            permissionRequestMessage = getString(R.string.location_permisiion_request_tip)
        }

        // Granted: the flag is set back to true, so a later revocation goes through the
        // explanation path again.
        if (PermissionUtils.hasSelfPermissions(context, *permissions)) {
            SharedPreferenceUtils.putBoolean(context, spKey, true)
            // 权限已满足，继续执行后续操作
            // Permissions are granted, proceed with subsequent operations
            return true
        } else {
            // Determine if it's the first time requesting permission
            val isFirstRequest =
                SharedPreferenceUtils.getBoolean(context, spKey, true)

            // 判断是否需要显示权限解释
            // Check if we should show permission rationale
            if (isFirstRequest && !PermissionUtils.shouldShowRequestPermissionRationale(activity,
                    *permissions)
            ) {
                // Trace: never asked, so flag true and no rationale, so the explanation dialog
                // shows. Confirming sets the flag to false and asks, so every later denied call
                // takes the settings branch. A true flag with rationale=true also goes to
                // settings.
                if (isShowDialog)
                    //首次申请权限，先进行解释，之后再请求权限
                    KDialogHelper.showConfirmDialog(
                        activity,
                        getString(R.string.permission_reminder),
                        permissionRequestMessage,
                        null,
                        null,
                        object : OnDialogButtonClickListener {
                            override fun onClick(dialog: Dialog, button: Int, data: String) {
                                if (button == 1) {
                                    SharedPreferenceUtils.putBoolean(context,
                                        spKey,
                                        false)
                                    // The outcome arrives in the activity's
                                    // onRequestPermissionsResult with REQUEST_BLE_ALLOW; this
                                    // method has already returned false by then.
                                    ActivityCompat.requestPermissions(activity,
                                        permissions,
                                        REQUEST_BLE_ALLOW)
                                }
                            }

                        })
            } else {
                //已经申请过权限，但被拒绝，引导用户打开应用设置页面自行打开权限
                if (isShowDialog)
                    showAppSetting(activity, permissionDeniedMessage)
            }
        }
        // Also reached after a dialog was shown, so callers must check again once the user has
        // answered.
        return false
    }


    /**
     * Does nothing if init found no adapter or Bluetooth is already on; the prompt is launched on
     * the main dispatcher.
     */
    fun enableBluetooth(activity: Activity) {
        if (bleAdapter == null) {
            Log.d(TAG, "Bluetooth adapter not initialized")
            return
        }
        if (!bleAdapter!!.isEnabled) {
            CoroutineScope(Dispatchers.Main).launch {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // On Android 12 and later, without BLUETOOTH_CONNECT the enable request is dropped
                // silently, and the caller gets no result for ENABLE_BLE_REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return@launch
                }
                // The user's answer returns to the activity with ENABLE_BLE_REQUEST_CODE.
                activity.startActivityForResult(enableBtIntent, ENABLE_BLE_REQUEST_CODE)
                Log.d(TAG, "Request to enable Bluetooth")

            }
        } else {
            Log.d(TAG, "Bluetooth already enabled")
        }
    }

    /**
     * Locks the object's monitor, shared with stopReconnectTimer, startBleScan and stopBleScan. If
     * a permission is missing on Android 12+, it returns before stopReconnectTimer, so any timer
     * already running keeps going. scanMode 0 is ScanSettings.SCAN_MODE_LOW_POWER.
     */
    @Synchronized
    fun startReconnectTimer(scanMode: Int = 0, isDelay: Boolean = false) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )

            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d(TAG, "Bluetooth permission not granted")
                    return  // 如果任何一个权限未被授予，则返回
                }
            }
        }

        // Stopping first keeps a single timer, clears any pending scan stop and resets retryCount
        // to 0.
        stopReconnectTimer()

        reconnectTimer = Timer()

        //Bluetooth已经配对的设备
        var isRest = false
        // Only logged; the bonded count does not affect scheduling.
        val bondedDevice = BluetoothAdapter.getDefaultAdapter().bondedDevices
        Log.d(TAG, "Bonded bluetoothDevice:${bondedDevice.size} ")
        // The task runs on the Timer's own thread every autoConnectTime ms, first at 0 ms or after
        // one period. isRest lives in this call and flips only on ticks where some device is not
        // ready.
        reconnectTimer?.schedule(object : TimerTask() {
            override fun run() {
                // isConnected stays true only when the list is empty or every device is READYSEND.
                // Each DISCONNECTED device that has a BluetoothDevice gets connectDevice on every
                // tick, whether or not a scan runs.
                var isConnected = true
                // Ticks while App.bleMode is true, during a foreground reconnect, skip all of this
                // but still count.
                if (!App.bleMode) {
                    if (BoundDeviceManager.boundDeviceList.size == 0) {
                        isConnected = true
                    } else {
                        for (device in BoundDeviceManager.boundDeviceList) {
                            if (device.state != DeviceState.READYSEND) {
                                isConnected = false
                            }
                            if (device.device != null && device.state == DeviceState.DISCONNECTED) {
                                device.connectDevice()
                                Log.d(TAG, "${device.name}自动重新连接中...")
                            }
                        }
                    }

                    if (isConnected) {
                        stopBleScan()
                    } else {
                        // Scans need both isRest false here and an even retryCount in
                        // startBleScanWithBackoff. If every tick is disconnected: tick 1 (count 0)
                        // scans, tick 2 skips, tick 3 (count 2) scans.
                        if (!isRest) {
                            startBleScanWithBackoff(scanMode)
                        }
                        isRest = !isRest
                    }
                }
                // Incremented on every tick, including bleMode ticks and fully connected ticks, so
                // the parity can drift away from the isRest toggle.
                retryCount++ // 每次调用任务时递增重试次数
            }
        }, if (isDelay) autoConnectTime else 0, autoConnectTime)
    }

    /**
     * Odd counts skip the scan; the pending stop is re-posted, so only the latest scan's 30 s
     * window counts.
     */
    private fun startBleScanWithBackoff(scanMode: Int) {
        // A scan that does start is stopped on the main looper after connectTime (30000 ms). A
        // stopReconnectTimer in between stops it at once and cancels the pending stop, and a later
        // startBleScan without one is cut short by this pending stop.
        if (retryCount % 2 == 0) {
            startBleScan(scanMode = scanMode)
            // 自动停止
            scanStopHandler.removeCallbacks(scanStopRunnable)
            scanStopHandler.postDelayed(scanStopRunnable, connectTime)
        }
    }

    /**
     * Order: remove the pending stop, stop the current scan, then cancel the timer. Timer.cancel
     * does not interrupt a task that is already running.
     */
    @Synchronized
    fun stopReconnectTimer() {
        scanStopHandler.removeCallbacks(scanStopRunnable)
        stopBleScan()
        reconnectTimer?.cancel()
        reconnectTimer = null
        retryCount = 0 // 重置重试计数器
    }

    /**
     * Suspends for up to about 35 s while trying to reach one device. It sets App.bleMode so timer
     * ticks stay idle. Every exit clears bleMode and calls startReconnectTimer, which stops the
     * low-latency scan and starts ticking with no delay.
     */
    suspend fun startReconnectTimerForeground(device: BaseDeviceInfo) {
        App.bleMode = true
        stopReconnectTimer()

        if (device.state == DeviceState.READYSEND) {
            stopBleScan()
            App.bleMode = false
            startReconnectTimer()
            return
        }
        // No automatic stop is posted for this scan; it ends through the stopReconnectTimer inside
        // startReconnectTimer on exit.
        startBleScan(ScanSettings.SCAN_MODE_LOW_LATENCY)
        var i = 0
        // run is inline, so the returns inside the loop leave startReconnectTimerForeground
        // itself, not just the lambda.
        run {
            // 70 polls × 500 ms gives at most 35 s.
            while (i < 20 * 3 + 10) {
                i++
                delay(500)
                if (device.state == DeviceState.READYSEND) {
                    App.bleMode = false
                    startReconnectTimer()
                    return
                }
                if (device.state == DeviceState.DISCONNECTED) {
                    // About 10 s in and still DISCONNECTED: a toast is shown on the main
                    // dispatcher, because Toast needs a Looper thread.
                    if (i == 20) {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, context.getString(R.string.foreground_tip), Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                    // About 20 s in and still DISCONNECTED: the attempt is given up. A state in
                    // between, such as one still connecting, skips this and keeps polling to 70.
                    if (i == 40) {
                        stopBleScan()
                        App.bleMode = false
                        startReconnectTimer()
                        // Subscribers to EVENT_SYNC_ALL_DATA_FINISH receive false as data.
                        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH).setData(false).post()
                        return
                    }
                }
            }
        }

        // Reached only after all 70 polls pass without READYSEND and without a DISCONNECTED state
        // at poll 40.
        App.bleMode = false
        startReconnectTimer()
    }

    /**
     * 验证是否是有效MAC
     */
    fun isValidBluetoothMac(macAddress: String?): Boolean {
        // Requires six colon-separated hex pairs: "AA:bb:01:23:45:67" passes, while dashes or a
        // missing pair fail.
        if (macAddress.isNullOrEmpty()) {
            return false  // 空字符串或null不是有效的MAC地址
        }
        val macRegex = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$".toRegex()  // 正则表达式用于MAC地址校验
        return macAddress.matches(macRegex)
    }

    /**
     * 开始扫描 蓝牙
     */
    @Synchronized
    fun startBleScan(scanMode: Int, needScanMac: String = "") {
        // Addresses are upper-cased because ScanFilter checks them with
        // BluetoothAdapter.checkBluetoothAddress, which accepts only upper-case hex.
        val macList = ArrayList<String>()
        val scanList = ArrayList<ScanFilter>()
        for (deviceInfo in BoundDeviceManager.boundDeviceList) {
            val sbMac = deviceInfo.address.uppercase()
            macList.add(sbMac)
        }
        // An empty needScanMac adds nothing; otherwise one more address is filtered alongside the
        // bound ones.
        if (needScanMac.isNotEmpty()){
            val sbMac = needScanMac.uppercase()
            macList.add(sbMac)
        }
        //如果是已绑定设备模式，则过滤
        if (!GlobalObject.isAllBleScan) {
            // An empty filter list reports every device. That happens when isAllBleScan is true,
            // and also when no device is bound and needScanMac is empty.
            for (mac in macList) {
                val addFilter = ScanFilter.Builder().setDeviceAddress(mac).build()
                scanList.add(addFilter)
            }
        }


        // The scan starts later on an IO coroutine, so the lock covers only building the filters,
        // and the method returns before scanning begins.
        CoroutineScope(Dispatchers.IO).launch {
            Log.d(TAG, "开始搜索 !!")
            val setting = ScanSettings.Builder()
                .setScanMode(scanMode)
                .setReportDelay(0L)
                .build()
            // With no adapter, Bluetooth off or a missing permission, no scan starts and nothing
            // reports it.
            if (bleAdapter != null && bleAdapter!!.isEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )

                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            Log.d(TAG, "Bluetooth permission not granted")
                            return@launch // 如果任何一个权限未被授予，则返回
                        }
                    }
                }
                // Every scan uses the same scanCallback instance, which stopBleScan must pass to
                // stopScan to end it.
                bleScan?.startScan(scanList, setting, scanCallback)
            }
        }
    }

    // 搜索结果callback
    val scanCallback: ScanCallback = object : ScanCallback() {

        // These @Synchronized methods lock the callback object, not BleDeviceManager. Storing the
        // scanned BluetoothDevice lets later timer ticks call connectDevice for this entry, since
        // they skip entries whose device is null.
        @Synchronized
        fun autoConnectAfterScan(device: BluetoothDevice) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )

                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Bluetooth permission not granted")
                        return  // 如果任何一个权限未被授予，则返回
                    }
                }
            }
            for (deviceInfo in BoundDeviceManager.boundDeviceList)
                if (TextUtils.equals(device.name, deviceInfo.name) && TextUtils.equals(device.address,
                        deviceInfo.address)
                ) {
                    //蓝牙连接
                    deviceInfo.device = device
                    Log.d(TAG, "${deviceInfo.name}搜索后重新连接中...")
                    deviceInfo.connectDevice()
                }
        }

        // A null device or null name fails. "TA700" followed by anything passes; a name starting
        // with "TB" fails.
        @Synchronized
        fun checkValid(device: BluetoothDevice?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )

                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Bluetooth permission not granted")
                        return false // 如果任何一个权限未被授予，则返回
                    }
                }
            }
            //验证设备类型
            validDeviceType.forEach {
                if (device?.name?.startsWith(it) == true)
                    return true
            }
            return false
        }

        // Uses the same name-and-address match as autoConnectAfterScan, but only reports whether a
        // bound entry matches.
        @Synchronized
        fun checkAutoConnectAfterScan(device: BluetoothDevice): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )

                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Bluetooth permission not granted")
                        return false // 如果任何一个权限未被授予，则返回
                    }
                }
            }
            for (deviceInfo in BoundDeviceManager.boundDeviceList)
                if (TextUtils.equals(device.name, deviceInfo.name) && TextUtils.equals(device.address,
                        deviceInfo.address)
                ) {
                    return true
                }
            return false
        }

        // The launch uses its own scope, so runBlocking does not wait for it and the callback
        // thread is not held up. Checks run in order: RSSI below -100 is dropped (-100 passes),
        // then the name prefix, then the bound-device match. With a null deviceListen, unbound
        // devices are ignored.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            runBlocking {
                CoroutineScope(Dispatchers.IO).launch {
                    //信号弱不连接
                    if (result.rssi < -100) return@launch
                    //非 validDeviceType 设备类型
                    if (!checkValid(result.device)) return@launch
                    //已绑定扫描到后马上连接
                    if (checkAutoConnectAfterScan(result.device)) {
                        autoConnectAfterScan(result.device)
                    } else {
                        //其它设备，扫描后UI回调
                        deviceListen?.onBleDeviceListener(result)
                    }
                }
            }
        }
    }

    /**
     * 停止扫描 蓝牙
     */
    @Synchronized
    fun stopBleScan() {
        // Does nothing when uninitialized or Bluetooth is off; exceptions from stopScan are
        // swallowed.
        if (bleAdapter != null && bleAdapter!!.isEnabled) {
            try {
                Log.d(TAG, "停止搜索 !!")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )

                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            Log.d(TAG, "Bluetooth permission not granted")
                            return  // 如果任何一个权限未被授予，则返回
                        }
                    }
                }
                bleScan?.stopScan(scanCallback)
            } catch (ex: Exception) {
            }
        }
    }


    /**
     * Plain case-sensitive prefix test: "TA900" matches the default, "ta900" does not.
     */
    fun isBDWatch(name: String, filter: String = "TA"): Boolean {
        return name.startsWith(filter)
    }

    fun isEnable(): Boolean {
        // Reports false when init never found an adapter.
        if (bleAdapter != null)
            return bleAdapter!!.isEnabled
        else
            return false
    }

    /**
     * 断开连接全部连接的蓝牙设备
     */
    suspend fun disconnectAll() {
        // Disconnects bound devices one at a time in list order; the range is fixed from the list
        // size when the loop starts.
        for (i in 0 until BoundDeviceManager.boundDeviceList.size) {
            val device = BoundDeviceManager.boundDeviceList[i]
            device.disconnect()
        }
    }

    /**
     * 检查蓝牙是否可用
     */
    fun checkBleValid(device: BaseDeviceInfo?, context: Context, show: Boolean): Boolean {
        // Two gates: the device must be READYSEND, then not syncing. The syncing toast is made on
        // the calling thread, so with show=true the caller needs a Looper thread.
        if (!checkDeviceConnectState(device, show)) {
            return false
        }
        if (device?.isSyncing() == true) {
            if (show) {
                Toast.makeText(context, context.getString(R.string.synchronizing_please_wait), Toast.LENGTH_SHORT).show()
            }
            return false
        }

        return true
    }

    fun checkDeviceConnectState(device: BaseDeviceInfo?, show: Boolean = true): Boolean {
        // A null device counts as not connected; type 1 picks the ECG message, and any other type
        // picks the generic one.
        if (device?.state != DeviceState.READYSEND) {
            if (show) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (device != null && device.type == 1) {
                        Toast.makeText(context, context.getString(R.string.please_connect_ecg), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, context.getString(R.string.please_connect_device), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            return false
        }
        return true
    }

    /**
     * Runs when EVENT_BLE_OFF is delivered, using the registration made in init. The timer, the
     * pending stop and the scan all end before the states change.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_OFF)
    @Synchronized
    fun onAllBleDisconnect(data: Any? = null) {
        stopReconnectTimer()
        // Only marks the state, through updateState so that the keep-alive notification hears it.
        // The devices themselves are not told to disconnect.
        for (i in BoundDeviceManager.boundDeviceList.indices) {
            BoundDeviceManager.boundDeviceList[i].updateState(DeviceState.DISCONNECTED)
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_BLE_ON)
    fun onBleEnableOn(data: Any? = null) {
        // If init found no scanner earlier, init runs and starts a delayed timer, which
        // startReconnectTimer replaces at once with an undelayed one.
        if (bleScan == null)
            init(context = App.application as Application)
        startReconnectTimer() //蓝牙打开后立即重连蓝牙
    }

    /**
     * 检查GPS是否开启
     */
    fun checkGPSLocationEnable(context: Activity, showDialog: Boolean = true, requestCode: Int = OPEN_GPS_REQUEST_CODE): Boolean {
        // Only high-accuracy mode passes; battery-saving or device-only location returns false.
        // The user's return from the settings screen comes back with requestCode.
        val status = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        if (status != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            if (showDialog) {
                KDialogHelper.showConfirmDialog(context,
                    null,
                    context.getString(R.string.gps_warning_content),
                    null,
                    null,
                    object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Only button value 1 opens the system location settings.
                            if (button == 1) {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                context.startActivityForResult(intent, requestCode)
                            }
                        }

                    })
            }
            return false
        }
        return true
    }


}
