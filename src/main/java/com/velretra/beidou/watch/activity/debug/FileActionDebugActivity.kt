/*
 * Debug screen for files on the bound watch: it reads, writes and deletes files over BLE, installs
 * and uninstalls JS apps, uploads PPG logs and lists the PPG log folder. Each action first passes
 * isCanSend on the main thread. It then runs in an IO coroutine that sets the master device's
 * isWriteFlash flag, switches the link to fast speed and calls a BLE model. fileListener700's
 * onFinish or onError clears the flag again. Read, write and delete share one path field, which
 * the spinner fills. The file pickers fill the selected-file views through onActivityResult, keyed
 * by request code.
 */
package com.velretra.beidou.watch.activity.debug

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.blemodel.JSAppBleModel
import com.velretra.beidou.watch.ble.blemodel.WatchLogBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.StartDfuReq2000
import com.velretra.beidou.watch.databinding.ActivityFileActionDebugBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.GetFilePathFromUri
import com.luck.picture.lib.tools.ToastUtils
import com.youth.banner.util.LogUtils

class FileActionDebugActivity : BaseHeaderActivity<ActivityFileActionDebugBinding>() {
    /**
     * Shared by read, write, delete and folder listing; initView sets its device, so none of these
     * actions can run before initView.
     */
    var fileActionBleModel: FileActionBleModel = FileActionBleModel()

    /**
     * Passed to the BLE models for progress and also called directly after each operation. Both
     * onFinish and onError clear isWriteFlash, so every path that sets the flag must end in one of
     * them, or isCanSend keeps refusing actions.
     */
    internal val fileListener700 = object : IProgressListener {
        // Only logs; no progress is shown on screen.
        override fun onProgress(progress: Float) {
            Log.d(TAG, "进度:$progress")
        }

        override fun onFinish() {
            //关闭传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = false
        }

        override fun onError(msg: String) {
            BoundDeviceManager.masterDevice?.isWriteFlash = false
            Log.e(TAG, msg)
        }
    }

    /**
     * Backs the spinner. onItemSelected indexes this list by the spinner position, so the order
     * here decides which path each entry loads. Some paths occur twice, and each occurrence is its
     * own spinner entry.
     */
    val fileListOf700 = mutableListOf(
        "/user/exc/hard_watchdog_error.bin",
        "/user/exc/norflash_trace_B650_700.bin",
        "/user/exc/norflash_exc_B650_700.bin",
        "/user/exc/btrace_info.bin",
        "/user/exc/bt_ram_info.bin",
        "/user/ta700_data/WATCH_ALGO_LOG.bin",
        "/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_PATH.bin",
        "/user/ta700_data/WATCH_MSG_DFX_DEVICE_STORAGE_PATH.bin",
        "/user/ta700_data/WATCH_ALGO_ADT.bin",
        "/user/ta700_data/WATCH_ALGO_SPORT.bin",
        "/user/ta700_data/WATCH_ALGO_PPG.bin",
        "/user/ta700_data/WATCH_ALGO_INER.bin",
        "/user/ta700_data/WATCH_PHY_STATE_DATA.bin",
        "/user/ta700_res/dial/current_dial_index.bin",
        "/user/kvstore/dial_setting",
        "/user/ta700_data/WATCH_OTA_CONFIG_INFO.bin",
        "/user/ta700_data/WATCH_RES_UPGRAUE_DATA.bin",
        "/user/ta700_data/WATCH_IMAGE_UPGRADE_CONFIG_DATA.bin",
        "/update/update.fwpkg",
        "/user/ta700_data/WATCH_HR_DATA.bin",
        "/user/exc/preserve.bin",
        "/user/exc/bt_ram_info.bin",
        "/user/exc/btrace_info.bin",
        "/user/ta700_data/WATCH_DAILY_GOALS_DATA.bin",
        "/user/ta700_data/WATCH_PARA.bin",
        "/user/ta700_data/BATTERY_INFO_PATH.bin",
        "/user/ta700_log/evt_normal.bin",
        "/user/ta700_data/LCD_SWITCH_INFO_PATH.bin",
        //星历
        "/user/ta700_data/WATCH_EPHEMERIS_GPS.bin",
        "/user/ta700_data/WATCH_EPHEMERIS_BD.bin"

    )

