/*
 * Shows the music stored on a bound watch and lets the user add MP3 files to it. initView resolves
 * bondDevice from index, points fileBleModel at it, wires the adapter and buttons, then calls
 * displayMusicList, which clears the list and queries the watch on an IO coroutine. A picked file
 * comes back through onActivityResult to OnActivityResultTask, which copies it into the cache and
 * sets fileName and filePath, the shared state that transferToWatchUseBT reads. While
 * isTransmitting is true, both back paths show a note instead of leaving, and an
 * EVENT_MUSIC_CHANGE event reloads or toasts.
 */
package com.velretra.beidou.watch.activity.music

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.music.MusicData
import com.velretra.beidou.watch.adapter.music.MusicListAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.blemodel.FileActionBleModel
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.model2000.StartDfuReq2000
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivityMusicListBinding
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File
import java.util.Locale

class MusicListActivity : BaseHeaderActivity<ActivityMusicListBinding>() {
    val TAG = this::class.java.simpleName

    lateinit var musicAdapter: MusicListAdapter

    /**
     * The list query and file writes all go through this model. Its device is assigned only when
     * index selects a bound device.
     */
    val fileBleModel = FileActionBleModel()

    // 传输进度回调
    private val musicAddListener = MusicAddListener(this)

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.music_management))
        setRightViewVisibility(View.GONE)
        setRightDrawableVisibility(View.GONE)

        // index defaults to -1, so without a valid position bondDevice stays null and fileBleModel
        // gets no device.
        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList().get(index)

            fileBleModel.device = bondDevice?.toWatch2000()!!

        }
        // The adapter receives the same index, so it refers to the same bound device position.
        musicAdapter = MusicListAdapter(index)

        binding.rvMusicList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = musicAdapter
        }

        binding.btnMusicInstall.setOnClickListener {
            // 最多200首音乐
            if (this.watchMusicCount >= 200) {
                showToast(getString(R.string.music_add_tip2))
                return@setOnClickListener
            }
            // The safe calls make a null bondDevice fail the state check and show the busy toast.
            // Null isSyncing or isWriteFlash flags count as not busy.
            if (this.bondDevice?.state == DeviceState.READYSEND && this.bondDevice?.isSyncing != true && this.bondDevice?.isWriteFlash != true) {
                // Ready devices whose name lacks "TA3000" get neither the picker nor a toast.
                if (this.bondDevice?.name.toString().contains("TA3000")
                ) {
                    openResManager()
                }
            } else {
                showToast(getString(R.string.ble_communicating_tip))
            }
        }
        binding.tvImportMusicTip.setOnClickListener {
            // The default locale's language code and the night-mode flag become query parameters
            // of the help page opened through the ARouter route.
            val language = Locale.getDefault().language
            val webUrl = URLUtils.buildUrlWithParams(
                CommonConst.URL_IMPORT_MP3, mapOf(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to language
                )
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", webUrl)
                .navigation()
        }

        displayMusicList()
    }

    /**
     * 加载音乐列表
     */
    fun displayMusicList() {
        launchMain {
            // Passes 15000 ms. Only DisplayMusicListTask dismisses it here, so if the device check
            // fails or the name lacks "TA3000", only that time limit ends it.
            showLoading(time = 15 * 1000L)
            if (BleDeviceManager.checkBleValid(bondDevice, this@MusicListActivity, true)) {
                if (bondDevice?.name?.contains("TA3000") == true) {
                    // Clearing first keeps the task's appends from duplicating older entries. The
                    // count shows 0 until the query returns.
                    musicList.clear()
                    musicAdapter.setList(arrayListOf<MusicData>())
                    binding.tvMusicCount.text = String.format(getString(R.string.music_count), 0)
                    launchIO(DisplayMusicListTask(this@MusicListActivity))
                }

            }
        }

    }

    var bondDevice: BaseDeviceInfo? = null
    var index = -1

    override fun onLeftBackPress() {
        // Same guard as onBackPressed, so both the toolbar back and the system back are refused
        // while isTransmitting is true.
        if (this.isTransmitting) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.audio_downloading_deny_tips))
        } else {
            super.onLeftBackPress()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (this.isTransmitting) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.audio_downloading_deny_tips))
        } else {
            super.onBackPressed()
        }
    }

    var musicList = arrayListOf<com.velretra.beidou.watch.adapter.music.MusicData>()
    var watchMusicCount = 0 //手表中音乐数量
    var musicUsedSize = 0f     //音乐已用空间
    var musicTtlSize = 0f  //音乐最大空间
    var musicRemainSize = 0f  //音乐剩余空间
    private fun openResManager() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*" // 设置要选择的文件类型
        // 只允许选择指定类型的文件
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/mpeg"))
        intent.addCategory(Intent.CATEGORY_OPENABLE) // 确保文件可以被打开
        // 启动Activity以选择文件
        startActivityForResult(intent, REQUEST_FILE_PICK)
    }

    /**
     * Matched against requestCode in onActivityResult to tell the music pick apart from other
     * results.
     */
    val REQUEST_FILE_PICK = 1747187952   //选择音乐

    var type = 9
    var fileName = "";
    var filePath = "";
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_PICK) {
            if (resultCode == RESULT_OK && data != null) {
                // The copy into the cache blocks, so it runs on IO. A cancelled pick or missing
                // data does nothing.
                launchIO(OnActivityResultTask(data, this))
            }
        }
    }

    fun getFileNameFromUri(uri: Uri): String {
        var name = ""
        // 查询内容提供者获取文件名
        contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                name = it.getString(index)
            }
        }
        return name
    }

    var isFastSend = false
    var delayTime = 0L
    var isTransmitting = false
    suspend fun transferToWatchUseBT() {
        LogUtils.d(TAG, "开始BT传输音乐")
        bondDevice?.let {
            try {
                // Setting isWriteFlash makes the install button's busy check refuse another
                // transfer while this one runs.
                it.isWriteFlash = true
                isTransmitting = true
                if (!bondDevice!!.btManager.isConnectBt) {
                    bondDevice!!.btManager.connectDevice(bondDevice!!.address)
                }

                // 提高底层BLE传输的速度
                bondDevice!!.toWatch2000()?.let { watch2000 ->
                    watch2000.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                }
                // This extra readFile runs only for TA3000 devices reporting exactly that version
                // string.
                if (bondDevice!!.name.contains("TA3000")
                    && (bondDevice!!.watchVersion == "V1.0.9B34")
                ) {
                    fileBleModel.readFile("/user/ta700_data/WATCH_BT_MSG_DFX_DEVICE_STORAGE_COUNT_PATH.bin")
                }
                val musicFile = File(filePath)

                // The whole file is read into memory. Its byte count goes to startWriteFile, and
                // the returned num is passed as startNum to writeFile.
                val fileBytes = musicFile.readBytes()
                // For fileName "song.mp3" the watch path is "/music/song.mp3", the same prefix
                // DisplayMusicListTask uses for list entries.
                val file = "/music/" + fileName
                // 开始写入文件到手表
                val startWriteRes = fileBleModel.startWriteFile(
                    StartDfuReq2000.musicCmd,
                    fileBytes.size
                )

                fileBleModel.writeFile(
                    file, fileBytes, startNum = startWriteRes.num,
                    onWriteProgressListener = object : IProgressListener {
                        // Only progress is forwarded. The writer's tips, errors and finish are
                        // ignored, so 100 and onFinish are sent after writeFile returns.
                        override fun onProgress(progress: Float) {
                            musicAddListener.onProgress(progress)
                        }

                        override fun onTip(tip: String) {
                        }

                        override fun onError(error: String) {
                        }

                        override fun onFinish() {
                        }
                    }
                )
                musicAddListener.onProgress(100f)
                musicAddListener.onFinish()
            } catch (e: Exception) {
                // Any failure in connecting, reading or writing is logged and passed on as
                // musicAddListener.onError.
                LogUtils.e(TAG, "音乐BT添加异常：$e")
                musicAddListener.onError("音乐BT传输异常：$e")
            }
        }
    }

    // The music on the watch (cmd 0x40) fills the list and its count.
    private fun DisplayMusicListTask(activity: MusicListActivity): suspend CoroutineScope.() -> Unit = {
        try {
            val info = activity.fileBleModel.queryMusicFileList()
            // The count shown comes from info.musicCount, not from the size of info.musics.
            activity.watchMusicCount = info.musicCount
            // A name such as "a.mp3" becomes MusicData("/music/a.mp3", "a.mp3").
            info.musics.forEach { activity.musicList.add(MusicData("/music/$it", it)) }
            withMain {
                activity.musicAdapter.setList(activity.musicList)
                activity.binding.tvMusicCount.text =
                    String.format(activity.getString(R.string.music_count), activity.watchMusicCount)
            }
        } catch (e: Exception) {
            // After a failed query the list stays as cleared, and the loading dialog is still
            // dismissed below.
            Log.e(TAG, "读取手表音乐列表异常：$e")
        }
        withMain { activity.dismissLoading() }
    }

    // The picked MP3 is copied into the cache and sent; a name already on the watch asks first.
    private fun OnActivityResultTask(data: Intent, activity: MusicListActivity): suspend CoroutineScope.() -> Unit = {
        val uri = data.data
        val pickedName = if (uri != null) safeFileName(activity.getFileNameFromUri(uri)) else ""
        if (uri != null && pickedName.isNotEmpty()) {
            activity.fileName = pickedName
            // The copy is named after the picked file, so an earlier cached file of the same name
            // is overwritten.
            val file = File(activity.cacheDir, activity.fileName)
            // If openInputStream returns null nothing is copied, yet filePath is still set to the
            // cache path.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            activity.filePath = file.path
            // Names are compared with entries from the last query. A match asks for confirmation
            // on the main thread and leaves the next step to MusicInstallClickListener. Otherwise
            // the transfer starts from this IO coroutine.
            if (activity.musicList.any { it.name == activity.fileName }) {
                withMain {
                    KDialogHelper.showConfirmDialog(
                        activity, message = activity.getString(R.string.music_add_tip),
                        listener = MusicInstallClickListener(activity)
                    )
                }
            } else {
                activity.addMusicTransfer()
            }
        }
    }

    // Keeps only the last path segment of a display name; "." and ".." give "".
    private fun safeFileName(name: String): String {
        // File.name drops directory parts, so "a/b/song.mp3" gives "song.mp3". An empty result
        // makes OnActivityResultTask do nothing.
        val base = File(name).name
        return if (base == "." || base == "..") "" else base
    }

    @KSubscriber(tag = EventMessage.EVENT_MUSIC_CHANGE)
    fun onMusicChange(state: Boolean) {
        // true reloads the list from the watch. false shows the delete tip instead.
        if (state) {
            launchIO {
                // Waits 500 ms before the reload starts.
                delay(500L)
                try {
                    displayMusicList()
                } catch (e: Exception) {
                    Log.e(TAG, "onMusicChange：${e}")
                }
            }
        } else {
            launchMain { showToast(getString(R.string.music_delete_tip)) }
        }
    }
}
