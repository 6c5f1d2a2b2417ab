/*
 * Lets the user bind a watch or ECG device: either by scanning a QR code that holds a Bluetooth
 * MAC address, or by picking a device from a Bluetooth LE scan list. On start, initView checks the
 * Bluetooth permission and then opens the QR scanner. Returning from it, or from the
 * Bluetooth-enable prompt, starts the list scan through tryScan. A chosen or matched device is
 * stored in bondDevice and connected. When it reports READYSEND, it is checked by a six-digit
 * pairing code, by an SN code verified by the server, or for ECG devices by no check at all,
 * before goToGuidePage registers it with BoundDeviceManager and navigates on. A shared 60-second
 * timeout job and an event subscriber undo a connection that fails or drops while loading.
 */
package com.velretra.beidou.watch.activity.watch

import android.Manifest
import android.app.Dialog
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.codes.CustomCaptureActivity
import com.velretra.beidou.watch.adapter.device.DeviceAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceListen
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceStateListen
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.repository.BleInfoRepository
import com.velretra.beidou.watch.data.repository.SnCodeRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.databinding.ActivitySearchDeviceBinding
import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.luck.picture.lib.tools.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionUtils
import java.security.SecureRandom

/**
 * 设备搜索
 *
 */
class SearchDeviceActivity : BaseHeaderActivity<ActivitySearchDeviceBinding>() {
    /**
     * Log tag used by the connection, pairing and disconnect paths below.
     */
    val TAG = "SearchDeviceActivity"

    @JvmField
    var choiceType = ""
    /**
     * Check mark view of the last tapped list row. It is made visible on every tap, even when the
     * tap is then rejected.
     */
    var choiceImageView: ImageView? = null

    /**
     * Request code passed to the GPS check in doLocationPermissionThings. onActivityResult matches
     * it to repeat the check and open the QR scanner.
     */
    private val REQUEST_GPS_SCAN_CODE = 121412

    private val deviceAdapter = DeviceAdapter()
    /**
     * Keeps the icon loop in showWatchIcons running. Only addEcgToListAndDatabase sets it to
     * false.
     */
    private var isStartPlay = true

    /**
     * Sorted snapshot of searchDataMap that is shown by the adapter. controlRefresh replaces it
     * with a new list, and the search button and the unbind path clear it.
     */
    @Volatile
    private var searchData = mutableListOf<BaseDeviceInfo>()

    /**
     * Scan results keyed by MAC address, so repeated advertisements from one device overwrite a
     * single entry with the latest RSSI. Every write to it, and the isWaitingRefresh flag, is
     * guarded by locking on this map, because scan callbacks and the refresh coroutine touch it
     * from different threads.
     */
    @Volatile
    private var searchDataMap = HashMap<String, BaseDeviceInfo>()

    /**
     * Device being connected or bound. It is set by a list tap or by a MAC match, and cleared by
     * disconnectDevice. Most flows below read it again after suspending, so they see null once a
     * disconnect has run.
     */
    internal var bondDevice: BaseDeviceInfo? = null

