/*
 * Runs a watch firmware update screen: it picks the bound device by index, asks UpgradeViewModel
 * for the watch's current firmware and the server's newest one, then lets the user tap through a
 * small state machine that first shows the new version and then starts the download. Download and
 * flashing callbacks arrive on two listener objects, which forward progress as Message objects to
 * a main-looper handler whose what codes reuse the STATE_* constants. After download, the outer
 * zip is unpacked in the app files directory, and one or two inner packages are unpacked so that
 * their dfu.dat/dfu.bin pairs can go to a BLE, Apollo or combined upgrade. Failures go through
 * showError, which cancels the upgrade and offers a retry that restarts from
 * STATE_HAS_NEW_VERSION.
 */
package com.velretra.beidou.watch.activity.watch

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.databinding.ActivityWatchSystemUpdateBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import kotlinx.coroutines.delay
import java.io.File

/**
 * Screen state is spread over several fields (state, isUpdating, isFinished, newFirmware,
 * firmwareZipFileName, oldApolloVersion) that the UI methods, the listeners and the handler all
 * read and write, mostly on the main thread.
 */
class WatchSystemUpdateActivity : BaseHeaderActivity<ActivityWatchSystemUpdateBinding>(), View.OnClickListener {
    // ViewModel
    private val upgradeViewModel: UpgradeViewModel by viewModels {
        // The factory has a single initializer, so the ViewModel is built with its no-argument
        // constructor and kept for the activity's lifetime by viewModels.
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UpgradeViewModel::class) { UpgradeViewModel() }
        }.build()
    }
    /**
     * Stays null when index is outside the bound-device list; most later calls take it as
     * nullable, but cancelUpgrade casts it to Watch900.
     */
    var bondDevice: BaseDeviceInfo? = null

    // 传过来的index
    @JvmField
    var index: Int = -1

    // 当前升级流程状态，取值见 STATE_* 常量
    private var state: Int = STATE_INIT

    // 是否正在升级
    private var isUpdating = false

    // 是否要结束activity
    private var isFinished = false

    override fun initView() {
        super.initView()
        // Example: with 2 bound devices, only index 0 or 1 selects a device; the default -1 leaves
        // bondDevice null. The index must therefore be assigned before initView runs, because it
        // is read only here.
        if (index in 0..<BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList().get(index)
        }
        setTitle(resources.getString(R.string.watch_system_upgrade))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        //开启手表刷新动画
        AnimationUtils.refreshStartAnimation(0, binding!!.iv806DfuRefresh)
        //设置手表图片
        binding!!.iv806DfuWatchIcon.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        binding!!.linear806DfuUpdate.setOnClickListener(this)
        // Shows the version label with an empty version until bleFirmwareInfo delivers the watch's
        // reported firmware in initData.
        binding!!.tv806DfuCurrentVersion.text = getString(
            R.string.current_version, ""
        )
    }

    override fun initData() {
        // The observers must be registered before checkFirmwareUpgrade is called below so that
        // they receive the results it publishes.
        val bleFirmwareInfo = upgradeViewModel.bleFirmwareInfo
        bleFirmwareInfo.observe(this) { firmwareInfo ->
            oldApolloVersion = firmwareInfo?.apolloApplication ?: ""
            binding!!.tv806DfuCurrentVersion.text = getString(
                R.string.current_version, firmwareInfo?.apolloApplication
            )
        }

        val serverFirmwareInfo = upgradeViewModel.serverFirmwareInfo
        // A null result leaves state unchanged, so syncUpgradeInfo renders whatever state is
        // current, normally STATE_INIT ("no update"). In either case the refresh animation stops
        // because the check has finished.
        serverFirmwareInfo.observe(this) { firmwareInfo ->
            newFirmware = firmwareInfo
            //state=1 展示
            if (firmwareInfo != null) state = STATE_HAS_NEW_VERSION
            // 结束手表刷新动画
            AnimationUtils.refreshIconStopAnimation(binding!!.iv806DfuRefresh)
            // Hiding the icon after stopping the animation keeps it out of the layout while the
            // version details are shown.
            binding!!.iv806DfuRefresh.visibility = View.GONE
            //展示升级信息
            syncUpgradeInfo()
        }
        // 触发检查升级
        upgradeViewModel.checkFirmwareUpgrade()
    }

    override fun onClick(view: View) {
        // The update row is the only view registered with this listener; every tap on it advances
        // the state machine through syncUpgradeInfo.
        if (view == binding!!.linear806DfuUpdate) {
            syncUpgradeInfo()
        }
    }

    // 展示升级信息
    @SuppressLint("SetTextI18n")
    private fun syncUpgradeInfo() {
        // Each call renders the current state and may advance it. The first call with a new
        // firmware shows its details and sets STATE_READY_TO_DOWNLOAD, so the next tap on the row
        // starts the download. STATE_INIT has no transition, and the download state hides the row
        // so it cannot be tapped again until resetUpgrade shows it.
        when (state) {
            // 初始化状态
            STATE_INIT -> {
                binding!!.tv806DfuNewestVersion.text = getString(R.string.watch_system_is_latest)
                binding!!.tv806DfuCurrentVersion.text = getString(R.string.current_version, oldApolloVersion)
                binding!!.tv806UpdateContent.visibility = View.VISIBLE
                binding!!.tv806UpdateContent.text = upgradeViewModel.updateContent
                binding!!.linear806DfuUpdate.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_item_stroke_dark_13
                )
                binding!!.tv806DfuUpdate.text = binding!!.tv806DfuUpdate.context.getString(R.string.no_update)
                binding!!.tv806DfuUpdate.setTextColor(
                    binding!!.tv806DfuUpdate.resources.getColor(
                        R.color.item_background6
                    )
                )
            }
            // 最新版本展示和提示
            STATE_HAS_NEW_VERSION -> {
                newFirmware?.let {
                    // When the package does not update Apollo, the version shown is the current
                    // one with a suffix; for example, current "1.0.3" is displayed as
                    // "1.0.3_patch".
                    binding!!.tv806DfuNewestVersion.text = String.format(
                        getString(R.string.newest_version),
                        if (it.isUpdateApollo()) it.apolloApplication else (oldApolloVersion + "_patch")
                    )
                }
                binding!!.tv806UpdateContent.visibility = View.VISIBLE
                binding!!.tv806UpdateContent.text = newFirmware?.updateContent
                binding!!.linear806DfuUpdate.background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_item_rectangle_13_stroke_gray
                    )
                binding!!.tv806DfuUpdate.text = binding!!.tv806DfuUpdate.context.getString(R.string.dfu_start_upgrade)
                binding!!.tv806DfuUpdate.setTextColor(
                    binding!!.tv806DfuUpdate.resources.getColor(
                        R.color.item_background
                    )
                )
                //更新状态为准备下载
                state = STATE_READY_TO_DOWNLOAD
            }
            // 准备升级固件包，即下载完成后可升级
            STATE_READY_TO_DOWNLOAD -> {
                // Swaps the button row for the progress panel. The row stays hidden through
                // download and flashing, and only resetUpgrade or showSuccess changes these views
                // again.
                binding!!.linear806DfuUpdate.visibility = View.GONE
                binding!!.constraint806DfuProgress.visibility = View.VISIBLE
                binding!!.tv806DfuUpgradeTip.text = getString(R.string.upgrading_tips)
                //下载最新的固件包
                newFirmware?.let {
                    // Flags the device as writing flash before the download starts; nothing else
                    // in this screen calls setWriteFlash.
                    bondDevice?.setWriteFlash(true)

                    //设置下载好的文件名称
                    firmwareZipFileName = FileUtils.getFileNameFromPath(it.downloadUrl) ?: FIRMWARE_ZIP_FILE_NAME

                    // The download is only started when newFirmware is non-null. Progress and
                    // completion come back through downloadListener, which hands them to the
                    // handler.
                    upgradeViewModel.downloadFile(it.downloadUrl, firmwareZipFileName, downloadListener)
                }
            }
        }
    }

    // 监听下载回调
    private val downloadListener = object : IDownloadListener {
        // Download errors call showError with reset false: the upgrade is cancelled but the BLE
        // reconnection step in cancelUpgrade is skipped. runOnUiThread is used because showError
        // updates views and shows a dialog.
        override fun onError(e: Exception) {
            super.onError(e)
            runOnUiThread { showError(getString(R.string.firmware_upgrade_failed), false) }
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onProgress(progress: Int) {
            // Only the raw percentage is sent; the handler scales it into the first 5% of the
            // progress bar.
            val msg = Message.obtain()
            msg.what = STATE_DOWNLOADING
            msg.arg1 = progress
            handler.sendMessage(msg)
        }

        override fun onFinish(filePath: String) {
            super.onFinish(filePath)
            //获取绝对路径
            val fileName = getFileStreamPath(filePath).path
            val msg = Message.obtain()
            msg.what = STATE_DOWNLOADED
            msg.obj = fileName
            // Completion is posted with a 500 ms delay, so progress messages already queued are
            // handled before the upgrade starts.
            handler.sendMessageDelayed(msg, 500)
        }
    }

    // 监听升级回调
    private val upgradeListener = object : IUpgradeProgressListener {
        override fun onStart() {
            super.onStart()
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(progress: Int) {
            // isUpdating becomes true only while progress is strictly between 0 and 100. Before
            // the first such report, the back guard and the disconnect handler treat the screen as
            // idle, and this also applies during the download.
            if (progress in 1..99) {
                isUpdating = true
            }
            val msg = Message.obtain()
            msg.what = STATE_UPGRADING
            msg.arg1 = progress
            handler.sendMessage(msg)
        }

        @SuppressLint("SetTextI18n")
        override fun onFinish() {
            super.onFinish()
            // Cleared before the delayed success message is handled, so a back press during those
            // 500 ms leaves without the quit dialog.
            isUpdating = false
            val msg = Message.obtain()
            msg.what = STATE_UPGRADED
            handler.sendMessageDelayed(msg, 500)
        }

        override fun onError(e: Exception) {
            super.onError(e)
            // Unlike the download path, this calls showError directly from the callback with the
            // default reset true, which also schedules the BLE disconnect and re-query.
            isUpdating = false
            //展示失败页面
            showError(getString(R.string.firmware_upgrade_failed))
        }
    }

    // 消息ID沿用 STATE_* 常量
    private val handler = @SuppressLint("SetTextI18n")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                STATE_DOWNLOADING -> {
                    // Download fills the first 5% of the bar: progress 50 gives 50 * 0.05 = 2.5,
                    // truncated to 2, and 100 gives 5.
                    binding!!.progress806DfuValue.progress = (msg.arg1 * PERCENT_DOWNLOAD).toInt()
                }

                STATE_DOWNLOADED -> {
                    this.removeMessages(MSG_PROGRESS_UPDATE)
                    //开始升级
                    doUpgradeFirmware(msg.obj as String)
                }

                STATE_UPGRADING -> {
                    // Flashing fills the remaining 95%, offset by the 5% used by the download: 0
                    // gives 5, 50 gives 5 + 47 (47.5 truncated) = 52, and 100 gives 5 + 95 = 100.
                    val i = 5 + (msg.arg1 * PERCENT_UPGRADE).toInt()
                    binding!!.progress806DfuValue.progress = i
                    //正在升级，请勿取下手表，直至更新完毕 0%
                    binding!!.tv806DfuProgress.text =
                        String.format(getString(R.string.upgrading_per), i.toFloat())
                }

                STATE_UPGRADED -> {
                    // Drops progress messages still in the queue so that none of them can move the
                    // bar after the success screen is shown.
                    this.removeMessages(STATE_UPGRADING)
                    //展示成功页面
                    showSuccess()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onLeftBackPress() {
        // Leaving is only guarded while isUpdating is true; otherwise the base class handles the
        // back arrow as usual.
        if (isUpdating) {
            showQuitDialog()
        } else {
            super.onLeftBackPress()
        }
    }

    override fun onBackPressed() {
        if (isUpdating) {
            showQuitDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun showQuitDialog() {
        KDialogHelper.showConfirmDialog(
            this,
            null,
            getString(R.string.watch_system_updating_tips),  //不做了
            getString(R.string.no),  //继续操作
            getString(R.string.yes),
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Only button value 1 acts; any other button just closes the dialog without
                    // stopping the upgrade. isFinished is set first, so any showError that runs
                    // afterwards skips its UI work on the finishing activity.
                    if (button == 1) {
                        isFinished = true
                        if (isUpdating) {
                            //取消升级流程
                            cancelUpgrade(true, bondDevice)
                        }
                        finish()
                    }
                }
            })
    }

    private fun cancelUpgrade(reset: Boolean, device: BaseDeviceInfo?) {
        //取消升级，释放资源
        upgradeViewModel.cancelFirmwareUpgrade()
        // The write queue is cleared 2 seconds after the ViewModel cancel. When reset is true, the
        // device connection is destroyed and the system devices are queried again 500 ms later on
        // an IO coroutine, and any exception from these steps is caught and ignored.
        Handler(Looper.getMainLooper()).postDelayed({
            (bondDevice as Watch900).clearWriteQueue()
            if (reset) {
                launchIO {
                    try {
                        BleManager.destroyConnectActivity(device?.device)
                        delay(500)
                        BleManager.querySystemDevice()
                    } catch (e: Exception) {
                    }
                }
            }
        }, 2000L)
    }

    /**
     * 解压文件包，执行升级动作
     */
    @SuppressLint("SetTextI18n")
    private fun doUpgradeFirmware(zipFilePath: String) {
        // Example: with a download URL ending in "fw_2.1.zip", the zip is unpacked into the app
        // files directory and its packages are expected under "fw_2.1/" there. Subdirectories left
        // from earlier runs are deleted first, while plain files stay.
        val firmwareZipName: String = firmwareZipFileName
        val unzipPath =
            KApplication.getApplicationContext().getFileStreamPath(firmwareZipName).parent!!
        val fileList = File(unzipPath)
        if (fileList.exists()) {
            // 清理上次解压留下的目录
            fileList.listFiles()?.forEach {
                if (it.isDirectory) {
                    it.deleteRecursively()
                }
            }
        }
        // A failed unpack of the outer archive stops the flow with reset false, so no BLE
        // reconnection is triggered.
        val flag = FileUtils.unzipFile(zipFilePath, unzipPath)
        if (!flag) {
            Log.e(TAG, "unzip failed. $zipFilePath")
            showError("unzip failed. $zipFilePath", false)
            return
        }
        //升级文件列表
        val upgradeFileList = newFirmware?.getUpgradeFile() ?: listOf()
        //升级文件包名称
        val dirName = File(firmwareZipName).nameWithoutExtension
        // The number of package names in newFirmware chooses the path: 1 uses upgradeType (1 for
        // BLE, 2 for Apollo), and 2 runs the combined upgrade in list order. Any other count, or
        // any other upgradeType, starts no upgrade.
        when (upgradeFileList.size) {
            1 -> {
                //升级的文件
                val upgradeFile = File(unzipPath, File.separator + dirName + File.separator + upgradeFileList.get(0))
                //更新设备 单个升级包，这时需要区分是BLE升级还是Apollo升级
                newFirmware?.let {
                    if (it.upgradeType == 1) {
                        //升级BLE
                        upgradeBle(upgradeFile, bondDevice)
                    } else if (it.upgradeType == 2) {
                        //升级Apollo
                        upgradeApollo(upgradeFile)
                    }
                }
            }

            2 -> {
                val upgradeFile1 = File(unzipPath, File.separator + dirName + File.separator + upgradeFileList.get(0))
                val upgradeFile2 = File(unzipPath, File.separator + dirName + File.separator + upgradeFileList.get(1))

                //更新
                upgradeBleAndApollo(mutableListOf(upgradeFile1, upgradeFile2))
            }
        }
    }

    // 升级BLE
    private fun upgradeBle(
        upgradeZipFile: File,
        device: BaseDeviceInfo?,
    ) {
        //解压下载好的文件
        val unzipPath = File(upgradeZipFile.parent, upgradeZipFile.nameWithoutExtension)
        // Each inner package is unpacked next to itself into a folder named after the package
        // without its extension; for example, "ble.zip" is unpacked into "ble/".
        if (upgradeZipFile.exists() && FileUtils.unzipFile(
                upgradeZipFile.absolutePath,
                unzipPath.absolutePath
            )
        ) {
            val fileList = unzipPath.listFiles()

            //初始化
            var upgradeFileDat: File? = null
            var upgradeFileBin: File? = null
            // Matching is by file-name suffix. If several files match, the last one listed wins,
            // and both the .dat and the .bin file must be found before the upgrade proceeds.
            for (file in fileList!!) {
                if (file.absolutePath.endsWith(DFU_DAT)) {
                    upgradeFileDat = file
                }
                if (file.absolutePath.endsWith(DFU_BIN)) {
                    upgradeFileBin = file
                }
            }

            // A missing file is reported with reset false, which cancels the upgrade without
            // disconnecting the device.
            if (upgradeFileDat == null || !upgradeFileDat.exists() || upgradeFileBin == null || !upgradeFileBin.exists()) {
                showError(
                    "upgradeFile error. $upgradeFileBin, $upgradeFileDat",
                    false
                )
                return
            }

            //升级
            upgradeViewModel.upgradeBle(
                upgradeFileDat, upgradeFileBin, device, upgradeListener
            )
        } else {
            showError("unzip failed. $upgradeZipFile", false)
        }
    }

    // 升级Apollo
    private fun upgradeApollo(upgradeZipFile: File) {
        //解压下载好的文件
        val unzipPath = File(upgradeZipFile.parent, upgradeZipFile.nameWithoutExtension)
        // Same unpack-and-scan steps as upgradeBle, but failures here use the default reset true
        // and the device passed on is bondDevice.
        if (upgradeZipFile.exists() && FileUtils.unzipFile(
                upgradeZipFile.absolutePath,
                unzipPath.absolutePath
            )
        ) {
            val fileList = unzipPath.listFiles()

            //初始化
            var upgradeFileDat: File? = null
            var upgradeFileBin: File? = null
            for (file in fileList!!) {
                if (file.absolutePath.endsWith(DFU_DAT)) {
                    upgradeFileDat = file
                }
                if (file.absolutePath.endsWith(DFU_BIN)) {
                    upgradeFileBin = file
                }
            }

            // Any missing half of the dat/bin pair aborts the upgrade before the ViewModel is
            // called.
            if (upgradeFileDat == null || !upgradeFileDat.exists() || upgradeFileBin == null || !upgradeFileBin.exists()) {
                showError(
                    "upgradeFile error. $upgradeFileBin, $upgradeFileDat"
                )
                return
            }

            //升级
            upgradeViewModel.upgradeApollo(
                upgradeFileDat, upgradeFileBin, bondDevice, upgradeListener
            )
        } else {
            showError("unzip failed. $upgradeZipFile")
        }
    }

    // 升级BLE和Apollo
    private fun upgradeBleAndApollo(upgradeFileListList: List<File>) {
        //1,解压升级包1
        val unzipPath1 = File(upgradeFileListList.get(0).parent, upgradeFileListList.get(0).nameWithoutExtension)
        // The second package is only unpacked after the first one has unpacked successfully; a
        // failure in either one is reported with that package's path.
        if (upgradeFileListList.get(0).exists() && FileUtils.unzipFile(
                upgradeFileListList.get(0).absolutePath,
                unzipPath1.absolutePath
            )
        ) {
            val fileList1 = unzipPath1.listFiles()

            //初始化
            var upgradeFileDat1: File? = null
            var upgradeFileBin1: File? = null
            for (file in fileList1!!) {
                if (file.absolutePath.endsWith(DFU_DAT)) {
                    upgradeFileDat1 = file
                }
                if (file.absolutePath.endsWith(DFU_BIN)) {
                    upgradeFileBin1 = file
                }
            }

            //2,解压升级包2
            val unzipPath2 = File(upgradeFileListList.get(1).parent, upgradeFileListList.get(1).nameWithoutExtension)
            if (upgradeFileListList.get(1).exists() && FileUtils.unzipFile(
                    upgradeFileListList.get(1).absolutePath,
                    unzipPath2.absolutePath
                )
            ) {
                val fileList2 = unzipPath2.listFiles()

                //初始化
                var upgradeFileDat2: File? = null
                var upgradeFileBin2: File? = null
                for (file in fileList2!!) {
                    if (file.absolutePath.endsWith(DFU_DAT)) {
                        upgradeFileDat2 = file
                    }
                    if (file.absolutePath.endsWith(DFU_BIN)) {
                        upgradeFileBin2 = file
                    }
                }

                // All four files must exist, so neither upgrade starts if either pair is
                // incomplete. The first package's pair is passed first, in the order given by
                // getUpgradeFile.
                if (upgradeFileDat1 == null || !upgradeFileDat1.exists() || upgradeFileBin1 == null || !upgradeFileBin1.exists()
                    || upgradeFileDat2 == null || !upgradeFileDat2.exists() || upgradeFileBin2 == null || !upgradeFileBin2.exists()
                ) {
                    showError(
                        "upgradeFile error.",
                        false
                    )
                    return
                }

                //升级
                upgradeViewModel.upgradeBleAndApollo(
                    upgradeFileDat1, upgradeFileBin1,
                    upgradeFileDat2, upgradeFileBin2,
                    bondDevice,
                    upgradeListener
                )

            } else {
                showError("unzip failed. " + upgradeFileListList.get(1).toString(), false)
            }
        } else {
            showError("unzip failed. " + upgradeFileListList.get(0).toString(), false)
        }
    }


    private fun showError(reason: String, reset: Boolean = true) {
        // The toast and the cancel always run. The failure text and the retry dialog are shown
        // only while the activity has not been closed through the quit dialog.
        showToast(reason)

        isUpdating = false
        // reset chooses whether cancelUpgrade also disconnects the device and queries it again
        // after its 2-second delay.
        cancelUpgrade(reset, bondDevice)
        if (isFinished) {
            return
        }
        // UI代码
        binding!!.tv806DfuUpgradeTip.text = getString(R.string.sorry_firmware_failed)
        DialogHelper.showNoteWithImageDialog(
            this,
            getString(R.string.upgrade_failed),
            reason, getString(R.string.upgrade_failed_tip), image = 0,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Any button on the failure dialog leads to resetUpgrade, which shows the
                    // new-version screen again.
                    resetUpgrade()
                }
            })
    }

    // 升级成功弹框

    @SuppressLint("SetTextI18n")
    private fun showSuccess() {
        // Clears the device's update flag and posts a sticky EVENT_FIRMWARE_UPGRADE_CHANGE message
        // with false. Being sticky, it also reaches subscribers that register later.
        isUpdating = false
        // 通知蓝牙更新固件版本号
        bondDevice?.isWatchUpdate = false
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE).setData(false).postSticky() //完成升级

        binding!!.tv806DfuUpgradeTip.text = getString(R.string.upgrade_success_title_tips)
        resetIconAndProgressUI()
        // 折叠当前View
        binding!!.linear806DfuUpdate.visibility = View.GONE
        binding!!.constraint806DfuProgress.visibility = View.GONE

        // 展示升级成功的Toast
        BDToastUtils.showWatchCustomToast(
            this,
            true,
            getString(R.string.upgrade_success)
        )
    }

    private fun resetUpgrade() {
        // Clearing the tip and showing the row again, then setting STATE_HAS_NEW_VERSION, makes
        // syncUpgradeInfo redraw the new version and advance to STATE_READY_TO_DOWNLOAD, so one
        // more tap downloads again.
        binding!!.tv806DfuUpgradeTip.text = ""
        binding!!.linear806DfuUpdate.visibility = View.VISIBLE
        resetIconAndProgressUI()
        // 重新开始升级，将状态置为有新版本
        state = STATE_HAS_NEW_VERSION
        syncUpgradeInfo()
    }

    private fun resetIconAndProgressUI() {
        binding!!.progress806DfuValue.progress = 0
        //重置升级进度
        binding!!.constraint806DfuProgress.visibility = View.GONE
    }

    /**
     * Receives the index of a disconnected watch. It acts only when that index is this screen's
     * device and flashing has reported progress between 1 and 99.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        if (receiveIndex == index && isUpdating) {
            showError(getString(R.string.firmware_upgrade_failed_because_of_ble_disconnect))
        }
    }



    private var oldApolloVersion = ""


    //本次升级的文件名字
    private var firmwareZipFileName = FIRMWARE_ZIP_FILE_NAME

    private var newFirmware: FirmwareInfo? = null


    override fun onDestroy() {
        // Removes delayed messages such as STATE_DOWNLOADED and STATE_UPGRADED so that the handler
        // does not touch the binding or start an upgrade after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val TAG = "WatchSystemUpdateActivity"

        /**
         * Suffixes used to pick the init packet and the firmware image out of each unpacked
         * package.
         */
        const val DFU_BIN: String = "dfu.bin"
        const val DFU_DAT: String = "dfu.dat"
        const val FIRMWARE_ZIP_FILE_NAME: String = "firmware.zip"

        // 初始状态
        const val STATE_INIT = 0

        // 有新固件可以升级
        const val STATE_HAS_NEW_VERSION = 1

        // 准备新固件下载
        const val STATE_READY_TO_DOWNLOAD = 2

        // 正在下载新固件
        const val STATE_DOWNLOADING = 3

        // 已下载完新固件
        const val STATE_DOWNLOADED = 4

        // 正在升级新固件
        const val STATE_UPGRADING = 5

        // 已升级新固件
        const val STATE_UPGRADED = 6
        const val STATE_READY_TO_FAST_DOWNLOAD = 7

        /**
         * Handler what value used only in a removeMessages call; it does not clash with the
         * STATE_* codes 0 to 7.
         */
        const val MSG_PROGRESS_UPDATE = 256

        //下载百分比
        const val PERCENT_DOWNLOAD = 100f / (100f + 1900f) //0.05 5%

        //升级百分比
        const val PERCENT_UPGRADE = 1900f / (100f + 1900f) //0.95 95%
    }
}
