/*
 * Drives a repeatable firmware stress test on the bound master watch from a debug screen. The user
 * picks a zip in the system content picker; onActivityResult turns it into a path, and unZipFile
 * extracts it and sorts the files into dial, mp3 and remaining firmware lists stored in
 * dialFileList and fileData. testDFU then runs rounds on an IO coroutine: wait for the device,
 * upload dials, then music, then write firmware over BLE or BT, logging each round through
 * saveLog, and repeat while the loop switch is on. The master device's isWriteFlash flag is set
 * for the whole run and checked by the buttons, and onDestroy clears App.isFirmwareTest, which
 * ends the loop after the current round. A separate WiFi-state subscriber shows or closes a
 * countdown dialog that offers to join the watch's access point.
 */
package com.velretra.beidou.watch.activity.debug

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.bigkoo.pickerview.view.WheelTime
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.StartDfuReq2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.databinding.ActivityDfuTest3000Binding
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.beidou.watch.wifi.utils.WifiUtils
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.GetFilePathFromUri
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import java.util.Date
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils

// TA3000 升级固件调试模式
class DfuTest3000Activity : BaseHeaderActivity<ActivityDfuTest3000Binding>() {
    private var vibrator: Vibrator? = null
    val TAG = javaClass.simpleName
    /**
     * Holds at most one entry, replaced on each extraction, in the order [FirmwareInfo, device,
     * firmware files, mp3 files]; testDFU reads entry 0 and casts its last element to the music
     * list, so that order must be kept.
     */
    var fileData: MutableList<MutableList<Any>> = mutableListOf()
    /**
     * Files whose parent directory name contains "dial", filled by unZipFile on an IO coroutine
     * and uploaded in list order by testUpgradeDial.
     */
    internal var dialFileList: MutableList<File> = mutableListOf()
    /**
     * Every log line of the session; guarded by synchronizing on itself because saveLog is called
     * from listener callbacks and coroutines.
     */
    var logString = StringBuilder()
    internal var updateJob: Job? = null
    /**
     * Daily log file set at the start of testDFU; while it is null, saveLog keeps text only in
     * memory and on screen.
     */
    var bdFile: File? = null
    /**
     * Passed as-is to both firmware write calls; nothing in this class changes it from 0.
     */
    var waitUpgradeCount = 0

    private fun hideLoading() = dismissLoading()
    /**
     * Round counter, incremented before each round and stored under "dfu_count"; it starts at 0
     * for each new activity and is not read back from preferences.
     */
    var count = 0
    /**
     * Replaced in initData by the saved "newVersion" preference, then compared in onDestroy so the
     * preference is written only when the field was edited.
     */
    var newVersion = "V1.0.9B66"

    internal val dfuViewModel: FirmwareUpgradeViewModel by viewModels {
        ViewModelFactory.build {
            FirmwareUpgradeViewModel()
        }
    }
    private val fileBleModel = FileActionBleModel()

    private val dialViewModel: WatchSkinViewModel by viewModels {
        ViewModelFactory.build {
            WatchSkinViewModel()
        }
    }

    /**
     * Shared sink for dial, music and firmware progress. Tips and progress are posted to main
     * because callbacks can arrive on background threads, and progress is truncated, so 42.9 shows
     * "42%". onError only logs; it does not stop the round.
     */
    internal val upgradeListener3000 = object : FirmwareUpgradeListener {
        override fun onTip(tip: String) {
            launchMain {
                binding.tvTestTip3000.text = tip
            }
        }

        override fun onProgress(progress: Float) {
            launchMain {
                binding.tvTestTip3000.text = "${progress.toInt()}%"
            }
        }

        override fun onError(error: String) {
            saveLog("$error \n")
        }

        override fun onFinish() {

        }
    }

