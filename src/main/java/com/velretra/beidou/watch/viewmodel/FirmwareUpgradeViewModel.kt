/*
 * Screens call the launch methods, which run the flows on IO coroutines and keep the job in
 * upgradeJob so that stopUpgrade can stop the flash manager and cancel it. Results return through
 * internal MutableLiveData fields, exposed as read-only LiveData, and through
 * FirmwareUpgradeListener tips, progress and errors. choiceDFUFileForTA700 fills dfuDic700 and
 * needFileDic, which the BLE and BT writers then read to name and type each part. Every W2 part
 * runs start, data and end commands, and a failed step throws an exception. Progress starts at 10
 * (20 for resource-only runs), each part adds an equal integer share, and 100 is set at the end.
 */
package com.velretra.beidou.watch.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.velretra.base.getString
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.DfuStatus2000
import com.velretra.beidou.watch.ble.model2000.SetWifi2000
import com.velretra.beidou.watch.ble.model2000.StartDfuReq2000
import com.velretra.beidou.watch.ble.model700.DfuStatusInfo
import com.velretra.beidou.watch.ble.response.ResponseOfImageFontInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.SoundInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.model.upgrade.ImageInfo
import com.velretra.beidou.watch.data.model.upgrade.VideoInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.wifi.utils.SocketClient
import com.velretra.common.utils.FileUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Firmware, image/font resource and DFU transfers for the watch families: W9 (TA900/TA600/TA610)
 * through flash writes, W2 (TA2000/TA700/TA3000/TA3700) through the 0x0D..0x10 DFU commands over
 * BLE, BT or WiFi. The steps of each flow stand in their own files (CheckFirmwareUpgrade,
 * StartDFUFor900, StartUpgradeFirmwareFor2000/700, StartUpgradeSourceTask and their listeners);
 * the screens call the members below.
 */
class FirmwareUpgradeViewModel : BaseReactiveViewModel() {

    /**
     * Internal, so code in this module can post to it, while screens observe only the read-only
     * LiveData below.
     */
    internal val _serverFirmwareInfo = MutableLiveData<FirmwareInfo?>()
    /** Newer firmware from the server, or null when the watch is up to date. */
    val serverFirmwareInfo: LiveData<FirmwareInfo?> = _serverFirmwareInfo

    internal val _bleFirmwareInfo = MutableLiveData<DeviceInfo>()
    /** Version info read from a W9 watch. */
    val bleFirmwareInfo: LiveData<DeviceInfo> = _bleFirmwareInfo

    internal val _bleFirmwareInfo2000 = MutableLiveData<BleResponseOuterClass.BleResponse.DeviceInfo>()
    /** Device info read from a W2 watch. */
    val bleFirmwareInfo2000: LiveData<BleResponseOuterClass.BleResponse.DeviceInfo> = _bleFirmwareInfo2000

    /**
     * Posted by checkImageFontUpgrade for W9 watches.
     */
    internal val _sourceFirmwareInfo = MutableLiveData<ResponseOfImageFontInfo>()
    /** Which of image and font the watch needs. */
    val sourceFirmwareInfo: LiveData<ResponseOfImageFontInfo> = _sourceFirmwareInfo

    /** Battery level read during the image/font check. */
    val battery = MutableLiveData<Int?>()

    /**
     * Text returned by getUpdateContent; it starts empty.
     */
    internal var updateContent = ""
    /**
     * There is one instance per view model, so stopUpgrade acts on the same FlashManager that
     * writeDFUToDeviceFor900 writes through.
     */
    internal val flashManager = FlashManager()

    /** TA2000 parts to write, by name, with their StartDfuReq2000 type. */
    internal val dfuDic = mutableMapOf<String, Int>()
    /** TA700/TA3000/TA3700 parts to write, by name, with their StartDfuReq2000 type. */
    val dfuDic700 = mutableMapOf<String, Int>()
    /** Files of each TA700/TA3000/TA3700 part, by name (several for sounds and dials). */
    val needFileDic = mutableMapOf<String, MutableList<File>>()

