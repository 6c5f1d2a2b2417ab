/*
 * Lets the user pick a watch model from a two-column grid. It then either hands that model to a
 * search screen, or, once Bluetooth permissions are held and the adapter is on, scans a QR code
 * holding a Bluetooth MAC address and connects to the matching watch directly. initView fills the
 * list and starts the permission chain, which ends in doLocationPermissionThings. onActivityResult
 * passes the scanned MAC to searchDeviceByMac, whose scan listener builds a Watch900 or Watch2000
 * into bondDevice and starts a 60-second bind timeout. sendPinCode, showModifyUserNameDialog,
 * goToGuidePage and disconnectDevice all rely on bondDevice, so they may only run after a scan
 * match has set it.
 */
package com.velretra.beidou.watch.activity.watch

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.codes.CustomCaptureActivity
import com.velretra.beidou.watch.adapter.choice.ChoiceDeviceAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceListen
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.databinding.ActivityChoiceDeviceBinding
import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import java.security.SecureRandom
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * 选择设备界面
 */
class ChoiceDeviceActivity : BaseHeaderActivity<ActivityChoiceDeviceBinding>() {

    companion object {
        /**
         * Log tag used by the Log.e calls in the rationale dialog, pairing and timeout paths.
         */
        const val TAG = "ChoiceDeviceActivity"
    }

    /**
     * Grid position of the last tapped item; only read inside the click handler that sets it.
     */
    var itemPosition = 0
    /**
     * Pairing code made by sendPinCode; showModifyUserNameDialog compares the typed text against
     * its decimal string. It stays 0 until sendPinCode has run.
     */
    var randomNum = 0
    /**
     * MAC text from the last valid QR scan. The scan listener matches result addresses against it
     * and empties it on the first match, so later results from the same device do not build a
     * second watch.
     */
    var macStr = ""

    /**
     * Search type sent as PARAM_SEARCH_TYPE. Some grid labels map to other strings: "TA600"
     * becomes "TA6", and both "TA700S" and "TA700G" become "TA700". goToGuidePage skips master
     * assignment while it is "TH902".
     */
    private var choiceType = "TA"
    /**
     * Model labels shown in the grid, in the order initDevices adds them; the click handler
     * indexes into it by adapter position.
     */
    private val deviceList = ArrayList<String>()

    /**
     * Request code for the scan/connect permission request. onRequestPermissionsResult does not
     * branch on it: any fully granted result opens the QR scanner.
     */
    private val REQUEST_SCAN_CONNECTION_ALLOW = 10
    private val PERMISSION_SCAN_CONNECTION_ALLOW = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * Request code for the location permission request, used on SDK levels below 31. Like the scan
     * code, its result is handled only by the generic all-granted check.
     */
    private val REQUEST_LOCATION_ALLOW = 11
    private val PERMISSION_LOCATION_ALLOW = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Codes for the permission request made in doLocationPermissionThings and for the
     * enable-Bluetooth intent. They are matched in onRequestPermissionsResult and onActivityResult
     * respectively.
     */
    private val REQUEST_BLUETOOTH_CONNECT = 1744186778
    private val REQUEST_BLUETOOTH_SCAN = 1744186779