    override fun initView() {
        super.initView()
        setTitle("文件操作")
        // Prefills the path field with the first entry, so a read can start without touching the
        // spinner.
        binding.etReadFilePath.setText(fileListOf700.first())
        // The non-null assertion makes initView throw when there is no master device or the
        // conversion gives null, so the screen only opens with a bound watch.
        fileActionBleModel.device = BoundDeviceManager.masterDevice?.toWatch2000()!!
        binding.spinnerReadAddress.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                fileListOf700
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        binding.spinnerReadAddress.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Copies the chosen path into the edit field; the user can still edit it by hand
                // before reading, writing or deleting.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // 在这里处理选中的项
                    binding.etReadFilePath.setText(fileListOf700[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        binding.btnReadPath.setOnClickListener {
            readWatchFile()
        }

        binding.btnDeleteFile.setOnClickListener {
            deleteWatchFile()
        }

        binding.btnWriteFile.setOnClickListener {
            writeWatchFile()
        }

        binding.btnSelectWriteFile.setOnClickListener {
            openResManager(REQUEST_CODE_OPEN_WRITE_FILE)
        }

        binding.btnBtLogUpload.setOnClickListener {
            uploadPPGLog()
        }

        binding.btnSelectWriteJs.setOnClickListener {
            openResManager(REQUEST_CODE_OPEN_JS_FILE)
        }

        binding.btnDeleteJs.setOnClickListener {
            uninstallJSAPP()
        }

        binding.btnWriteJs.setOnClickListener {
            installJSAPP()
        }

        binding.tvPpglog.setOnClickListener {
            readPPGLogList()
        }
    }

    /**
     * Lists the PPG log folder as soon as the screen opens, provided isCanSend passes.
     */
    override fun initData() {
        readPPGLogList()
    }

    /**
     * Clears the transfer flag so it is not left set after this screen closes, whether or not a
     * coroutine here is still running.
     */
    override fun onDestroy() {
        //关闭写入文件模式
        BoundDeviceManager.masterDevice?.isWriteFlash = false
        super.onDestroy()
    }

    /**
     * Opens the system picker for any openable file; requestCode tells onActivityResult which text
     * view receives the chosen path.
     */
    private fun openResManager(requestCode:Int) {
        //开启系统资源管理器
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 读取手表中的文件
     */
    private fun readWatchFile() {
        val path = binding.etReadFilePath.text.toString()
        // Takes the text after the last slash, so "/user/exc/preserve.bin" gives "preserve.bin". A
        // path ending in "/" gives an empty name and is rejected below, and a path without any
        // slash is used whole.
        val fileName = path.substringAfterLast('/')
        if (!isCanSend()) return
        if (path.isEmpty() || fileName.isEmpty()) {
            showToast("请正确填写文件")
            return
        }

        launchIO {
            //标志进入传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            try {
                // Connects classic Bluetooth to the device address when a btManager exists but
                // reports no connection; the read then proceeds either way.
                if (BoundDeviceManager.masterDevice?.btManager == null || (BoundDeviceManager.masterDevice?.btManager?.isConnectBt != true)) {
                    BoundDeviceManager.masterDevice?.btManager?.connectDevice(
                        BoundDeviceManager.masterDevice?.address ?: ""
                    )
                }

                //1.切换高速传输
                (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(
                    BleConstant.BLE_SPEED_FAST
                )
                //3.读取手表文件
                val read = fileActionBleModel.readFile(
                    filePath = path,
                    onReadProgressListener = fileListener700,

                    )

                // readFile has returned by here, so progress is forced to 100 and onFinish clears
                // the flag before the result is handled.
                fileListener700.onProgress(100f)
                //4.文件读取成功，关闭传输状态
                fileListener700.onFinish()

                // An empty result only shows a toast. Otherwise the bytes are saved under "/test"
                // in the app folder with the watch file's name and offered through a share intent
                // as binary data.
                if (read.isEmpty()) {
                    launchMain {
                        Log.d(TAG, "文件长度为0")
                        ToastUtils.s(this@FileActionDebugActivity, "文件长度为0")
                    }
                } else {
                    //5.将其封装保存到本地
                    val savePath1 = FileUtils.saveFileToAppFolder(
                        KApplication.applicationContext, "/test", fileName, read
                    )
                    //6.分享
                    AppUtils.shareFileIntent(
                        this@FileActionDebugActivity,
                        savePath1,
                        "application/octet-stream"
                    )
                }

            } catch (e: Exception) {
                // onError clears the transfer flag, so a failed read does not block later actions.
                LogUtils.e(e.toString())
                showToast("读取失败！${e.message}")
                fileListener700.onError("读取失败！${e.message}")
            }
        }
    }
    // region写文件

    /**
     * 写文件到手表
     */
    fun writeWatchFile() {
        // Checks run in order: device ready, a local file chosen, a target path given, and
        // non-empty bytes. The bytes are read here on the calling thread before any coroutine
        // starts.
        if (!isCanSend()) return
        val filePath = binding.etReadFilePath.text.toString()
        val selectFilePath = binding.tvSelectWriteFile.text.toString()
        if (selectFilePath.isEmpty()) {
            ToastUtils.s(this, "请选择文件！")
            return
        }
        if (filePath.isEmpty()) {
            showToast("请正确填写文件")
            return
        }
        val file = FileManager.getFileBytes(this, selectFilePath)
        if (file.isEmpty()) {
            ToastUtils.s(this, "文件为空，请重新选择！")
            return
        }

        launchIO {
            //标志进入传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            // The write is two steps: startWriteFile sends the start command with
            // StartDfuReq2000.mp3Cmd, then writeFile streams the bytes to filePath. An exception
            // in either step skips the forced 100 and goes to the catch.
            try {
                if (BoundDeviceManager.masterDevice?.btManager == null || (BoundDeviceManager.masterDevice?.btManager?.isConnectBt != true)) {
                    BoundDeviceManager.masterDevice?.btManager?.connectDevice(
                        BoundDeviceManager.masterDevice?.address ?: ""
                    )
                }
                //1.切换高速传输
                (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(
                    BleConstant.BLE_SPEED_FAST
                )
                //2.发送写命令包
                fileActionBleModel.startWriteFile(StartDfuReq2000.mp3Cmd)

                //3.开始写文件
                fileActionBleModel.writeFile(
                    filePath = filePath,
                    fileData = file,
                    onWriteProgressListener = fileListener700
                )

                fileListener700.onProgress(100f)
                //4.文件传输完成，关闭传输状态
                fileListener700.onFinish()
            } catch (e: Exception) {
                LogUtils.e(e.toString())
                showToast("读取失败！${e.message}")
                fileListener700.onError("读取失败！${e.message}")
            }
        }

    }
    //endregion

    //region 删除文件
    fun deleteWatchFile() {
        // Only a non-empty path is required; the watch is not asked first whether the file exists.
        val filePath = binding.etReadFilePath.text.toString()
        if (!isCanSend()) return
        if (filePath.isEmpty()) {
            showToast("请正确填写文件")
            return
        }

        launchIO {
            //标志进入传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            // Unlike read and write, there is no Bluetooth reconnect step here; only the speed
            // switch runs before deleteFile.
            try {
                //1.切换高速传输
                (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(
                    BleConstant.BLE_SPEED_FAST
                )
                //2.删除文件
                fileActionBleModel.deleteFile(filePath)

                //3.文件删除完成，关闭传输状态
                fileListener700.onFinish()
            } catch (e: Exception) {
                Log.e(TAG, "删除文件异常:$e")
                fileListener700.onError("删除文件异常！${e.message}")
            }
        }
    }
    //endregion

    //region 写JS APP
    fun installJSAPP() {
        // Checks run in order: device ready, JS file chosen, package name given, and non-empty
        // bytes.
        if (!isCanSend()) return
        val packageName = binding.etJsPath.text.toString()
        val selectFilePath = binding.tvSelectWriteJs.text.toString()
        if (selectFilePath.isEmpty()) {
            ToastUtils.s(this, "请选择文件！")
            return
        }
        if (packageName.isEmpty()) {
            ToastUtils.s(this, "请填写包名！")
            return
        }
        val file = FileManager.getFileBytes(this, selectFilePath)
        if (file.isEmpty()) {
            ToastUtils.s(this, "文件为空，请重新选择！")
            return
        }
        launchIO {
            //标志进入传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            try {
                //1.切换高速传输
                val masterDevice = BoundDeviceManager.masterDevice as Watch2000
                masterDevice.setSystemBleConn700(
                    BleConstant.BLE_SPEED_FAST
                )
                //2.安装JS
                JSAppBleModel().installJSApp(masterDevice, packageName, file, fileListener700)
                showToast("JSApp安装成功！")

                fileListener700.onFinish()
            } catch (e: Exception) {
                fileListener700.onError("JS安装失败！${e.message}")
            }
        }
    }

    /**
     * Needs only a package name; no local file is involved.
     */
    fun uninstallJSAPP() {
        if (!isCanSend()) return
        if (binding.etJsPath.text.isEmpty()) {
            ToastUtils.s(this, "请填写包名！")
            return
        }

        val packageName = binding.etJsPath.text.toString()
        launchIO {
            //标志进入传输状态
            BoundDeviceManager.masterDevice?.isWriteFlash = true
            try {
                //1.切换高速传输
                (BoundDeviceManager.masterDevice as Watch2000).setSystemBleConn700(
                    BleConstant.BLE_SPEED_FAST
                )
                //2.删除JS
                val jsAppBleModel = JSAppBleModel()
                //判断app是否存在
                val jsAppList = jsAppBleModel.readJSAppList(BoundDeviceManager.masterDevice!! as Watch2000)
                // Matches the package name exactly against the list read from the watch. If there
                // is no match, only a toast is shown and nothing is uninstalled; both branches
                // still reach onFinish.
                val hasJsApp = jsAppList.list.any { it.packageName == packageName }
                if (!hasJsApp) {
                    launchMain {
                        ToastUtils.s(this@FileActionDebugActivity, "JSApp不存在！")
                    }
                } else {
                    jsAppBleModel.uninstallJSApp(BoundDeviceManager.masterDevice!! as Watch2000, packageName)
                }

                //3.关闭传输状态
                fileListener700.onFinish()
            } catch (e: Exception) {
                fileListener700.onError("JS安装失败！${e.message}")
            }
        }
    }
    //endregion

    private fun readPPGLogList() {
        // Not invoked from initView; it runs from initData, from a tap on the log text and after
        // each PPG upload.
        if (!isCanSend()) return
        launchIO {
            try {
                //标志进入传输状态
                BoundDeviceManager.masterDevice?.isWriteFlash = true
                // Asks the watch for the entries in the PPG data folder; each entry is printed on
                // its own indented line below.
                val fileList = fileActionBleModel.queryFileList("/user/ta700_data/ppg_data/")

                fileListener700.onFinish()
                //同步状态成功，刷新列表
                withMain {
                    val stringBuilder = StringBuilder()
                    stringBuilder.appendLine("PPG LOG 列表如下：")
                    fileList.forEach {
                        stringBuilder.appendLine("  $it")
                    }
                    // Appends to the text already shown rather than replacing it, so after an
                    // upload the view holds the earlier list plus the new one.
                    binding.tvReadFileValue.setText(binding.tvReadFileValue.text.toString() + stringBuilder)
                }
            } catch (e: Exception) {
                fileListener700.onError("文件请求失败！${e.message}")
            }
        }
    }

    /**
     * The upload and the follow-up listing run one after the other: the listing only starts after
     * the try/catch has finished.
     */
    private fun uploadPPGLog() {
        if (!isCanSend()) return
        launchIO {
            try {
                BoundDeviceManager.masterDevice?.isWriteFlash = true
                val watchLogBleModel = WatchLogBleModel()
                watchLogBleModel.uploadWatchPPGLog(
                    BoundDeviceManager.masterDevice!! as Watch2000,
                    fileListener700
                )
                fileListener700.onFinish()
            } catch (e: Exception) {
                fileListener700.onError("文件同步失败！${e.message}")
                Log.e(TAG, "btLogUpload失败:$e")
            }

            // Runs whether the upload succeeded or failed. By then onFinish or onError has cleared
            // isWriteFlash, so the listing passes isCanSend whenever the device is still ready.
            launchMain {
                readPPGLogList()
            }
        }
    }


    /**
     * Returns false with a toast when the device is not in READYSEND, or when it is syncing or in
     * a transfer. With no master device, the state is null and is not READYSEND, so the result is
     * false. The flag is only set later inside the coroutine, so this check runs before the action
     * marks itself busy.
     */
    fun isCanSend(): Boolean {
        if (BoundDeviceManager.masterDevice?.state != DeviceState.READYSEND) {
            ToastUtils.s(this, "设备未连接！")
            return false
        }

        if (BoundDeviceManager.masterDevice?.isSyncing == true || BoundDeviceManager.masterDevice?.isWriteFlash == true) {
            ToastUtils.s(this, "设备在同步中，请稍后重试！")
            return false
        }

        if (BoundDeviceManager.masterDevice?.isWriteFlash == true) {
            showToast("正在传输，请稍后重试！")
            return false
        }
        return true
    }

    /**
     * Only successful picks with data are handled. The content URI is converted to an absolute
     * path, and the request code picks the JS view or the write-file view. Conversion failures are
     * only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            try {
                val uri = data.data
                val realPathFromURI = GetFilePathFromUri.getFileAbsolutePath(this, uri)
                if(requestCode == REQUEST_CODE_OPEN_JS_FILE){
                    binding.tvSelectWriteJs.text = realPathFromURI
                }else if(requestCode == REQUEST_CODE_OPEN_WRITE_FILE){
                    binding.tvSelectWriteFile.text = realPathFromURI
                }
            } catch (e: Exception) {
                Log.e(TAG, "写入文件异常:$e")
            }
        }
    }

    /**
     * Runs when the disconnect event is posted. Only receiveIndex 0 triggers onError, which logs
     * the message and clears isWriteFlash. Any coroutine in flight is not stopped here.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        if (receiveIndex == 0) {
            fileListener700.onError(getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect))
        }
    }


    companion object {
        val TAG: String = FileActionDebugActivity::class.java.simpleName
        /**
         * Request codes passed to openResManager; onActivityResult compares against them to decide
         * which selected-path view to fill.
         */
        const val REQUEST_CODE_OPEN_JS_FILE = 1
        const val REQUEST_CODE_OPEN_WRITE_FILE = 2
    }
}