    /**
     * Only the job of the latest launch is kept; starting another flow overwrites the reference
     * without cancelling the earlier job.
     */
    private var upgradeJob: Job? = null

    fun getUpdateContent(): String = updateContent

    /**
     * Runs the suspending overload on an IO coroutine, passing false as its second argument. The
     * job is not stored, so stopUpgrade does not cancel it.
     */
    fun checkFirmwareUpgrade(device: BaseDeviceInfo?) {
        launchIO { checkFirmwareUpgrade(device, false) }
    }

    /**
     * Reads the watch's image/font state: W9 asks the flash channel (0x2F), W2 takes it from the
     * device info; the battery level goes to [battery].
     */
    suspend fun checkImageFontUpgrade(device: BaseDeviceInfo?) {
        // A device of any other type leaves battery and image/font info untouched.
        when (device) {
            is Watch900 -> {
                battery.postValue(device.syncBattery())
                _sourceFirmwareInfo.postValue(device.getImageFontVersionInfo())
            }
            is Watch2000 -> {
                // A W2 watch that returns no device info ends the check without posting anything.
                val deviceInfo = device.getDeviceInfo() ?: return
                battery.postValue(deviceInfo.battery)
                // The W2 decision runs on the main thread, with the device info and this view
                // model.
                withMain { checkImageFontUpgrade(deviceInfo, this@FirmwareUpgradeViewModel) }
            }
            else -> {}
        }
    }

    fun startDFUFor900(url: String, device: BaseDeviceInfo?, listener: FirmwareUpgradeListener?) {
        // The job is kept so that stopUpgrade can cancel the transfer.
        upgradeJob = launchIO { startDFUFor900(this@FirmwareUpgradeViewModel, device, url, listener) }
    }

    fun startUpgradeFirmwareFor2000(
        url: String,
        device: BaseDeviceInfo?,
        context: Context,
        isForce: Boolean,
        sendPackageCount: Int,
        upgradeListener: FirmwareUpgradeListener
    ) {
        // isForce chooses BLE (true) or WiFi (false) as the transport.
        upgradeJob = launchIO {
            startUpgradeFirmwareFor2000(device, url, upgradeListener, isForce, sendPackageCount, context)
        }
    }

    fun startUpgradeFirmwareFor700(
        url: String,
        device: BaseDeviceInfo?,
        context: Context,
        isBle: Boolean,
        sendPackageCount: Int,
        delayTime: Long,
        isFastSend: Boolean,
        upgradeListener: FirmwareUpgradeListener
    ) {
        upgradeJob = launchIO {
            startUpgradeFirmwareFor700(device, url, upgradeListener, isBle, context, sendPackageCount, delayTime, isFastSend)
        }
    }

    fun startUpgradeSource(
        url: String,
        imageFontInfo: ResponseOfImageFontInfo,
        context: Context,
        device: BaseDeviceInfo?,
        listener: FirmwareUpgradeListener?
    ) {
        // Without a device only the listener hears of it: no job starts and writeFlash is left as
        // it was.
        if (device == null) {
            listener?.onError(getString(R.string.no_bind_device))
            return
        }
        // Set before the launch, so the flag is already true when the task's first step runs.
        device.writeFlash = true
        upgradeJob = launchIO { StartUpgradeSourceTask(device, this@FirmwareUpgradeViewModel, url, listener, context, imageFontInfo).run() }
    }

    fun stopUpgrade() {
        // The flash manager is stopped before the coroutine is cancelled. upgradeJob is then
        // cleared, so a repeated call has no job to cancel.
        flashManager.stop()
        upgradeJob?.cancel()
        upgradeJob = null
    }

    suspend fun downloadFile(url: String, fileName: String, listener: IDownloadListener?) {
        downloadFileTask(url, fileName, listener)
    }