    /**
     * Sets up the screen and starts the first step of the flow: permission check, then the QR
     * scan.
     */
    override fun initView() {
        super.initView()
        // Marks a full BLE scan as active. onDestroy resets it to false.
        GlobalObject.allBleScan = true
        setTitle(getString(R.string.search_device))
        showWatchIcons(choiceType)
        // When the permission is already granted, this opens the QR scanner at once. Otherwise the
        // answer arrives in onRequestPermissionsResult.
        checkPermission()
        binding.tipBleTextView.setOnClickListener {
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", "https://service.vendor.example/docs_web/view/article.html?id=4")
                .navigation()
        }
        // Rescans from scratch. It is ignored while a loading dialog is up, so a connection in
        // progress is not disturbed.
        binding.searchBtn.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            // Clears both the list and the map, so results from the old scan cannot return with
            // the next refresh.
            searchData.clear()
            synchronized(searchDataMap) { searchDataMap.clear() }
            deviceAdapter.setList(searchData)
            tryScan()
        }
        binding.deviceRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = deviceAdapter
        }
        // Starts binding the tapped device, unless a connection is already loading or Bluetooth is
        // off. Rows with a null device are ignored.
        deviceAdapter.setOnItemClickListener { _, view, position ->
            choiceImageView = view.findViewById(R.id.choiceImageView)
            choiceImageView?.visibility = View.VISIBLE
            if (isLoading()) {
                Log.d(TAG, "device item onclick when loading.")
                return@setOnItemClickListener
            }
            if (!BleDeviceManager.isEnable()) {
                val tips = resources.getString(R.string.bind_failed_ble_not_enable_tips)
                showToast(tips)
                return@setOnItemClickListener
            }
            val deviceSet = deviceAdapter.getItem(position)
            deviceSet.device?.let {
                bondDevice = deviceSet
                connectDevice()
            }
        }
    }
    /**
     * Entry point of the QR path. It is called again from onRequestPermissionsResult when the user
     * denies access.
     */
    fun checkPermission() {
        if (BleDeviceManager.checkBlePermission(this)) {
            doLocationPermissionThings()
        }
    }

    /**
     * Stops the icon animation and the list scan, then connects bondDevice and waits for the
     * READYSEND state to choose the verification step. On every path except the early ECG return,
     * it then shows a 60-second loading dialog and starts a timeout job of the same length.
     */
    fun connectDevice() {
        AnimationUtils.refreshIconStopAnimation(binding.searchImageView)
        BleDeviceManager.stopBleScan()
        bondDevice?.let {
            // Type 1 marks an ECG. If BoundDeviceManager reports an ECG already bound, only a
            // toast is shown, without loading or timeout.
            if (it.type == 1 && BoundDeviceManager.isExitEcg()) {
                val tips = resources.getString(R.string.ecg_connect_tip)
                showToast(tips)
                return
            }
            it.connectDevice()
            // The listener reacts only to READYSEND. Other states are left to the timeout job and
            // to onWatchDisconnected.
            it.stateListen = object : DeviceStateListen {
                override fun onDeviceStateListener(state: DeviceState?) {
                    launchIO {
                        // 连接成功后按设备类型进入绑定流程
                        if (state == DeviceState.READYSEND) {
                            // Connection succeeded, so the 60-second timeout from
                            // checkBoundTimeOut must not disconnect the device.
                            boundTimeOutJob?.cancel()
                            if (it.type == 1) {
                                withMain {
                                    goToGuidePage()
                                }
                            } else if (it.name.contains("TA806")) {
                                withMain {
                                    dismissLoading()
                                    showSnCodeDialog()
                                }
                            } else {
                                // All remaining watch models go through the pairing code.
                                // sendPinCode keeps the loading dialog open until the watch
                                // answers.
                                sendPinCode()
                            }
                        }
                    }
                }
            }
        }
        // Closes any earlier dialog so that showLoading starts a new 60-second one that matches
        // the timeout job below.
        dismissLoading()
        val loadingText = resources.getString(R.string.connecting)
        showLoading(loadingText, 60 * 1000L)
        checkBoundTimeOut()
    }

    /**
     * Runs on the IO dispatcher, so callers on any thread can use it. The loading dialog is
     * dismissed on the main thread only after bondDevice is cleared.
     */
    fun disconnectDevice() {
        launchIO {
            bondDevice?.disconnect()
            bondDevice = null
            launchMain {
                dismissLoading()
            }
        }
    }

    // 延迟2s后向手表端发送配对码
    fun sendPinCode() {
        launchIO {
            delay(2000)
            try {
                // nextInt(900000) returns 0 to 899999; adding 100000 gives 100000 to 999999, so
                // the code always has six digits. Each call, including a resend, replaces the
                // stored code, which makes earlier codes invalid.
                randomNum = SecureRandom().nextInt(900000) + 100000
                val device = bondDevice ?: return@launchIO
                val deviceName = device.name
                // This name group expects a pairing result. If the watch rejects the code, the
                // device is disconnected and no dialog opens.
                if (deviceName.contains("TA600") || deviceName.contains("TA610") || deviceName.contains("TA900")) {
                    //接收ble配对结果
                    val isPairing = (device as Watch900).pairingCode(randomNum)
                    if (isPairing) {
                        launchMain {
                            dismissLoading()
                            showModifyUserNameDialog()
                        }
                    } else {
                        launchMain {
                            dismissLoading()
                        }
                        // disconnectDevice launches its own IO job, so it is safe to call from
                        // inside this coroutine.
                        disconnectDevice()
                    }
                } else if (deviceName.contains("TA2000") || deviceName.contains("TA700")
                    || deviceName.contains("TA3000") || deviceName.contains("TA3700")
                ) {
                    // This group gets the code without waiting for a result, so the input dialog
                    // always opens after sending.
                    val tempDevice = device as Watch2000
                    tempDevice.sendBoundCode(randomNum)
                    launchMain {
                        dismissLoading()
                        showModifyUserNameDialog()
                    }
                }
            } catch (e: Exception) {
                // A failed cast or send ends the attempt by disconnecting, which also closes the
                // loading dialog.
                Log.e(TAG, "配对码失败：$e")
                disconnectDevice()
            }
        }
    }

    /**
     * Last pairing code sent by sendPinCode. The dialog compares the user's input with its decimal
     * string.
     */
    var randomNum = 0

    /**
     * 显示输入配对码的弹窗
     */
    internal fun showModifyUserNameDialog() {
        val dialogBinding = DialogPincodeBinding.inflate(LayoutInflater.from(this))
        val title = getString(R.string.tip_pairCode)
        val message = getString(R.string.tip_dialog_message_pairCode)
        val hint = getString(R.string.input_tip)
        val leftBtnText = getString(R.string.cancel)
        val rightBtnText = getString(R.string.ok)
        // Button -1 disconnects, 1 checks the typed code, and 2 sends a new code.
        DialogHelper.showPinCodeEditDialog(
            this,
            title,
            message,
            hint,
            buttonTextLeft = leftBtnText,
            buttonTextRight = rightBtnText,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    when (button) {
                        -1 -> disconnectDevice()
                        1 -> {
                            // The input must equal randomNum exactly. For example, with a code of
                            // 482193, typing "482193" passes and typing " 482193" fails and
                            // disconnects.
                            if (TextUtils.isEmpty(data) || data != randomNum.toString()) {
                                disconnectDevice()
                                val tips = getString(R.string.invalid_pairCode)
                                showToast(tips)
                                return
                            }
                            launchIO {
                                //刷新连接状态
                                delay(500)
                                launchMain {
                                    // The state is set on the main thread, while the coroutine
                                    // goes on to goToGuidePage.
                                    bondDevice?.state = DeviceState.READYSEND
                                }
                                goToGuidePage()
                            }
                        }
                        // sendPinCode waits 2 s itself, then sends a new code, which makes the old
                        // code invalid.
                        2 -> launchIO {
                            // 重新发送配对码
                            sendPinCode()
                        }
                    }
                }
            })
    }

    /**
     * Input dialog for the TA806 path. Button -1 disconnects, and 1 sends a non-empty code to
     * isRightSn.
     */
    fun showSnCodeDialog() {
        val title = getString(R.string.tip_snCode_806)
        val message = getString(R.string.tip_dialog_message_snCode_806)
        val leftBtnText = getString(R.string.cancel)
        val rightBtnText = getString(R.string.ok)
        KDialogHelper.showCodeDialog(
            this,
            title,
            message,
            buttonTextLeft = leftBtnText,
            buttonTextRight = rightBtnText,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    when (button) {
                        -1 -> launchIO {
                            disconnectDevice()
                        }
                        1 -> {
                            // An empty input or "-" is rejected locally with a toast, and the
                            // dialog listener returns without any server call.
                            if (TextUtils.isEmpty(data) || data == "-") {
                                val tips = getString(R.string.invalid_snCode)
                                showToast(tips)
                                return
                            }
                            launchIO {
                                isRightSn(data)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Asks SnCodeRepository whether this SN matches the device MAC. Only a result with
     * macBlackList 0 continues to goToGuidePage. Every other known outcome, and any failed
     * request, disconnects and shows a toast describing the reason.
     */
    suspend fun isRightSn(data: String) {
        // If bondDevice was cleared in the meantime, an empty address is sent.
        val macAddress = bondDevice?.address ?: ""
        val result = SnCodeRepository.getInstance().checkSN(macAddress, data)
        if (result.isSuccess()) {
            val snInfo = result.info
            // A successful result with null info does nothing. No disconnect happens, so the
            // loading timeout is not running either, because it was cancelled on READYSEND.
            snInfo?.let {
                val macBlack = snInfo.macBlackList
                // Branches in order: macBlackList 0 continues; 1 with snExist 0 means the SN does
                // not exist; 1 with snExist 1 and snUnique 0 means several bindings; anything else
                // ends in the blacklist toast.
                if (macBlack == 0) {
                    //mac不在黑名单内
                    goToGuidePage()
                } else if (macBlack == 1 && snInfo.snExist == 0) {
                    disconnectDevice()
                    launchMain {
                        BDToastUtils.showWatchSnUnboundToast(
                            this@SearchDeviceActivity,
                            resources.getString(R.string.sn_inexistence)
                        )
                    }
                } else if (macBlack == 1 && snInfo.snExist == 1 && snInfo.snUnique == 0) {
                    //snUnique == 0   sn不唯一，多用户绑定
                    disconnectDevice()
                    launchMain {
                        BDToastUtils.showWatchSnUnboundToast(
                            this@SearchDeviceActivity,
                            resources.getString(R.string.sn_multiple_binding)
                        )
                    }
                } else {
                    disconnectDevice()
                    launchMain {
                        // sn验证失败加入黑名单  解绑该uom
                        BDToastUtils.showWatchSnUnboundToast(
                            this@SearchDeviceActivity,
                            resources.getString(R.string.sn_join_blacklist)
                        )
                    }
                }
            }
        } else {
            disconnectDevice()
            launchMain {
                BDToastUtils.showWatchSnUnboundToast(
                    this@SearchDeviceActivity,
                    resources.getString(R.string.server_error_tip)
                )
            }
        }
    }

    /**
     * Registers bondDevice with BoundDeviceManager. ECG devices go to addEcgToListAndDatabase.
     * Other devices become master only when no master exists. A device that is not yet in the list
     * is added, and the guide screen opens with its index. A device already known stops here
     * without navigating.
     */
    fun goToGuidePage() {
        bondDevice?.let {
            // Checked before the device is added below, so it reflects the list as it was before
            // this call.
            val isExitDevice = BoundDeviceManager.isExitDevice(it)
            // A device is made master only for a non-ECG device when no master exists yet. An ECG
            // is stored as ecg902Device and never becomes master.
            if (it.type == 1 || BoundDeviceManager.masterDevice != null) {
                if (it.type == 1) {
                    //ECG
                    BoundDeviceManager.ecg902Device = it as Ecg902
                    addEcgToListAndDatabase()
                    return
                }
            } else {
                val deviceName = it.name
                it.master = true
                if (deviceName.contains("TA806") || deviceName.contains("TA900")
                    || deviceName.contains("TA600") || deviceName.contains("TA610")
                ) {
                    BoundDeviceManager.masterDevice = it as Watch900
                } else if (deviceName.contains("TA2000") || deviceName.contains("TA700")
                    || deviceName.contains("TA3000") || deviceName.contains("TA3700")
                ) {
                    BoundDeviceManager.masterDevice = it as Watch2000
                }
            }
            // Adds the device to BoundDeviceManager's sorted list, then reads its index in that
            // list, which the guide screen receives as PARAM_DEVICE_INDEX.
            if (!isExitDevice) {
                BoundDeviceManager.addSortDeviceData(it)
                val index = BoundDeviceManager.getDeviceIndex(it)
                ARouter.getInstance().build("/app/activity/guide/guide_set")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
                finish()
            }
        }
    }

    /**
     * Binds an ECG device on the server and saves it locally. On success it posts
     * EVENT_REFRESH_DEVICE_LIST, shows a toast and opens the device details. On failure it undoes
     * the in-memory registration and disconnects.
     */
    fun addEcgToListAndDatabase() {
        val device = bondDevice ?: return
        val isExitDevice = BoundDeviceManager.isExitDevice(device)
        // Stored as the ECG device before the server call. The failure branch below removes it
        // from the bound list but leaves this field set.
        BoundDeviceManager.ecg902Device = device as Ecg902
        if (!isExitDevice) {
            //绑定成功添加到自定义设备list中
            BoundDeviceManager.addSortDeviceData(device)
        }
        // Stops the icon loop in showWatchIcons after its current cycle, and stops the search
        // animation.
        isStartPlay = false
        AnimationUtils.refreshIconStopAnimation(binding.searchImageView)
        launchIO {
            val curTime = System.currentTimeMillis().toString()
            // The same timestamp is used as the device sync time and for both time fields of the
            // saved entity.
            bondDevice!!.syncTime = curTime
            val userId = GlobalObject.userInfo?.userId ?: ""
            // A user ID is empty when no user is logged in. The model field is passed as an empty
            // string.
            val bleEntity = BleEntity(
                0,
                userId,
                bondDevice!!.name,
                "",
                bondDevice!!.address,
                bondDevice!!.rssi,
                true,
                curTime,
                curTime,
                bondDevice!!.master,
                bondDevice!!.type
            )
            // The server bind comes first, and the local save happens only after it succeeds, so a
            // failed bind leaves no database row.
            val result = UserRepository.getInstance().bindWatch(
                bleEntity.address,
                bleEntity.name,
                bleEntity.model,
                bondDevice!!.watchVersion
            )
            if (result.isSuccess()) {
                BleInfoRepository.getInstance().saveBoundDeviceInfo(bleEntity)
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_REFRESH_DEVICE_LIST)
                    .setData(true)
                    .post()
                launchMain {
                    BDToastUtils.showWatchBondToast(this@SearchDeviceActivity, true, true)
                }
                val deviceIndex = BoundDeviceManager.getDeviceIndex(bondDevice)
                ARouter.getInstance().build("/app/activity/device_details")
                    .withInt("PARAM_DEVICE_INDEX", deviceIndex)
                    .navigation()
                finish()
            } else {
                // Only a master flag clears masterDevice. For an ECG this stays false unless it
                // was set elsewhere.
                if (bondDevice!!.master) {
                    //绑定失败移除master
                    BoundDeviceManager.masterDevice = null
                }
                BoundDeviceManager.boundDeviceList.remove(bondDevice)
                //断开连接
                disconnectDevice()
                launchMain {
                    BDToastUtils.showWatchBondToast(this@SearchDeviceActivity, true, false)
                }
            }
        }
    }

    /**
     * Installs the scan callback for the list search. It builds a Watch900, Watch2000 or Ecg902 by
     * name prefix, stores it in searchDataMap and asks for a throttled refresh. searchDeviceByMac
     * replaces this callback.
     */
    internal fun initBle() {
        BleDeviceManager.setDeviceListen(object : BleDeviceListen {
            override fun onBleDeviceListener(result: ScanResult) {
                // On Android 12 and above, results are dropped when either scan or connect
                // permission is missing, because reading the device name needs it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val requiredPermission = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    requiredPermission.forEach { requiredPermission ->
                        if (ContextCompat.checkSelfPermission(
                                BleDeviceManager.getContext(),
                                requiredPermission
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Permission is not granted
                            Log.d(TAG, "Bluetooth permission not granted")
                            return
                        }
                    }
                }
                // Devices that advertise no name are skipped.
                val deviceName = result.device.name
                deviceName?.let {
                    // Only names starting with choiceType are kept. A name that passes but matches
                    // none of the prefixes below adds nothing, yet still triggers a refresh.
                    if (deviceName.startsWith(choiceType)) {
                        if (deviceName.startsWith("TA900") || deviceName.startsWith("TA806")
                            || deviceName.startsWith("TA600") || deviceName.startsWith("TA610")
                        ) {
                            val deviceInfo = Watch900()
                            deviceInfo.rssi = result.rssi
                            deviceInfo.device = result.device
                            deviceInfo.name = result.device.name ?: ""
                            deviceInfo.address = result.device.address ?: ""
                            deviceInfo.type = 0
                            // Keyed by address, so a device seen again overwrites its entry. Type
                            // 0 marks a watch, and 1 marks the ECG below.
                            synchronized(searchDataMap) { searchDataMap[result.device.address] = deviceInfo }
                        } else if (deviceName.startsWith("TA2000")
                            || deviceName.startsWith("TA700")
                            || deviceName.startsWith("TA3000")
                            || deviceName.startsWith("TA3700")
                        ) {
                            val deviceInfo = Watch2000()
                            deviceInfo.rssi = result.rssi
                            deviceInfo.device = result.device
                            deviceInfo.name = result.device.name ?: ""
                            deviceInfo.address = result.device.address ?: ""
                            deviceInfo.type = 0
                            synchronized(searchDataMap) { searchDataMap[result.device.address] = deviceInfo }
                        } else if (deviceName.startsWith("TH902")) {
                            val deviceInfo = Ecg902()
                            deviceInfo.rssi = result.rssi
                            deviceInfo.device = result.device
                            deviceInfo.name = result.device.name ?: ""
                            deviceInfo.address = result.device.address ?: ""
                            deviceInfo.type = 1
                            synchronized(searchDataMap) { searchDataMap[result.device.address] = deviceInfo }
                        }
                        controlRefresh()
                    }
                }
            }
        })
    }

    /**
     * Limits list updates to one per second. The first call takes a snapshot of the map sorted by
     * RSSI, sets isWaitingRefresh, waits 1 s, and posts the snapshot. Calls during that wait
     * return at once. Results that arrive in the wait appear only after a later scan callback
     * starts a new round.
     */
    fun controlRefresh() {
        launchIO {
            synchronized(searchDataMap) {
                // Checking and setting the flag under the same lock ensures that only one refresh
                // is waiting at a time.
                if (isWaitingRefresh) return@launchIO
                searchData = searchDataMap.values.toMutableList()
                // Sorts by signal, strongest first. For example, RSSI -40 and -70 give -70 - (-40)
                // = -30 for the pair (-40, -70), so -40 is placed first.
                searchData.sortWith { o1, o2 -> o2.rssi - o1.rssi }
                isWaitingRefresh = true
            }
            delay(1000)
            withMain {
                deviceAdapter.setList(searchData)
                // The flag is reset under the map lock after the adapter update, which allows the
                // next scan callback to start a new round.
                synchronized(searchDataMap) { isWaitingRefresh = false }
            }
        }
    }

    /**
     * True while controlRefresh holds a snapshot waiting to be shown. It is read and written only
     * while holding the searchDataMap lock.
     */
    private var isWaitingRefresh = false
    /**
     * Cycles through the model's icons every 1.5 s while isStartPlay is true. The flag is checked
     * only after a full pass through the list.
     */
    private fun showWatchIcons(watchName: String) {
        val iconList = getWatchIcons(watchName)
        launchIO {
            while (isStartPlay) {
                for (imageInt in iconList) {
                    withMain {
                        binding.searchImageView.setImageResource(imageInt)
                    }
                    delay(1500)
                }
            }
        }
    }

    /**
     * Maps the exact choiceType to its icon list. Names are matched whole, so for example "TA700S"
     * and "TA700" get different sets. Any value not listed gets the combined set in the else
     * branch.
     */
    private fun getWatchIcons(watchName: String): ArrayList<Int> {
        val iconArray = arrayListOf<Int>()
        when (watchName) {
            "TA806" -> {
                iconArray.add(R.mipmap.icon_syntime1_middle)
                return iconArray
            }

            "TA900" -> {
                iconArray.add(R.mipmap.icon_syntime2_middle)
                iconArray.add(R.mipmap.icon_syntime2_middle_white)
                return iconArray
            }

            "TA2000" -> {
                iconArray.add(R.mipmap.icon_syntime3_middle)
                iconArray.add(R.mipmap.icon_syntime3_middle_white)
                return iconArray
            }

            "TA3000" -> {
                iconArray.add(R.mipmap.icon_syntime5_middle)
                return iconArray
            }

            "TA6" -> {
                iconArray.add(R.mipmap.icon_astrolink_middle)
                iconArray.add(R.mipmap.icon_astrolink2_middle)
                return iconArray
            }

            "TA3700" -> {
                iconArray.add(R.mipmap.icon_astrolink_s_middle)
                return iconArray
            }

            "TA700S" -> {
                iconArray.add(R.mipmap.icon_astrolink_s_middle)
                return iconArray
            }

            "TA700G" -> {
                iconArray.add(R.mipmap.icon_astrolink_g_middle)
                return iconArray
            }

            "TA700" -> {
                iconArray.add(R.mipmap.icon_astrolink_s_middle)
                iconArray.add(R.mipmap.icon_astrolink_g_middle)
                return iconArray
            }

            "TH902" -> {
                iconArray.add(R.mipmap.icon_ecg_middle)
                return iconArray
            }

            else -> {
                iconArray.add(R.mipmap.icon_syntime1_middle)
                iconArray.add(R.mipmap.icon_syntime2_middle)
                iconArray.add(R.mipmap.icon_syntime2_middle_white)
                iconArray.add(R.mipmap.icon_syntime2_middle_jl)
                iconArray.add(R.mipmap.icon_syntime3_middle)
                iconArray.add(R.mipmap.icon_syntime3_middle_white)
                iconArray.add(R.mipmap.icon_syntime5_middle)
                iconArray.add(R.mipmap.icon_astrolink_middle)
                iconArray.add(R.mipmap.icon_astrolink2_middle)
                iconArray.add(R.mipmap.icon_astrolink_s_middle)
                iconArray.add(R.mipmap.icon_astrolink_g_middle)
                return iconArray
            }
        }
    }

    /**
     * Starts the list scan when the required conditions are met. If Bluetooth is off, it shows a
     * toast and requests enabling. The enable result comes back through onActivityResult, which
     * calls this again.
     */
    private fun tryScan() {
        AnimationUtils.refreshIconStopAnimation(binding.searchImageView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 12 上使用搜索码需要开启ble权限和蓝牙开关，不再需要打开定位权限和开关
            if (BleDeviceManager.checkBlePermission(this)) {
                if (!BleDeviceManager.isEnable()) {
                    val tips = getString(R.string.search_failed_ble_not_enable_tips)
                    showToast(tips)
                    BleDeviceManager.enableBluetooth(this)
                    return
                }
                // The callback is installed before scanning starts, so early results are not lost.
                // This also takes back the callback if searchDeviceByMac replaced it.
                initBle()
                AnimationUtils.refreshStartAnimation(view = binding.searchImageView)
                BleDeviceManager.startBleScan(2)
            }
        } else {
            //Android 12 以下使用搜索码需要开启ble权限、ble开关，以及定位权限和定位开关
            if (BleDeviceManager.checkGPSLocationEnable(this)) {
                if (BleDeviceManager.checkBlePermission(this)) {
                    if (!BleDeviceManager.isEnable()) {
                        val tips = getString(R.string.search_failed_ble_not_enable_tips)
                        showToast(tips)
                        BleDeviceManager.enableBluetooth(this)
                        return
                    }
                    initBle()
                    AnimationUtils.refreshStartAnimation(view = binding.searchImageView)
                    BleDeviceManager.startBleScan(2)
                }
            }
        }
    }

    /**
     * Runs after the Bluetooth permission is granted. With Bluetooth off, it only requests
     * enabling, and the result then leads to tryScan rather than the QR scanner. Below Android 12,
     * the QR scan also needs GPS, and a GPS settings round trip returns under
     * REQUEST_GPS_SCAN_CODE.
     */
    fun doLocationPermissionThings() {
        if (!BleDeviceManager.isEnable()) {
            val tips = getString(R.string.home_ble_off_tips)
            showToast(tips)
            BleDeviceManager.enableBluetooth(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || BleDeviceManager.checkGPSLocationEnable(
                this,
                true,
                REQUEST_GPS_SCAN_CODE
            )
        ) {
            scanQR()
        }
    }

    //扫描二维码
    private fun scanQR() {
        // Opens the ZXing scanner with a custom capture screen. The result is read in
        // onActivityResult through IntentIntegrator.parseActivityResult.
        IntentIntegrator(this)
            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            .setPrompt(getString(R.string.align_qr_code))
            .setCameraId(0)
            .setBeepEnabled(true) // 设置是否播放音效，默认为true
            .setBarcodeImageEnabled(true)
            .setOrientationLocked(false)
            .setCaptureActivity(CustomCaptureActivity::class.java)
            .initiateScan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // If every permission in the request was granted, it goes on to the QR step. Otherwise
            // it asks again through checkBlePermission.
            BleDeviceManager.REQUEST_BLE_ALLOW -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    doLocationPermissionThings()
                } else {
                    BleDeviceManager.checkBlePermission(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries the list scan after returning from the Bluetooth enable request.
        if (requestCode == BleDeviceManager.ENABLE_BLE_REQUEST_CODE) {
            tryScan()
        } else if (requestCode == REQUEST_GPS_SCAN_CODE) {
            // Repeats the GPS check with the same request code, so the user returns here until GPS
            // is enabled or they stop.
            if (BleDeviceManager.checkGPSLocationEnable(this, true, REQUEST_GPS_SCAN_CODE)) {
                scanQR()
            }
        } else if (requestCode == 49374) {
            // Parses the QR scan result returned by the scanner.
            val result: IntentResult? = IntentIntegrator.parseActivityResult(resultCode, data)
            // The list scan restarts whatever the QR result, so the screen still finds devices if
            // the code was cancelled or invalid.
            tryScan() //恢复搜索状态
            result?.let {
                // No contents and a result other than RESULT_OK means the user left the scanner,
                // and a cancel toast is shown.
                if (it.contents == null) {
                    if (resultCode != RESULT_OK) {
                        Toast.makeText(
                            this,
                            getResources().getString(R.string.cancel_scan),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    val mac = it.contents
                    // Only text that passes the MAC check starts a targeted search, under a
                    // 60-second loading dialog.
                    if (BleDeviceManager.isValidBluetoothMac(mac)) {
                        //mac 地址有效
                        val loadingText = resources.getString(R.string.search_device)
                        showLoading(loadingText, 60 * 1000L)
                        searchDeviceByMac(mac)
                    } else {
                        Toast.makeText(
                            this,
                            getResources().getString(R.string.invalid_mac),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Scans for the single address read from the QR code and connects to the first result with
     * exactly that address. With Bluetooth off, it shows a toast and closes the screen.
     */
    private fun searchDeviceByMac(mac: String) {
        val isBleEnable = BleDeviceManager.isEnable()
        if (!isBleEnable) {
            ToastUtils.s(this, getString(R.string.search_failed_ble_not_enable_tips))
            finish()
            return
        }
        // Replaces the list-scan callback installed by tryScan, so results stop reaching
        // searchDataMap while this search runs.
        BleDeviceManager.startBleScan(2, mac)
        // Guards against repeat callbacks for the same address after the first match, since
        // stopping the scan may not take effect at once.
        var hasDevice = false
        BleDeviceManager.setDeviceListen(object : BleDeviceListen {
            override fun onBleDeviceListener(result: ScanResult) {
                if (hasDevice) return
                if (mac != result.device.address) {
                    return
                } else {
                    hasDevice = true
                }
                BleDeviceManager.stopBleScan()
                // 按设备名创建对应的设备并连接
                val deviceName = result.device.name ?: ""
                // Only watch models are created here. A matched address with any other name,
                // including the ECG, stops the scan without connecting, and the loading dialog
                // remains until its own timeout ends.
                if (deviceName.startsWith("TA2000") || deviceName.startsWith("TA700") || deviceName.startsWith(
                        "TA3700"
                    ) || deviceName.startsWith("TA3000")
                ) {
                    bondDevice = Watch2000()
                    bondDevice!!.rssi = result.rssi
                    bondDevice!!.device = result.device
                    bondDevice!!.name = result.device.name ?: ""
                    bondDevice!!.address = result.device.address ?: ""
                    connectDevice()
                } else if (deviceName.startsWith("TA900") || deviceName.startsWith("TA806") || deviceName.startsWith(
                        "TA600"
                    ) || deviceName.startsWith("TA610")
                ) {
                    bondDevice = Watch900()
                    bondDevice!!.rssi = result.rssi
                    bondDevice!!.device = result.device
                    bondDevice!!.name = result.device.name ?: ""
                    bondDevice!!.address = result.device.address ?: ""
                    connectDevice()
                }
            }
        })
    }
    private fun showSearchingUI() {
        AnimationUtils.refreshStartAnimation(view = binding.searchImageView)
    }

    /**
     * Keeps a single timeout job by cancelling any earlier one. After 60 s without READYSEND, it
     * disconnects, restarts the list scan and closes the loading dialog.
     */
    private fun checkBoundTimeOut() {
        try {
            boundTimeOutJob?.cancel()
            boundTimeOutJob = launchIO {
                delay(60 * 1000)
                disconnectDevice()
                tryScan()
                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "检测连接超时异常:$e")
        }
    }

    /**
     * Receives the index of a disconnected watch through KMessageCenter. The disconnect counts
     * only if it matches the index of bondDevice.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        if (receiveIndex != BoundDeviceManager.getDeviceIndex(bondDevice)) {
            return
        }
        // A disconnect while loading means the bind failed. The device is removed from
        // BoundDeviceManager, its master or ECG slot is cleared, and its database rows are deleted
        // by name.
        if (isLoading()) {
            dismissLoading()
            BDToastUtils.showWatchBondToast(this, true, false)
            bondDevice?.state = DeviceState.DISCONNECTED
            if (bondDevice?.master == true) {
                BoundDeviceManager.masterDevice = null
            }
            if (bondDevice?.type == 1) {
                BoundDeviceManager.ecg902Device = null
            }
            BoundDeviceManager.boundDeviceList.remove(bondDevice)
            launchIO {
                val bleDao = AppDatabase.getBleDeviceDao()
                bleDao.deleteDeviceBy(bondDevice?.name ?: "")
            }
        } else if (hasClickUnbond) {
            // After a user-started unbind, the flag is reset and a fresh list scan starts with
            // empty results.
            Log.d(TAG, "Disconnect by user, Refresh ui and search devices.")
            hasClickUnbond = false
            BDToastUtils.showWatchBondToast(this, false, true)
            showSearchingUI()
            searchData.clear()
            synchronized(searchDataMap) { searchDataMap.clear() }
            deviceAdapter.setList(searchData)
            BleDeviceManager.startBleScan(2)
        }
    }

    //已点击解绑手表按钮
    private var hasClickUnbond = false

    /**
     * No data loads on start. The flow begins in initView.
     */
    override fun initData() {

    }

    /**
     * Stops scanning and the animation whenever the screen is hidden. Returning through
     * onActivityResult restarts them with tryScan.
     */
    override fun onStop() {
        super.onStop()
        AnimationUtils.refreshIconStopAnimation(binding.searchImageView)
        BleDeviceManager.stopBleScan()
    }

    override fun onDestroy() {
        BleDeviceManager.stopBleScan()
        // Resets the full-scan flag set in initView.
        GlobalObject.allBleScan = false
        super.onDestroy()
    }

}