    /**
     * Set only in the scan listener when an address matches macStr. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bondDevice: BaseDeviceInfo

    override fun initData() {

    }

    /**
     * Builds the grid and wires item taps to the search screen, then starts the permission chain.
     * Both branches of the chain end in doLocationPermissionThings, either right away or after the
     * permission result comes back.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.choice_device))
        // The list must be filled before the adapter is built, because the adapter receives this
        // same list.
        initDevices()
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerChoiceDevice.layoutManager = layoutManager
        val adapter = ChoiceDeviceAdapter(deviceList)
        binding.recyclerChoiceDevice.adapter = adapter
        adapter.setOnItemClickListener(object : ChoiceDeviceAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                itemPosition = position
                // TH902 has its own path. If an ECG 902 device is already bound, the user gets a
                // note and stays here. Otherwise the code navigates with "TH902" and finishes
                // without reaching the shared navigation below.
                if (deviceList[itemPosition] == "TH902") {
                    if (BoundDeviceManager.getEcg902Device() != null) {
                        val tip = getString(R.string.ecg_connect_tip)
                        KDialogHelper.showNoteDialog(
                            this@ChoiceDeviceActivity,
                            message = tip,
                            buttonText = getString(R.string.got_it)
                        )
                        // Returning keeps this activity open and skips navigation entirely.
                        return

                    } else {
                        choiceType = "TH902"
                        ARouter.getInstance()
                            .build("/app/activity/search_device")
                            .withString("PARAM_SEARCH_TYPE", choiceType)
                            .navigation()
                        finish()
                        return
                    }
                } else if (deviceList[itemPosition] == "TA806") {
                    choiceType = "TA806"
                } else if (deviceList[itemPosition] == "TA900") {
                    choiceType = "TA900"
                } else if (deviceList[itemPosition] == "TA600") {
                    choiceType = "TA6"
                }else if (deviceList[itemPosition] == "TA2000") {
                    choiceType = "TA2000"
                } else if (deviceList[itemPosition] == "TA700S") {
                    choiceType = "TA700"
                } else if (deviceList[itemPosition] == "TA700G") {
                    choiceType = "TA700"
                } else if (deviceList[itemPosition] == "TA3000") {
                    choiceType = "TA3000"
                }else if (deviceList[itemPosition] == "TA3700") {
                    choiceType = "TA3700"
                }

                // All other labels reach here. A label that matches no branch navigates with
                // whatever choiceType already holds, which starts as "TA".
                ARouter.getInstance()
                    .build("/app/activity/search_device")
                    .withString("PARAM_SEARCH_TYPE", choiceType)
                    .navigation()
                finish()
            }
        })
        // Asks to enable Bluetooth only when checkBlePermission passes and the adapter is off. The
        // permission chain below runs either way.
        if (BleDeviceManager.checkBlePermission(this)) {
            if (!BleDeviceManager.isEnable()) {
                BleDeviceManager.enableBluetooth(this)
            }
        }
        // From SDK 31 on, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are needed; older versions need the
        // location pair instead. When the needed pair is already held, the chain skips straight to
        // doLocationPermissionThings.
        if (Build.VERSION.SDK_INT >= 31) {
            if (!PermissionUtils.hasSelfPermissions(
                    this,
                    *PERMISSION_SCAN_CONNECTION_ALLOW
                )
            ) {
                requestScanAllowWithPermissionCheck()
            } else {
                doLocationPermissionThings()
            }
        } else {
            if (!PermissionUtils.hasSelfPermissions(
                    this,
                    *PERMISSION_LOCATION_ALLOW
                )
            ) {
                requestLocationAllowWithPermissionCheck()
            } else {
                doLocationPermissionThings()
            }
        }
    }

    /**
     * Extension on this class, so `this` is the activity. When a rationale is due, a toast is shown
     * and the request is still made.
     */
    fun ChoiceDeviceActivity.requestScanAllowWithPermissionCheck() {
        // When the permissions are already held it goes straight on. Otherwise the answer arrives
        // in onRequestPermissionsResult with REQUEST_SCAN_CONNECTION_ALLOW.
        if (PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_SCAN_CONNECTION_ALLOW
            )
        ) {
            doLocationPermissionThings()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_SCAN_CONNECTION_ALLOW
                )
            ) {
                // The rationale toast is posted through a main-dispatcher coroutine. The request
                // below is issued right away, without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(getString(R.string.permission_rationale_for_scan))
                }
            }
            ActivityCompat.requestPermissions(
                this, PERMISSION_SCAN_CONNECTION_ALLOW,
                REQUEST_SCAN_CONNECTION_ALLOW
            )
        }
    }

    /**
     * Location counterpart of requestScanAllowWithPermissionCheck, with the same shape but using
     * the location rationale text and REQUEST_LOCATION_ALLOW.
     */
    fun ChoiceDeviceActivity.requestLocationAllowWithPermissionCheck() {
        if (PermissionUtils.hasSelfPermissions(
                this,
                *PERMISSION_LOCATION_ALLOW
            )
        ) {
            doLocationPermissionThings()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSION_LOCATION_ALLOW
                )
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(getString(R.string.permission_rationale_for_location))
                }
            }
            ActivityCompat.requestPermissions(
                this, PERMISSION_LOCATION_ALLOW,
                REQUEST_LOCATION_ALLOW
            )
        }
    }

    /**
     * Last step of the chain. When the adapter is off, SDK 31 and above first check each
     * scan/connect permission against BleDeviceManager.context; any missing one triggers a request
     * for both. Once both are held, or on older SDKs, it launches the system enable-Bluetooth
     * intent. Those results come back through onRequestPermissionsResult and onActivityResult,
     * which call this method again. With the adapter on, it opens the QR scanner restricted to
     * QR_CODE.
     */
    fun doLocationPermissionThings() {
        if (!BleDeviceManager.isEnable()) {
            if (Build.VERSION.SDK_INT >= 31) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                for (permission in permissions) {
                    val permissionGranted = ContextCompat.checkSelfPermission(
                        BleDeviceManager.context,
                        permission
                    )
                    if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            this,
                            permissions,
                            REQUEST_BLUETOOTH_CONNECT
                        )
                        // Returns at the first missing permission, so a single request covers
                        // both.
                        return
                    }
                }
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_SCAN)
            } else {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_SCAN)
            }
            // Returning keeps the scanner closed until the adapter is on. onActivityResult
            // re-enters this method on RESULT_OK.
            return
        }
        //打开了蓝牙
        IntentIntegrator(this)
            .setDesiredBarcodeFormats("QR_CODE")
            .setPrompt(getString(R.string.align_qr_code))
            .setCameraId(0)
            .setBeepEnabled(true)
            .setBarcodeImageEnabled(true)
            .setOrientationLocked(false)
            .setCaptureActivity(CustomCaptureActivity::class.java)
            .initiateScan()
    }

    /**
     * Fixes the grid order. It appends without clearing, so calling it twice would duplicate every
     * label.
     */
    private fun initDevices() {
        deviceList.add("TA3000")
        deviceList.add("TA700G")
        deviceList.add("TA700S")
        deviceList.add("TA600")
        deviceList.add("TA2000")
        deviceList.add("TA900")
        deviceList.add("TA806")
        deviceList.add("TH902")
    }

    /**
     * Runs two separate checks. First, whatever the request code, a fully granted result opens the
     * QR scanner and any denial shows the location-denied toast. Second, for
     * REQUEST_BLUETOOTH_CONNECT only, a granted first entry re-runs doLocationPermissionThings.
     * For example, granting both permissions for that code opens the scanner here and then
     * re-enters doLocationPermissionThings, which asks to enable Bluetooth if the adapter is still
     * off.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            IntentIntegrator(this)
                .setDesiredBarcodeFormats("QR_CODE")
                .setPrompt(getString(R.string.align_qr_code))
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .setOrientationLocked(false)
                .setCaptureActivity(CustomCaptureActivity::class.java)
                .initiateScan()
        } else {
            onLocationPermissionDenied()
        }

        // Only the first grant entry is checked, and it is guarded by isNotEmpty.
        if (requestCode == REQUEST_BLUETOOTH_CONNECT) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doLocationPermissionThings()
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(getString(R.string.permission_rationale_for_scan))
                }
            }
        }
    }

    /**
     * Reached from onRequestPermissionsResult for any denied request, including the scan/connect
     * ones.
     */
    fun onLocationPermissionDenied() {
        showToast(getString(R.string.location_permission_denied))
    }

    fun onScanPermissionDenied() {
        showToast(getString(R.string.scan_permission_denied))
    }

    /**
     * Shows the rationale dialog from a main-dispatcher coroutine; the PermissionRequest is
     * resolved by the dialog's buttons.
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            showRationaleDialog(getString(R.string.permission_rationale_for_location), request)
        }
    }

    fun showRationaleForScan(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            showRationaleDialog(getString(R.string.permission_rationale_for_scan), request)
        }
    }

    /**
     * Yes calls proceed and No calls cancel. Because the dialog cannot be cancelled, the user must
     * pick one. Any exception while building or showing it is logged instead of thrown.
     */
    private fun showRationaleDialog(message: String, request: PermissionRequest) {
        try {
            AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.yes)) { dialog, button ->
                    request.proceed()
                }
                .setNegativeButton(getString(R.string.no)) { dialog, button ->
                    request.cancel()
                }
                .setCancelable(false)
                .setMessage(message)
                .show()
        } catch (e: Exception) {
            Log.e(TAG, "showRationaleDialog异常:" + e)
        }

    }

    /**
     * Handles two kinds of reply: the enable-Bluetooth intent (REQUEST_BLUETOOTH_SCAN) and the QR
     * scanner (IntentIntegrator.REQUEST_CODE). On RESULT_OK the first re-enters
     * doLocationPermissionThings, so the scanner opens once Bluetooth is on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Bluetooth enable dialog may reply without a data intent; that reply is handled here.
        // Any other null data intent is ignored entirely.
        if (data == null && requestCode == REQUEST_BLUETOOTH_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                doLocationPermissionThings()
            } else {
                showToast(getString(R.string.permission_rationale_for_scan))
            }
            return
        }
        if (data != null) {
            IntentIntegrator.parseActivityResult(resultCode, data)
            // With a data intent present, the enable reply is handled the same way as the
            // null-data branch above, except that the toast goes through a coroutine.
            if (requestCode == REQUEST_BLUETOOTH_SCAN) {
                if (resultCode == Activity.RESULT_OK) {
                    doLocationPermissionThings()
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast(getString(R.string.permission_rationale_for_scan))
                    }
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // A null parse result means the reply is not from the scanner, and it is passed to
                // super.
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                if (result != null) {
                    // Scanned text is treated as a MAC address. Only text accepted by
                    // isValidBluetoothMac starts a 60000 ms loading state and the scan; any other
                    // text gets the invalid-MAC toast.
                    if (result.contents != null) {
                        macStr = result.contents
                        if (BleDeviceManager.isValidBluetoothMac(macStr)) {
                            showLoading(
                                resources.getString(R.string.connecting),
                                60000L
                            )
                            searchDeviceByMac(result.contents)
                        } else {
                            Toast.makeText(
                                this,
                                resources.getString(R.string.invalid_mac),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else if (resultCode != RESULT_OK) {
                        // With no contents and a code other than RESULT_OK, the user is told the
                        // scan was cancelled. No contents with RESULT_OK shows nothing.
                        Toast.makeText(
                            this,
                            resources.getString(R.string.cancel_scan),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }

            }
        }
    }

    /**
     * The scan starts only if the adapter is on, but the listener is set either way. Results with
     * a null name are skipped. Names containing TA600 or TA610 build a Watch900; TA2000, TA700,
     * TA3000 or TA3700 build a Watch2000; all other names are ignored. The address must equal
     * macStr as an exact, case-sensitive string.
     */
    private fun searchDeviceByMac(mac: String) {
        if (BleDeviceManager.isEnable()) {
            BleDeviceManager.startBleScan(2, mac)
        }
        BleDeviceManager.setDeviceListen(object : BleDeviceListen {
            override fun onBleDeviceListener(result: ScanResult) {
                if (result.device.name != null) {
                    if (result.device.name.contains("TA600")
                        || result.device.name.contains("TA610")
                    ) {
                        if (result.device.address == macStr) {
                            val watch = Watch900()
                            watch.rssi = result.rssi
                            watch.device = result.device
                            watch.name = result.device.name
                            watch.address = result.device.address
                            watch.type = 0
                            watch.connectDevice()
                            // Emptying macStr makes this branch fire once per scanned code.
                            macStr = ""
                            bondDevice = watch
                            val stateListen = watch900StateListener(this@ChoiceDeviceActivity)
                            watch.stateListen = stateListen
                            CoroutineScope(Dispatchers.Main).launch {
                                watch900Bound(this@ChoiceDeviceActivity)
                            }
                            // Starts the 60-second bind timer for the watch just stored in
                            // bondDevice.
                            checkBoundTimeOut()
                        }
                    } else if (result.device.name.contains("TA2000")
                        || result.device.name.contains("TA700")
                        || result.device.name.contains("TA3000")
                        || result.device.name.contains("TA3700")
                    ) {
                        if (result.device.address == macStr) {
                            val watch = Watch2000()
                            watch.rssi = result.rssi
                            watch.device = result.device
                            watch.name = result.device.name
                            watch.address = result.device.address
                            watch.type = 0
                            watch.connectDevice()
                            macStr = ""
                            bondDevice = watch
                            // Unlike the Watch900 listener, this state listener is also given the
                            // scan result.
                            val stateListen = watch2000StateListener(this@ChoiceDeviceActivity, result)
                            watch.stateListen = stateListen
                            CoroutineScope(Dispatchers.Main).launch {
                                watch2000Bound(this@ChoiceDeviceActivity)
                            }
                            checkBoundTimeOut()
                        }
                    }
                }
            }
        })
    }

    /**
     * After a 2-second delay on the IO dispatcher, it makes a fresh code. For example, nextInt
     * returning 0 gives 100000, and 899999 gives 999999. Watch900 reports success as a Boolean:
     * failure shows the failure UI and disconnects. Watch2000 sends the code and shows the sent UI
     * without checking any result. Other names send nothing. Any exception, including a failed
     * cast, is logged and disconnects.
     */
    fun sendPinCode() {
        launchIO {
            try {
                delay(2000)
                // six-digit pairing code in 100000..999999
                randomNum = SecureRandom().nextInt(900000) + 100000
                // The branch is picked by name, and the cast follows from it. If the name and the
                // actual class disagree, the cast throws and the catch below disconnects.
                val bondedName = bondDevice.name
                if (bondedName.contains("TA600") || bondedName.contains(
                        "TA610"
                    )
                ) {
                    val pinCodeSuccess: Boolean =
                        (bondDevice as Watch900).pairingCode(randomNum)
                    if (pinCodeSuccess) {
                        launchMain { pinCodeSuccess(this@ChoiceDeviceActivity) }
                    } else {
                        launchMain { pinCodeFailure(this@ChoiceDeviceActivity) }
                        disconnectDevice()
                    }
                } else if (bondedName.contains("TA2000") || bondedName.contains(
                        "TA700"
                ) || bondedName.contains("TA3000") || bondedName.contains(
                        "TA3700")
                ){
                    (bondDevice as Watch2000).sendBoundCode(randomNum)
                    launchMain { pinCodeSent(this@ChoiceDeviceActivity) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "配对码失败：" + e)
                disconnectDevice()
            }
        }
    }

    /**
     * Reacts to the which values it receives from DialogHelper. For 1, the text must equal
     * randomNum's decimal string exactly: with randomNum 123456, "123456" passes but "0123456" or
     * " 123456" fail. A pass calls pinCodeConfirmed on IO; empty or wrong text disconnects and
     * shows a toast. For -1 it disconnects, and for 2 it calls pinCodeInput.
     */
    fun showModifyUserNameDialog() {
        // This locally inflated binding is handed only to the pinCodeInput call.
        val binding = DialogPincodeBinding.inflate(LayoutInflater.from(this))
        DialogHelper.showPinCodeEditDialog(this,
            getString(R.string.tip_pairCode),
            getString(R.string.tip_dialog_message_pairCode),
            getString(R.string.input_tip),
            null,
            getString(R.string.cancel),
            getString(R.string.ok),
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, which: Int, inputText: String) {
                    when (which) {
                        1 -> {
                            if (!TextUtils.isEmpty(inputText)) {
                                if (inputText == randomNum.toString()) {
                                    launchIO { pinCodeConfirmed(this@ChoiceDeviceActivity) }
                                    // Returning skips the disconnect and toast that follow for
                                    // empty or wrong input.
                                    return
                                }
                            }
                            disconnectDevice()
                            showToast(getString(R.string.invalid_pairCode))
                        }
                        -1 -> {
                            disconnectDevice()
                        }
                        2 -> {
                            launchIO { pinCodeInput(this@ChoiceDeviceActivity, binding) }
                        }
                    }
                }
            }, null)
    }

    /**
     * Records the device and moves to guide setup. When no master is bound and the type is not
     * TH902, the new device becomes master, cast by name as in sendPinCode.
     */
    fun goToGuidePage() {
        // Read before addSortDeviceData, so it reflects whether the device existed before this
        // bind.
        val isExitDevice = BoundDeviceManager.isExitDevice(bondDevice)
        if (choiceType != "TH902") {
            if (BoundDeviceManager.getMasterDevice() == null) {
                bondDevice.master = true
                if (bondDevice.name.contains("TA806") || bondDevice.name.contains(
                        "TA900"
                    ) || bondDevice.name.contains("TA600") || bondDevice.name.contains("TA610")
                ) {
                    BoundDeviceManager.setMasterDevice(bondDevice as Watch900)
                } else if (bondDevice.name.contains("TA2000") || bondDevice.name.contains(
                        "TA700"
                    )|| bondDevice.name.contains("TA3000") || bondDevice.name.contains(
                        "TA3700"
                    ) ) {
                    BoundDeviceManager.setMasterDevice(bondDevice as Watch2000)
                }
            }
        }

        // An already known device gets no navigation, and the activity stays open.
        if (!isExitDevice) {
            BoundDeviceManager.addSortDeviceData(bondDevice)
            val deviceIndex = BoundDeviceManager.getDeviceIndex(bondDevice)
            ARouter.getInstance()
                .build("/app/activity/guide/guide_set")
                .withInt("PARAM_DEVICE_INDEX", deviceIndex)
                .navigation()
            finish()
        }
    }

    /**
     * On IO it disconnects, then releases resources, then runs disconnectDone on the main
     * dispatcher, in that order.
     */
    fun disconnectDevice() {
        launchIO {
            bondDevice.disconnect()
            bondDevice.releaseResources()
            launchMain { disconnectDone(this@ChoiceDeviceActivity) }
        }
    }

    /**
     * Keeps the job in boundTimeOutJob. After 60000 ms it disconnects bondDevice, posts
     * EVENT_WATCH_DISCONNECTED with the device index, and runs boundTimeOutUi on the main
     * dispatcher. If the job is cancelled during the delay, the CancellationException from delay
     * is caught and logged, so no disconnect or event follows.
     */
    @SuppressLint("MissingPermission")
    private fun checkBoundTimeOut() {
        boundTimeOutJob = launchIO {
            try {
                delay(60000L)
                bondDevice.disconnect()
                val deviceIndex = BoundDeviceManager.getDeviceIndex(bondDevice)
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_WATCH_DISCONNECTED)
                    .setData(deviceIndex)
                    .post()
                withContext(Dispatchers.Main) {
                    boundTimeOutUi(this@ChoiceDeviceActivity)
                }
            } catch (e: Exception) {
                Log.e(TAG, "检测连接超时异常:" + e)
            }
        }
    }

    /**
     * Empties the MAC that the scan listener compares against before base teardown runs.
     */
    override fun onDestroy() {
        macStr = ""
        super.onDestroy()
    }
}