    /**
     * Unpacks a downloaded zip into the folder [dirName] of the app's files and lists every file
     * in it, sub-folders included.
     */
    fun unZipFile(zipPath: String, dirName: String, listener: FirmwareUpgradeListener?): List<File> {
        // getFileStreamPath resolves dirName inside the app's private files folder.
        val outDir = App.application.getFileStreamPath(dirName)
        // Old contents are removed first, so files from an earlier package cannot mix into the
        // list.
        if (outDir.exists()) outDir.deleteRecursively()
        // On failure the listener gets a tip rather than an error, and the empty list leaves
        // callers with no parts.
        if (!FileUtils.unzipFile(zipPath, outDir.path)) {
            listener?.onTip(getString(R.string.file_decompression_failure))
            return emptyList()
        }
        // Regular files from every depth are returned in plain name order. For example, dial/a.bin
        // and app.bin sort as a.bin, app.bin, by file name alone.
        return outDir.walkTopDown().filter { it.isFile }.sortedBy { it.name }.toList()
    }

    /**
     * W9 firmware: image and font go to the flash addresses the watch reports (0x2F), the
     * application to the address that the DFU start (0x21) returns, followed by validation,
     * reset and finish.
     */
    suspend fun writeDFUToDeviceFor900(
        app: ByteArray,
        image: ByteArray?,
        font: ByteArray?,
        device: BaseDeviceInfo,
        listener: FirmwareUpgradeListener?
    ) {
        // A device that is not a Watch900 throws ClassCastException before the connection interval
        // is touched.
        val watch = device as Watch900
        // The counters are IntRefs so that the progress listeners share them with this method and
        // see each advance. With image and font present, waitUpgradeCount is 3 and step is 90 / 3
        // = 30. Progress starts at 10, reaches 40 after the image and 70 after the font, and 100
        // is reported after the application.
        val waitUpgradeCount = Ref.IntRef()
        waitUpgradeCount.element = 1 + (if (image != null) 1 else 0) + (if (font != null) 1 else 0)
        val startProcess = Ref.IntRef()
        startProcess.element = 10
        val step = 90 / waitUpgradeCount.element
        // The connection interval is changed for the transfer, and the finally block restores it
        // on success, error or cancellation.
        flashManager.modifyConnectionInterval(true, device)
        try {
            if (image != null || font != null) {
                // Read once and used for both the image address and the font address.
                val imageFontInfo = watch.getImageFontVersionInfo()
                if (image != null) {
                    listener?.onTip(getString(R.string.image))
                    // A failed image write is tried a second time with the retry listener; the
                    // exception is thrown only when both attempts fail.
                    if (!flashManager.writeFlashData(0, imageFontInfo.imgAddress, image, device, Fw900SuccessProgressListener(waitUpgradeCount, startProcess, listener), true)
                        && !flashManager.writeFlashData(0, imageFontInfo.imgAddress, image, device, Fw900SuccessRetryProgressListener(waitUpgradeCount, startProcess, listener), true)
                    ) {
                        throw Exception(String.format(getString(R.string.write_failure), getString(R.string.image)))
                    }
                    startProcess.element += step
                }
                if (font != null) {
                    listener?.onTip(getString(R.string.font))
                    // The font gets a single attempt.
                    if (!flashManager.writeFlashData(0, imageFontInfo.fontAddress, font, device, Fw900FinishProgressListener(waitUpgradeCount, startProcess, listener), true)) {
                        throw Exception(String.format(getString(R.string.write_failure), getString(R.string.font)))
                    }
                    startProcess.element += step
                }
            }
            listener?.onTip(getString(R.string.dfu))
            // startDFU supplies the flash address for the application, and an error answer stops
            // the flow before anything is written there.
            val dfu = watch.startDFU()
            if (dfu.isError) throw Exception(String.format(getString(R.string.write_failure), getString(R.string.dfu)))
            if (!flashManager.writeFlashData(0, dfu.address, app, device, Fw900AppSuccessProgressListener(waitUpgradeCount, startProcess, listener), true)) {
                throw Exception(String.format(getString(R.string.write_failure), getString(R.string.dfu)))
            }
            // The address goes to validation as 4 little-endian bytes (for example 0x00012000
            // becomes 00 20 01 00), together with the size and CRC32 of the application.
            val address = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dfu.address).array()
            if (watch.apolloPostValidate(address, app.size, IBleData().getCRC32OfData(app), device).error != 0) {
                throw Exception(String.format(getString(R.string.write_failure), getString(R.string.dfu)))
            }
            // The watch is reset and activated only after validation returned error 0.
            if (!watch.apolloResetNActivate().isSuccess) {
                throw Exception(String.format(getString(R.string.write_failure), getString(R.string.dfu)))
            }
            watch.finishDFU()
            // Set directly rather than left for the listeners to reach.
            listener?.onProgress(100f)
        } finally {
            flashManager.modifyConnectionInterval(false, device)
        }
    }

    /**
     * One W2 part: start (0x0D) with its type and version, the data (0x0E) answered by the
     * status (0x0F), then the end of the transfer (0x10).
     */
    suspend fun upgradeFor2000(
        device: BaseDeviceInfo,
        version: String?,
        data: ByteArray,
        key: String,
        type: Int,
        packageCount: Int,
        listener: FirmwareUpgradeListener?
    ) {
        // A device that is not a Watch2000 throws ClassCastException.
        val watch = device as Watch2000
        listener?.onTip(key)
        // A null version is sent as V0.0.0B0.
        val start = watch.sendPackageData(BleStatus2000(), 0x0D, StartDfuReq2000(type, 1, version ?: "V0.0.0B0"))
        if (start.isError) throw Exception(String.format(getString(R.string.write_failure), key))
        // Success needs both a reply without transport error and a status code that isDfuStatusOk
        // accepts.
        val status = watch.sendPackageData(
            DfuStatus2000(), 0x0E, data, packageCount, 10000L,
            listener = Upgrade2000DfuStatusListener(listener, key)
        )
        if (status.isError || !isDfuStatusOk(status.status)) {
            throw Exception(String.format(getString(R.string.write_failure), key))
        }
        // The reply to the end command is not checked; a part counts as written once its status
        // has passed.
        watch.sendPackageData(DfuStatusInfo(), 0x10, DfuStatus2000(type))
    }

    /**
     * TA2000 over BLE: the parts of [pair] (app, ble, wifi, image, font) that [dfuDic] names.
     */
    suspend fun writeDfuToDeviceUsingBle2000(
        pair: MutableList<ByteArray?>,
        version: String?,
        device: BaseDeviceInfo,
        count: Int,
        packageCount: Int,
        listener: FirmwareUpgradeListener
    ) {
        val startProcess = Ref.IntRef()
        startProcess.element = 10
        // A count of zero or less becomes 1, so the share 90 / waitUpgradeCount never divides by
        // zero.
        val waitUpgradeCount = if (count > 0) count else 1
        // Parts are written in descending type order. The type doubles as the index into pair, so
        // a missing or null entry skips that part without advancing progress.
        for ((key, type) in dfuDic.entries.sortedByDescending { it.value }) {
            val data = pair.getOrNull(type) ?: continue
            // Each part gets one retry with the retry listener. A second failure propagates, and
            // dfuDic is then not cleared.
            try {
                upgradeFor2000(device, version, data, key, type, packageCount, Ble2000ProgressListener(waitUpgradeCount, startProcess, listener))
            } catch (e: Exception) {
                LogUtils.e(TAG, "$key 重试: ${e.message}")
                upgradeFor2000(device, version, data, key, type, packageCount, Ble2000RetryProgressListener(waitUpgradeCount, startProcess, listener))
            }
            // The share is an integer: with 4 parts the base advances by 22 each time, from 10 to
            // 98, and 100 is set after the loop.
            startProcess.element += 90 / waitUpgradeCount
        }
        // Cleared only after every named part has been written.
        dfuDic.clear()
        listener.onProgress(100f)
    }

    /**
     * TA2000 over WiFi: the watch opens its access point (SetWifi2000(1)), the parts go over the
     * socket, and SetWifi2000(2) closes it again.
     */
    suspend fun writeDfuToDeviceUsingWifi2000(
        pair: MutableList<ByteArray?>,
        version: String?,
        device: BaseDeviceInfo,
        count: Int,
        packageCount: Int,
        context: Context,
        listener: FirmwareUpgradeListener
    ) {
        val watch = device as Watch2000
        // Set before the watch is asked to open its access point.
        App.useWifiToUpgrade = true
        // The open request goes over BLE, and its reply is not checked.
        watch.sendPackageData(SetWifi2000(), 24, SetWifi2000(1))
        // An already connected socket is reused.
        if (!SocketClient.socketState()) SocketClient.connectSocket()
        val waitUpgradeCount = if (count > 0) count else 1
        var done = 0
        for ((key, type) in dfuDic.entries.sortedByDescending { it.value }) {
            val data = pair.getOrNull(type) ?: continue
            listener.onTip(key)
            val start = watch.sendPackageData(BleStatus2000(), 0x0D, StartDfuReq2000(type, 1, version ?: "V0.0.0B0"))
            if (start.isError) throw Exception(String.format(getString(R.string.write_failure), key))
            // Each part gets a float share. With 3 parts the second starts at 10 + 90 × 1 / 3 =
            // 40, and 50 % of its socket progress is reported as 40 + 30 × 0.5 = 55.
            val base = 10f + 90f * done / waitUpgradeCount
            // Only the data goes over the socket; the start and end commands of each part still go
            // over BLE.
            val status = SocketClient.sendWifiPackageData(
                device, DfuStatus2000(), 0x0E, data, packageCount,
                onWriteProgressListener = WifiUpgrade2000DfuStatusListener(object : FirmwareUpgradeListener {
                    override fun onProgress(progress: Float) {
                        listener.onProgress(base + 90f / waitUpgradeCount * progress / 100f)
                    }
                }, key)
            )
            // A rejected status throws without a retry, and the closing steps below are then
            // skipped.
            if (!isDfuStatusOk(status.status)) throw Exception(String.format(getString(R.string.write_failure), key))
            watch.sendPackageData(DfuStatusInfo(), 0x10, DfuStatus2000(type))
            done++
        }
        // The close request is sent through the socket before the socket itself is closed.
        SocketClient.sendData(device, SetWifi2000(2), packageCount)
        SocketClient.closeConnect()
        dfuDic.clear()
        listener.onProgress(100f)
    }

    /**
     * Unpacks a TA700/TA3000/TA3700 package and keeps the parts the watch needs: application
     * when the server's version is newer, WiFi and BLE when they differ, image, font, sounds and
     * videos when the package's list version differs from the watch's. Fills [dfuDic700] and
     * [needFileDic]; the result holds each single-file part and, last, the list of sound files.
     */
    fun choiceDFUFileForTA700(
        device: Watch2000,
        deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo,
        firmwareInfo: FirmwareInfo,
        zipPath: String,
        listener: FirmwareUpgradeListener?
    ): MutableList<Any> {
        // Both maps are emptied so that parts of an earlier package do not carry over.
        dfuDic700.clear()
        needFileDic.clear()
        // Unpacked into a folder named after the zip; for example, /x/fw_ta700.zip goes into
        // fw_ta700.
        val files = unZipFile(zipPath, File(zipPath).nameWithoutExtension, listener)
        // The watch's versions as strings, for comparison with the server's and the package's
        // versions.
        val appVersion = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
        val wifiVersion = DeviceVersionUtils.getVersionString4(deviceInfo.wifiVersion)
        val bleVersion = DeviceVersionUtils.getVersionString4(deviceInfo.bleVersion)
        val gson = Gson()
        // Only the first entry of each JSON list is used, and a missing JSON file leaves its info
        // null.
        val imageInfo = files.firstOrNull { it.name.equals("image.json", true) }
            ?.let { gson.fromJson<List<ImageInfo>>(it.readText(), ImageInfoListTypeToken().type).firstOrNull() }
        val soundInfo = files.firstOrNull { it.name.equals("sound.json", true) }
            ?.let { gson.fromJson<List<SoundInfo>>(it.readText(), SoundInfoListTypeToken().type).firstOrNull() }
        val videoInfo = files.firstOrNull { it.name.equals("video.json", true) }
            ?.let { gson.fromJson<List<VideoInfo>>(it.readText(), VideoInfoListTypeToken().type).firstOrNull() }
        val result = mutableListOf<Any>()
        val sounds = mutableListOf<File>()
        // Files are visited in plain name order, which fixes the order of the result and of the
        // sound list.
        for (file in files.sortedWith(FileNameComparator<File>())) {
            val name = file.name.lowercase()
            if (name.endsWith(".json")) continue
            // Rules are tried from top to bottom and the first match wins. Any file in a folder
            // whose name contains dial is a dial, and a name such as app_sound.bin counts as sound
            // because that check comes before the app check.
            val part = when {
                file.parentFile?.name?.contains("dial", true) == true -> Pair("表盘", -1)
                name.endsWith(".mp3") || name.contains("sound") ->
                    if (soundInfo == null || soundInfo.version != appVersion) Pair("声音", StartDfuReq2000.mp3Cmd) else null
                name.endsWith(".mp4") || name.contains("video") ->
                    if (videoInfo == null || videoInfo.version != appVersion) Pair("视频", StartDfuReq2000.mp4Cmd) else null
                name.contains("app") ->
                    if (firmwareInfo.apolloApplication.isGreaterThan(appVersion)) Pair("主程序", StartDfuReq2000.appCmd) else null
                name.contains("ble") ->
                    if (firmwareInfo.bleVersion.isGreaterThan(bleVersion)) Pair("蓝牙", StartDfuReq2000.bleCmd) else null
                name.contains("wifi") ->
                    if (firmwareInfo.wifiVersion != null && firmwareInfo.wifiVersion != wifiVersion) Pair("WIFI", StartDfuReq2000.wifiCmd) else null
                name.contains("img") || name.contains("image") ->
                    if (imageInfo == null || deviceInfo.imgVersion != deviceInfo.imgVersionNeed) Pair("图片", StartDfuReq2000.imgCmd) else null
                name.contains("font") ->
                    if (deviceInfo.fontVersion != deviceInfo.fontVersionNeed) Pair("字体", StartDfuReq2000.fontCmd) else null
                // GNSS and NFC parts are taken whenever the package contains them.
                name.contains("gnss") -> Pair("GNSS", StartDfuReq2000.gnssCmd)
                name.contains("nfc") -> Pair("NFC", StartDfuReq2000.nfcCmd)
                else -> null
            } ?: continue
            // Every chosen file is recorded under its part name, dials included, and several files
            // can share one name.
            needFileDic.getOrPut(part.first) { mutableListOf() }.add(file)
            // Dial files carry type -1, so they stay only in needFileDic and never reach dfuDic700
            // or the result.
            if (part.second < 0) continue
            // One entry per part name; repeated files of the same part write the same type again.
            dfuDic700[part.first] = part.second
            // Sound files are gathered apart so that they form a single list entry.
            if (part.second == StartDfuReq2000.mp3Cmd) sounds.add(file) else result.add(file)
        }
        LogUtils.d(TAG, "${device.name} 待升级: $dfuDic700")
        // When nothing was chosen the list is returned empty; otherwise the sound list is appended
        // last, even when it holds no files.
        if (result.isEmpty() && sounds.isEmpty()) return result
        result.add(sounds)
        return result
    }

    /**
     * TA700/TA3000/TA3700 over BLE: each part in [dfuList] (single files, then lists of files
     * such as the sounds) with its progress share of the remaining 90 %.
     */
    suspend fun writeDfuToDeviceUsingBle700(
        dfuList: MutableList<Any>,
        appVersion: String?,
        wifiVersion: String,
        context: Context,
        device: BaseDeviceInfo?,
        partCount: Int,
        packageCount: Int,
        delayTime: Long,
        isBt: Boolean,
        isFastSend: Boolean,
        isSource: Boolean,
        listener: FirmwareUpgradeListener?
    ) {
        // A null or non-Watch2000 device throws ClassCastException.
        val watch = device as Watch2000
        val waitUpgradeCount = if (partCount > 0) partCount else 1
        val startProcess = Ref.IntRef()
        // Resource-only runs start at 20 and others at 10. With isSource and 3 parts, each part
        // adds 80 / 3 = 26, from 20 to 98.
        startProcess.element = if (isSource) 20 else 10
        val remainingProgress = 100 - startProcess.element
        for (part in dfuList) {
            // An entry that is neither a File nor a list is skipped without advancing progress.
            val files: List<File> = when (part) {
                is File -> listOf(part)
                is List<*> -> part.filterIsInstance<File>()
                else -> continue
            }
            files.forEachIndexed { i, file ->
                val type = dfuTypeOf(file) ?: return@forEachIndexed
                // Multi-file parts use the sound listener with the file's index, so each file
                // reports its slice of the part's share. Single files use the per-part listener.
                val progress: IProgressListener = if (files.size > 1) {
                    Ble700SoundProgressListener(remainingProgress, waitUpgradeCount, files, startProcess, i, listener)
                } else {
                    object : IProgressListener {
                        val partListener = Ble700ProgressListener(remainingProgress, waitUpgradeCount, startProcess, listener)
                        override fun onProgress(progress: Float) = partListener.onProgress(progress)
                    }
                }
                // WiFi parts carry the WiFi version, and all other parts the application version.
                write700Part(watch, file, type, if (type == StartDfuReq2000.wifiCmd) wifiVersion else appVersion, packageCount, delayTime, isFastSend, progress)
            }
            // The base advances once per part, after all of its files.
            startProcess.element += remainingProgress / waitUpgradeCount
        }
        // Set directly, because the integer shares can end below 100.
        listener?.onProgress(100f)
    }

    /**
     * TA700/TA3000/TA3700 over classic BT (SPP): the same parts as over BLE.
     */
    suspend fun writeDfuToDeviceUsingBT700(
        dfuList: MutableList<Any>,
        appVersion: String?,
        wifiVersion: String,
        context: Context,
        device: BaseDeviceInfo?,
        partCount: Int,
        packageCount: Int,
        isSource: Boolean,
        listener: FirmwareUpgradeListener?
    ) {
        val watch = device as Watch2000
        val waitUpgradeCount = if (partCount > 0) partCount else 1
        val startProcess = Ref.IntRef()
        startProcess.element = if (isSource) 20 else 10
        val remainingProgress = 100 - startProcess.element
        for (part in dfuList) {
            val files: List<File> = when (part) {
                is File -> listOf(part)
                is List<*> -> part.filterIsInstance<File>()
                else -> continue
            }
            files.forEachIndexed { i, file ->
                val type = dfuTypeOf(file) ?: return@forEachIndexed
                // The elvis binds inside the else branch, so the V0.0.0B0 default applies only to
                // the appVersion case.
                val version = if (type == StartDfuReq2000.wifiCmd) wifiVersion else appVersion ?: "V0.0.0B0"
                // The part name from dfuDic700 whose type matches, or else the file name, is used
                // for tips and errors.
                val key = dfuDic700.entries.firstOrNull { it.value == type }?.key ?: file.name
                val progress: IProgressListener = when {
                    // Multi-file font parts get their own listener, and other multi-file parts use
                    // the sound listener.
                    type == StartDfuReq2000.fontCmd && files.size > 1 -> Bt700FontProgressListener(remainingProgress, waitUpgradeCount, files, startProcess, i, listener)
                    files.size > 1 -> Bt700SoundProgressListener(remainingProgress, waitUpgradeCount, files, startProcess, i, listener)
                    else -> object : IProgressListener {
                        val partListener = Bt700ProgressListener(remainingProgress, waitUpgradeCount, startProcess, listener)
                        override fun onProgress(progress: Float) = partListener.onProgress(progress)
                    }
                }
                listener?.onTip(key)
                // The same start, data and end sequence as write700Part, but sent through
                // btManager without the delay or fast-send options.
                val start = watch.btManager.sendBtPackageData(watch, BleStatus2000(), 0x0D, StartDfuReq2000(type, 1, version))
                if (start.isError) throw Exception(String.format(getString(R.string.write_failure), key))
                val status = watch.btManager.sendBtPackageData(watch, DfuStatus2000(), 0x0E, file.readBytes(), packageCount, listener = progress)
                if (status.isError || !isDfuStatusOk(status.status)) {
                    throw Exception(String.format(getString(R.string.write_failure), key))
                }
                // The end command carries a listener that receives this view model and the watch;
                // its reply is not checked here.
                watch.btManager.sendBtPackageData(watch, DfuStatusInfo(), 0x10, DfuStatus2000(type),
                    onWriteProgressListener = BtUpgrade700DfuStatusListener(listener, this, watch, key))
            }
            startProcess.element += remainingProgress / waitUpgradeCount
        }
        listener?.onProgress(100f)
    }

    private suspend fun write700Part(
        watch: Watch2000,
        file: File,
        type: Int,
        version: String?,
        packageCount: Int,
        delayTime: Long,
        isFastSend: Boolean,
        progress: IProgressListener
    ) {
        // The part name is chosen the same way as in writeDfuToDeviceUsingBT700.
        val key = dfuDic700.entries.firstOrNull { it.value == type }?.key ?: file.name
        // The tip goes through the progress listener, not through the flow's listener.
        progress.onTip(key)
        val start = watch.sendPackageData(BleStatus2000(), 0x0D, StartDfuReq2000(type, 1, version ?: "V0.0.0B0"))
        if (start.isError) throw Exception(String.format(getString(R.string.write_failure), key))
        // The whole file is read into memory before sending.
        val status = watch.sendPackageData(
            DfuStatus2000(), 0x0E, file.readBytes(), packageCount, 10000L, delayTime,
            isFastSend = isFastSend,
            listener = progress
        )
        if (status.isError || !isDfuStatusOk(status.status)) {
            throw Exception(String.format(getString(R.string.write_failure), key))
        }
        // The end command's reply is not checked.
        watch.sendPackageData(DfuStatusInfo(), 0x10, DfuStatus2000(type), listener = Upgrade700DfuStatusListener(null))
    }

    /** The StartDfuReq2000 type of a package file, from its name. */
    private fun dfuTypeOf(file: File): Int? {
        // A file that choiceDFUFileForTA700 recorded takes its part's type from dfuDic700. Dial
        // files have no entry there and fall through to name matching.
        needFileDic.entries.firstOrNull { file in it.value }?.let { entry -> dfuDic700[entry.key]?.let { return it } }
        val name = file.name.lowercase()
        // Uses the same name rules, in the same order, as choiceDFUFileForTA700, without the dial
        // rule or version checks. For example, NFC_1.bin gives nfcCmd and readme.txt gives null.
        return when {
            name.endsWith(".mp3") || name.contains("sound") -> StartDfuReq2000.mp3Cmd
            name.endsWith(".mp4") || name.contains("video") -> StartDfuReq2000.mp4Cmd
            name.contains("app") -> StartDfuReq2000.appCmd
            name.contains("ble") -> StartDfuReq2000.bleCmd
            name.contains("wifi") -> StartDfuReq2000.wifiCmd
            name.contains("img") || name.contains("image") -> StartDfuReq2000.imgCmd
            name.contains("font") -> StartDfuReq2000.fontCmd
            name.contains("gnss") -> StartDfuReq2000.gnssCmd
            name.contains("nfc") -> StartDfuReq2000.nfcCmd
            else -> null
        }
    }

    /** 0 (written) and 4/7 (verified, activated) are success; 5 and 8 are failures. */
    private fun isDfuStatusOk(status: Int) = status == 0 || status == 4 || status == 7
}