    private val REQUEST_STORAGE_ALLOW = 1000000003
    private val PERMISSION_STORAGE_ALLOW = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    /**
     * If all three media permissions are held, calls doPermissionThings. If the system reports
     * that a rationale should be shown, the user is sent to the app settings page instead of being
     * asked again. Otherwise it issues the runtime request, whose answer arrives in
     * onRequestPermissionsResult.
     */
    fun DfuTest3000Activity.requestStorageAllowWithPermissionCheck() {
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STORAGE_ALLOW)) {
            doPermissionThings()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STORAGE_ALLOW)) {
                openWriteExternalStorageSettings()
            } else {
                ActivityCompat.requestPermissions(this, PERMISSION_STORAGE_ALLOW, REQUEST_STORAGE_ALLOW)
            }
        }
    }

    val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 100000004

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked; an empty result array counts as a denial and also
        // opens the settings page.
        if (requestCode == REQUEST_STORAGE_ALLOW
            && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        ) {
            openWriteExternalStorageSettings()
        }
    }

    /**
     * Opens the system app-details screen for this package so permissions can be granted by hand.
     */
    private fun openWriteExternalStorageSettings() {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }


    fun doPermissionThings() {

    }

    override fun initData() {
        super.initView()
        setTitle("蓝牙固件压测(只限主设备)")
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        App.isFirmwareTest = true
        requestStorageAllowWithPermissionCheck()
        // The elvis fallback covers a null return as well as the missing key.
        val new =  SharedPreferenceUtils.getString(this, "newVersion", "V1.0.9B64")
        this.newVersion = new ?: "V1.0.9B64"
        binding.etVersion.setText(newVersion)
        binding.btnSelectFile3000.setOnClickListener {
            // Refuses a new pick while a run holds the flag, because extraction replaces fileData
            // and dialFileList, which the running loop reads.
            if (BoundDeviceManager.masterDevice?.isWriteFlash == true) {
                showToast("正在升级，请退出当前升级测试后重试")
                return@setOnClickListener
            }
            openResManager()
        }

        binding.btnUpgradeFirmware3000.setOnClickListener {
            testDFU(true)
        }
        binding.btnUpgradeBt3000.setOnClickListener {
            testDFU(false)
        }

        binding.btnUpgradeDial3000.setOnClickListener {
            if (BoundDeviceManager.masterDevice?.isWriteFlash == true) {
                showToast("正在升级，请退出当前升级测试后重试")
                return@setOnClickListener
            }
            // A dial-only upload; unlike testDFU it does not set isWriteFlash.
            launchIO {
                testUpgradeDial()
            }
        }
    }

    /**
     * Appends to the day's file and the buffer under one lock so both keep the same order. It then
     * posts the whole buffer to the log view, taking the snapshot under the lock again because
     * other threads may append in between.
     */
    fun saveLog(logText: String){
        synchronized(logString) {
            bdFile?.appendText(logText)
            logString.append(logText)
        }
        launchMain {
            binding.tvLog.text = synchronized(logString) { logString.toString() }
        }
    }

    fun testDFU(isBle: Boolean) {
        // The run is rejected only when a name is present and contains none of the three model
        // substrings; with no master device or no name the comparisons give null, not false, so
        // this check lets the run through.
        if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == false && BoundDeviceManager.masterDevice?.name?.contains("TA700") == false && BoundDeviceManager.masterDevice?.name?.contains("TA3700") == false) {
            showToast("仅支持TA700、TA3000升级测试")
            return
        }
        if (BoundDeviceManager.masterDevice?.isWriteFlash == true) {
            showToast("正在升级，请退出当前升级测试后重试")
            return
        }
        if (fileData.isEmpty()){
            showToast("未选择升级文件，请先选择文件")
            return
        }

        binding.tvTestTip3000.text = "开始升级中..."
        launchIO {
            // Set inside the coroutine and cleared only after the loop, so the buttons'
            // isWriteFlash checks refuse new runs for the whole loop.
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            val sdf = SimpleDateFormat("yyyyMMdd")
            val nowDate = sdf.format(Date())
            // The file is named from today's yyyyMMdd, so all runs on the same day append to one
            // file.
            bdFile = FileUtils.getFile(App.application, "/bt3000/", nowDate + " BT测试记录.txt")
            do {
                try {
                    var retryCount = 0
                    // Each pass scans for the stored address and then sleeps 10 s. retryCount
                    // reaches 40 on the 40th pass, which throws before scanning, so there are at
                    // most 39 scans, about 390 s of waiting. The exception is caught below, and
                    // the loop retries if the switch is still on.
                    while (BoundDeviceManager.masterDevice?.state != DeviceState.READYSEND) {
                        LogUtils.d(TAG, "设备未连接")
                        retryCount++
                        if (retryCount >= 40) {
                            throw Exception("蓝牙连接超时")
                        }
                        val address = BoundDeviceManager.masterDevice?.address ?: ""
                        BleDeviceManager.startBleScan(2, address)
                        delay(10000)
                    }

                    (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                    // Both casts assume a Watch2000 master; any other type throws
                    // ClassCastException, which the catch below logs as this round's failure.
                    val deviceInfo = (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                        ?: throw Exception("设备信息获取失败，固件资源更新失败！")
                    val nowVersion = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
                    // Only the first entry of fileData is used.
                    val firmwarePair = fileData[0]
                    count++
                    SharedPreferenceUtils.putInt(applicationContext, "dfu_count", count)
                    var msg = "第${count}次，开始时间:${WheelTime.dateFormat.format(Date())} \n"
                    saveLog(msg)

                    // 先更新表盘
                    testUpgradeDial()
                    // 后更新mp3
                    @Suppress("UNCHECKED_CAST")
                    val mp3File = firmwarePair.last() as MutableList<File>
                    // Runs after the dials and before the firmware, so each round follows the
                    // order dials, then music, then firmware.
                    testUpgradeMp3(mp3File)

                    if (isBle) {
                        // True only when the name contains the second model substring and
                        // watchVersion is greater than "V1.0.4B10".
                        val isNewTA700 = BoundDeviceManager.masterDevice?.name?.contains("TA700") == true && BoundDeviceManager.masterDevice?.watchVersion.isGreaterThan("V1.0.4B10")
                        dfuViewModel.writeDfuToDeviceUsingBle700(firmwarePair, nowVersion, "V0.0.0B0", this@DfuTest3000Activity, BoundDeviceManager.masterDevice, waitUpgradeCount, 498, 0, false, isNewTA700, false, upgradeListener3000)
                    } else {
                        // The BT path needs a classic BT link. It connects first when none exists
                        // and fails the round if connectDevice returns false.
                        if (!BoundDeviceManager.masterDevice!!.btManager.isConnectBt()) {
                            if (!BoundDeviceManager.masterDevice!!.btManager.connectDevice(BoundDeviceManager.masterDevice!!.address)) {
                                throw Exception("升级失败，BT无法连接")
                            }
                        }
                        dfuViewModel.writeDfuToDeviceUsingBT700(firmwarePair, nowVersion, "V0.0.0B0", this@DfuTest3000Activity, BoundDeviceManager.masterDevice, waitUpgradeCount, 970, false, upgradeListener3000)
                    }
                    msg = "第${count}次，结束时间:${WheelTime.dateFormat.format(Date())}  \n"
                    saveLog(msg)

                    // 50 s pause between rounds (1000 × 50 ms).
                    delay(1000 * 50)
                } catch (e: Exception) {
                    // Any exception ends only the current round; it is logged with the round
                    // number, and the loop condition decides whether another round starts.
                    saveLog("第${count}次，升级异常:${e.message} \n")
                }
            } while (App.isFirmwareTest && binding.loopSwitch.isChecked)
            BoundDeviceManager.masterDevice?.isWriteFlash = false
        }
    }

    /**
     * For each file in turn, reads the whole file into memory and asks the device to start a music
     * write of that byte size. It then passes the returned num as the start record to writeFile,
     * with target path "/music/<name>". An empty list returns at once.
     */
    suspend fun  testUpgradeMp3(mp3List: MutableList<File>) {
        if (mp3List.isEmpty()) {
            return
        }
        mp3List.forEach {
            val data = it.readBytes()
            val remoteId = "/music/${it.name}"
            upgradeListener3000.onTip("上传音乐${it.name}")
            fileBleModel.device = BoundDeviceManager.masterDevice as Watch2000
            val status = fileBleModel.startWriteFile(StartDfuReq2000.musicCmd, data.size)
            val recordId = status.num
            fileBleModel.writeFile(remoteId, data, startNum = recordId, onWriteProgressListener = object : IProgressListener {
                override fun onProgress(progress: Float) {
                    upgradeListener3000.onProgress(progress)
                }

                override fun onError(message: String) {
                    upgradeListener3000.onError(message)
                }

                override fun onTip(message: String) {
                    upgradeListener3000.onTip(message)
                }

                override fun onFinish() {

                }

            })
        }
    }

    suspend fun testUpgradeDial() {
        if (dialFileList.isEmpty()) {
            launchMain {
                binding.tvTestTip3000.text = "无更新的表盘文件"
                showToast("无更新的表盘文件")
            }
            return
        }
        val step = 1.0 / dialFileList.size.toDouble()

        // Each dial goes to slot index + 3, so the first file goes to slot 3 and the third to slot
        // 5, and actionDial2000 runs before the write. Failures are only logged through onError,
        // so the next dial still follows after a 500 ms pause.
        dialFileList.forEachIndexed { index, file ->
            launchMain {
                binding.tvTestTip3000.text = "${index + 1}/${dialFileList.size} 表盘下载中..."
            }
            // 表盘序号从3开始
            dialViewModel.actionDial2000(index + 3, 4, 5 * 1000L, BoundDeviceManager.masterDevice!!)
            dialViewModel.writeDialToWatch2000(file, BoundDeviceManager.masterDevice!!, object :
                IUpgradeProgressListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onProgress(p: Int) {
                    upgradeListener3000.onProgress(p.toFloat())
                }

                override fun onError(e: Exception) {
                    upgradeListener3000.onError("${index + 1}/${dialFileList.size} 表盘下载失败，${e.message}")
                }

                override fun onFinish() {
                    upgradeListener3000.onFinish()
                    launchMain {
                        binding.tvTestTip3000.text = "${index + 1}/${dialFileList.size} 表盘下载完成"
                    }
                }
            })
            delay(500)
        }
    }

    /**
     * Depth-first walk that adds every regular file under directory to both lists. A directory
     * whose listFiles returns null is skipped silently, and a non-directory argument adds nothing.
     */
    private fun traverseDirectory(directory: File, filePaths: MutableList<String>, files: MutableList<File>) {
        if (directory.isDirectory) {
            val fileList = directory.listFiles()
            if (fileList != null) {
                for (file in fileList) {
                    if (file.isDirectory) {
                        traverseDirectory(file, filePaths, files)
                    } else {
                        filePaths.add(file.absolutePath)
                        files.add(file)
                    }
                }
            }
        }
    }

    /**
     * Reads both version fields on the calling thread before switching to IO. It extracts into
     * cacheDir/<zip name without extension> after deleting that folder, so stale files from an
     * earlier extraction of the same name cannot enter the lists.
     */
    fun unZipFile(filePath: String, device: Watch2000) {
        showLoading("解压中...")
        val info = FirmwareInfo().apply {
            this.apolloApplication = binding.etVersion.text.toString()
            this.wifiVersion = binding.etWifiVersion.text.toString()
        }
        launchIO {
            try {
                val zipFile = File(filePath)
                val outDir = File(cacheDir, zipFile.nameWithoutExtension)
                outDir.deleteRecursively()
                outDir.mkdirs()
                // The trailing separator makes the prefix check exact, so a sibling folder such as
                // "<out>2" does not match "<out>/". An entry like "../x" resolves outside this
                // prefix and is skipped.
                val outPath = outDir.canonicalPath + File.separator
                ZipFile(zipFile).use { zip ->
                    for (entry in zip.entries()) {
                        val target = File(outDir, entry.name)
                        // 跳过解压后会落在目标目录之外的条目
                        if (!target.canonicalPath.startsWith(outPath)) {
                            continue
                        }
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            zip.getInputStream(entry).use { input ->
                                target.outputStream().use { output -> input.copyTo(output) }
                            }
                        }
                    }
                }
                val filePaths = mutableListOf<String>()
                val files = mutableListOf<File>()
                traverseDirectory(outDir, filePaths, files)
                // An mp3 is classed by extension wherever it lies, and a dial by a parent folder
                // name containing "dial" in any case. An mp3 inside a dial folder therefore lands
                // in both lists, and firmware is everything in neither.
                val mp3Files = files.filter { it.extension.equals("mp3", true) }.toMutableList()
                dialFileList = files.filter { it.parentFile?.name?.contains("dial", true) == true }.toMutableList()
                val firmwareFiles = files.filter { it !in mp3Files && it !in dialFileList }.toMutableList()
                fileData.clear()
                fileData.add(mutableListOf<Any>(info, device, firmwareFiles, mp3Files))
            } finally {
                launchMain {
                    hideLoading()
                }
            }
        }
    }

    /**
     * onActivityResult does not check request code 1, so any OK result carrying data is treated as
     * a picked zip.
     */
    private fun openResManager() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // Continues only if the master device converts to Watch2000 and the URI resolves to a
            // path; otherwise the pick is dropped without notice.
            BoundDeviceManager.masterDevice?.toWatch2000()?.let { deviceProxy ->
                val uri = data.data
                GetFilePathFromUri.getFileAbsolutePath(this, uri)
                    ?.let {
                        unZipFile(it, deviceProxy)
                    }
            }
        }
    }

    override fun onDestroy() {
        closeDialog()
        // Clearing the flag lets a running loop exit after its current round.
        App.isFirmwareTest = false
        if (binding.etVersion.text.toString() != newVersion) {
            SharedPreferenceUtils.putString(this, "newVersion", binding.etVersion.text.toString())
        }
        super.onDestroy()
    }

    /**
     * Starts a vibration waveform that repeats from index 0 until cancelled. A coroutine then
     * advances the bar by one each second up to pb.max (a max of 60 takes about 60 s), after which
     * it shows the tip text and closes the dialog. The window spans the full screen width and the
     * measured view height.
     */
    fun showWifiTipDialog(context: Context?) {
        if (context != null) {
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(500, 500), 0))

            dialog = Dialog(context, R.style.UpdateDialog)

            val view = View.inflate(context, R.layout.dialog_wifi_tip, null)
            val pb = view.findViewById<ProgressBar>(R.id.progress_wifi_time)
            val tvTip = view.findViewById<TextView>(R.id.tv_connect_wifi_tip)
            updateJob = CoroutineScope(Dispatchers.IO).launch {
                var progress = 0
                while (progress < pb.max) {
                    delay(1000)
                    progress++
                    val current = progress
                    launchMain {
                        pb.progress = current
                    }
                }
                launchMain {
                    tvTip.visibility = View.VISIBLE
                    closeDialog()
                }
            }

            // Stops the vibration, starts the WiFi join and hides the button; the dialog stays
            // open until the countdown ends or closeDialog runs.
            view.findViewById<Button>(R.id.btn_connect_wifi).setOnClickListener {
                vibrator?.cancel()
                gotoConnectWifi()
                it.setVisibility(View.INVISIBLE)
            }

            dialog?.let {
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(false)
                it.setContentView(view)

                it.window?.let {
                    it.setGravity(Gravity.CENTER)
                    val lp: WindowManager.LayoutParams = it.getAttributes()
                    lp.x = 0
                    lp.y = 0
                    view.measure(0, 0)
                    lp.width = context.resources.displayMetrics.widthPixels
                    lp.height = view.measuredHeight
                    lp.alpha = 9f
                    it.setAttributes(lp)
                }
                it.show()
            }
        }
    }

    private var dialog: Dialog? = null

    /**
     * The SSID defaults to a fixed soft-AP name. When the device name contains the model substring
     * checked there, "<name>-WiFi" is used instead, and an empty password is passed.
     */
    fun gotoConnectWifi() {
        BoundDeviceManager.masterDevice?.let {
            launchIO {
                var deviceName = "TA3000_softAP"
                BoundDeviceManager.masterDevice?.name?.let {
                    if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                        deviceName = BoundDeviceManager.masterDevice!!.name + "-WiFi"
                    }
                }

                WifiUtils.connectToWifiNetwork(applicationContext, deviceName, "")
            }
        }
    }

    /**
     * Every step tolerates null, so onDestroy can call it when no dialog was ever shown.
     */
    fun closeDialog() {
        updateJob?.cancel()
        updateJob = null
        vibrator?.cancel()
        dialog?.dismiss()
    }

    /**
     * State 0 shows the countdown dialog and -1 closes it; any other value is ignored.
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_WIFI_STATE)
    fun onFirmwareUpgradeChange(state: Int) {
        when (state) {
            0 -> {
                showWifiTipDialog(this)
            }
            -1 -> {
                closeDialog()
            }
        }
    }

}
