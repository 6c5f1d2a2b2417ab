/*
 * Checks for app, watch firmware and external resource upgrades, and flashes new BLE firmware or
 * resource files to a watch. Checks ask UpgradeRepository for server data and post the answers to
 * LiveData from IO coroutines. Local versions are read from the bound master device, cast to
 * Watch900, and merged into a FirmwareInfo that the server result is compared against.
 * upgradeBleTask runs the step methods in a fixed order: connection interval, startDFU, boot
 * setting, pre-validate, bin write, post-validate, reset and activate, then finishDFU. The first
 * step that returns false ends the run. The isCancelled flag and flashManager are state shared
 * across these calls.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.data.model.AppInfo
import com.velretra.beidou.watch.data.model.BleVersionInfo
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.ResourceUpdateInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpgradeViewModel : BaseReactiveViewModel() {

    /**
     * writeResourceToWatch and writeBinFile both use this one instance. The resource path also
     * changes the connection interval through it, while the BLE task changes it on the master
     * device instead.
     */
    private var flashManager: FlashManager = FlashManager()

    // App安装包
    private val _serverResultAppInfo = MutableLiveData<ServerResultData<AppInfo>>()
    val serverResultAppInfo: LiveData<ServerResultData<AppInfo>> = _serverResultAppInfo

    // 固件升级
    private val _serverFirmwareInfo = MutableLiveData<FirmwareInfo>()
    val serverFirmwareInfo: LiveData<FirmwareInfo> = _serverFirmwareInfo

    // 检测到蓝牙版本信息
    private val _bleFirmwareInfo = MutableLiveData<FirmwareInfo?>()
    val bleFirmwareInfo: LiveData<FirmwareInfo?> = _bleFirmwareInfo

    // 外部资源
    val serverResourceVersionLiveData = MutableLiveData<ResourceUpdateInfo?>()
    /**
     * checkFirmwareUpgrade sets this whenever the server returns info, even when that info is not
     * newer. It is empty when the info has no update text.
     */
    var updateContent = ""

    /**
     * 蓝牙升级取消标记，默认未取消。
     */
    var isCancelled: Boolean = false


    /**
     * 检查App升级
     */
    fun checkAppUpgrade() {
        // The block runs on an IO thread in its own scope, so the result is delivered with
        // postValue.
        CoroutineScope(Dispatchers.IO).launch {
            _serverResultAppInfo.postValue(UpgradeRepository.getInstance().checkAppUpgrade())
        }
    }

    /**
     * 检查外部资源升级
     */
    suspend fun checkResourceVersionUpgrade(device: BaseDeviceInfo?) {
        Log.d(TAG, "Check resource version upgrade....")
        // A null device or one that is not a Watch900 throws here. Nothing in this method catches
        // it, so the exception reaches the caller.
        val watch = device as Watch900
        val deviceResourceInfo = watch.getResourceVersionInfo()
        Log.d(TAG, deviceResourceInfo.toString())

        val serverResource = UpgradeRepository.getInstance()
            .checkFirmwareUpgrade("腕表外部资源").info
        if (serverResource != null) {
            // The server record is compared with the device's version_2. The device's address goes
            // into the result as well, matching the address parameter of writeResourceToWatch.
            val hasUpgrade = serverResource.hasNewResourceVersion(deviceResourceInfo.version_2)
            val address = deviceResourceInfo.addressValue
            val info = ResourceUpdateInfo(hasUpgrade, address, serverResource)

            serverResourceVersionLiveData.postValue(info)
        } else {
            // Observers always get an answer: null means the server had no resource record.
            serverResourceVersionLiveData.postValue(null)
        }
    }

    /**
     * 写入外部资源文件
     */
    fun writeResourceToWatch(bleZipFile: File, address: Int, device: BaseDeviceInfo?, listener: IUpgradeProgressListener? = null) {
        // The interval is set fast before the write and restored afterwards. Because failures are
        // caught inside the try expression, the restore runs on both success and failure.
        launchIO {
            flashManager.modifyConnectionInterval(true, device)

            val res = try {
                // 25 is reported before the file is read. Later progress comes from
                // ResourceFlashProgressListener.
                listener?.onProgress(25)
                val data = bleZipFile.readBytes()
                flashManager.writeFlashData(32, address, data, device, ResourceFlashProgressListener(listener))
            } catch (e: Exception) {
                Log.w(TAG, "writeResourceToWatch failed.$e")
                // A read or write exception becomes false, so the interval restore still runs and
                // the listener gets onError instead of a crash.
                false
            }
            flashManager.modifyConnectionInterval(false, device)

            if (res) {
                listener?.onFinish()
            } else {
                listener?.onError(Exception("资源写入错误"))
            }
        }
    }

    /**
     * 蓝牙版本与设备信息一起检测
     */
    fun checkFirmwareUpgrade() {
        // BLE versions are read first, then device info. Each falls back to an empty object when
        // no master device is bound.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val bleVersionInfo = readBleVersion()
                val deviceInfo = readDeviceInfo()
                val bleFirmwareInfo = combineFirmwareInfo(bleVersionInfo, deviceInfo)
                // Local versions are posted before the server call, so observers see them even if
                // the server lookup fails.
                _bleFirmwareInfo.postValue(bleFirmwareInfo)

                val serverResult: ServerResultData<FirmwareInfo> =
                    UpgradeRepository.getInstance().checkFirmwareUpgrade(bleFirmwareInfo.model)

                if (serverResult.info != null) {
                    updateContent = serverResult.info?.updateContent ?: ""
                    val masterDeviceName = BoundDeviceManager.masterDevice?.name ?: ""
                    // Null is posted for no newer version, no server info, or an exception. Null
                    // therefore always means there is nothing to offer.
                    if (serverResult.info!!.hasNewVersion(masterDeviceName, bleFirmwareInfo)) {
                        _serverFirmwareInfo.postValue(serverResult.info)
                    } else {
                        _serverFirmwareInfo.postValue(null)
                    }
                } else {
                    _serverFirmwareInfo.postValue(null)
                }
            } catch (e: Exception) {
                Log.e(TAG, "checkFirmwareUpgrade failed.${e}")
                _serverFirmwareInfo.postValue(null)
            }
        }
    }

    /**
     * BLE fields come from BleVersionInfo, and Apollo fields and model come from DeviceInfo. No
     * value is compared or checked here.
     */
    private fun combineFirmwareInfo(bleVersionInfo: BleVersionInfo, deviceInfo: DeviceInfo): FirmwareInfo {
        val firmwareInfo = FirmwareInfo()
        firmwareInfo.bleBootloader = bleVersionInfo.bootloaderVersionCode
        firmwareInfo.bleApplication = bleVersionInfo.applicationVersionCode
        firmwareInfo.bleSoftdevice = bleVersionInfo.softDeviceVersionCode
        firmwareInfo.blePcb = bleVersionInfo.pcbVersionCode

        firmwareInfo.apolloBootloader = deviceInfo.bootloaderVersionCode
        firmwareInfo.apolloApplication = deviceInfo.applicationVersionCode
        firmwareInfo.apolloUpdate = deviceInfo.updateAlgorithmVersionCode
        firmwareInfo.apolloPcb = deviceInfo.pcbVersionCode
        firmwareInfo.model = deviceInfo.model
        return firmwareInfo
    }

    /**
     * The master device is used, not a passed-in device. An empty BleVersionInfo is returned when
     * nothing is bound.
     */
    private suspend fun readBleVersion(): BleVersionInfo {
        if (BoundDeviceManager.masterDevice != null) {
            return (BoundDeviceManager.masterDevice as Watch900).readBleVersionInfo()
        }
        return BleVersionInfo()
    }

    private suspend fun readDeviceInfo(): DeviceInfo {
        if (BoundDeviceManager.masterDevice == null) {
            return DeviceInfo()
        }

        val watch = BoundDeviceManager.masterDevice as Watch900
        val deviceInfo = watch.readDeviceInfo()
        Log.d(TAG, "deviceInfo: $deviceInfo")
        return deviceInfo
    }

    fun downloadFile(url: String, fileName: String = "temp", listener: IDownloadListener? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadFileTask(url, fileName, listener)
        }
    }

    /**
     * Returns at once. The outcome reaches the caller only through the listener.
     */
    fun upgradeBle(datFile: File, binFile: File, device: BaseDeviceInfo?, listener: IUpgradeProgressListener? = null) {
        Log.i(TAG, "upgradeBle: datFile = ${datFile.absolutePath}, binFile = ${binFile.absolutePath}")
        CoroutineScope(Dispatchers.IO).launch {
            upgradeBleTask(
                device, listener, datFile, binFile
            )
        }
    }

    /**
     * This only raises the flag. A running upgrade notices it at the next check, not at once.
     */
    fun cancelFirmwareUpgrade() {
        Log.i("cancelFirmwareUpgrade.", "升级失败")
        isCancelled = true
    }


    /**
     * 升级Apollo
     */
    fun upgradeApollo(datFile: File, binFile: File, device: BaseDeviceInfo?, listener: IUpgradeProgressListener? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            upgradeApolloTask(
                device, listener, this@UpgradeViewModel, datFile, binFile
            )
        }
    }

    /**
     * 蓝牙和Apollo同时升级
     */
    fun upgradeBleAndApollo(
        bleDatFile: File, bleBinFile: File, apolloDatFile: File, apolloBinFile: File, device: BaseDeviceInfo?, listener: IUpgradeProgressListener? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            upgradeBleAndApolloTask(
                device, listener, bleDatFile, bleBinFile, apolloDatFile, apolloBinFile
            )
        }
    }

    /**
     * The bound master device is always used, whatever device the task was given. Success here
     * means not isError, while the later steps test isSuccess or error == 0.
     */
    suspend fun modifyConnectionInterval(fast: Boolean = true): Boolean {
        if (BoundDeviceManager.masterDevice == null) {
            return false
        }
        val watch = BoundDeviceManager.masterDevice as Watch900
        val data = watch.modifyConnectionInterval(fast)
        return !data.isError
    }

    suspend fun startDFU(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.startDFU()
        return data.isSuccess
    }

    suspend fun writeBleBootSetting(datFile: File, device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val dfuData = watch.writeBleBootSetting(datFile, device)
        return dfuData.isSuccess
    }

    suspend fun writeApolloBootSetting(datFile: File, device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val apolloBootSettingData = watch.writeApolloBootSetting(datFile, device)
        return apolloBootSettingData.isSuccess
    }

    suspend fun blePreValidate(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.blePreValidate()
        // Only error code 0 counts as a passed pre-validation.
        return data.error == 0
    }

    suspend fun apolloPreValidate(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.apolloPreValidate()
        return data.error == 0
    }

    /**
     * progressFrom and progressTo give the slice of overall progress this write fills.
     * upgradeBleTask passes 4 and 96.
     */
    suspend fun writeBinFile(binFile: File, progressFrom: Int, progressTo: Int, device: BaseDeviceInfo?, listener: IUpgradeProgressListener? = null): Boolean {
        // When cancelled, the listener gets onError here and the caller's later steps never run.
        if (isCancelled) {
            listener?.onError(Exception("cancel"))
            return false
        }

        val binData = binFile.readBytes()
        // The four address bytes 00 70 00 00, read big-endian, give the int 0x00700000.
        val binFileAddress = ByteBuffer.wrap(BIN_FILE_ADDRESS).order(ByteOrder.BIG_ENDIAN).int
        val res = flashManager.writeFlashData(32, binFileAddress, binData, device, BinFileFlashProgressListener(listener, progressFrom, progressTo, this))

        // The error is reported here, which is why upgradeBleTask only logs when this returns
        // false.
        if (!res && listener != null) {
            listener.onError(Exception("升级失败"))
        }
        return res
    }


    suspend fun blePostValidate(binFile: File, device: BaseDeviceInfo?): Boolean {
        val binData = binFile.readBytes()
        // The CRC32 and byte length cover the whole bin file, as written by writeBinFile.
        val crc = IBleData().getCRC32OfData(binData)
        Log.d(
            TAG, "blePostValidate: size = ${binFile.length()}, crc = $crc, path = ${binFile.absolutePath}"
        )
        val watch = device as Watch900
        // The address is sent as raw little-endian bytes 00 00 70 00, which is the same 0x00700000
        // used for the write.
        val postData = watch.blePostValidate(BIN_FILE_ADDRESS_LITTLE_END, binData.size, crc)
        return postData.error == 0
    }

    suspend fun apolloPostValidate(binFile: File, device: BaseDeviceInfo?): Boolean {
        val binData = binFile.readBytes()
        val crc = IBleData().getCRC32OfData(binData)
        Log.i(
            TAG, "apolloPostValidate: size = ${binFile.length()}, crc = $crc, path = ${binFile.absolutePath}"
        )
        val watch = device as Watch900

        val postData = watch.apolloPostValidate(BIN_FILE_ADDRESS_LITTLE_END, binData.size, crc, device)
        return postData.error == 0
    }


    suspend fun bleResetNActivate(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.bleResetNActivate()
        return data.isSuccess
    }

    suspend fun apolloResetNActivate(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.apolloResetNActivate()
        return data.isSuccess
    }

    suspend fun finishDFU(device: BaseDeviceInfo?): Boolean {
        val watch = device as Watch900
        val data = watch.finishDFU()
        return data.isSuccess
    }

    companion object {
        /**
         * The same flash address in two byte orders. writeBinFile decodes the big-endian array to
         * an int, and the post-validate calls send the little-endian array as it is.
         */
        val BIN_FILE_ADDRESS = byteArrayOf(0x00, 0x70, 0x00, 0x00)
        val BIN_FILE_ADDRESS_LITTLE_END = byteArrayOf(0x00, 0x00, 0x70, 0x00)
    }

    private suspend fun upgradeBleTask(
        device: BaseDeviceInfo?,
        listener: IUpgradeProgressListener?,
        datFile: File,
        binFile: File
    ) {
        try {
            // This stays true during the run. The finally block clears it on every exit, including
            // the early returns.
            device?.isWriteFlash = true
            listener?.onStart()

            //更新BLE连接间隔
            if (!modifyConnectionInterval()) {
                listener?.onError(Exception("modifyConnectionInterval failed."))
                return
            }

            //启动BLE的DFU
            if (!startDFU(device)) {
                listener?.onError(Exception("startDFU failed."))
                return
            }
            // Progress goes 1, 2, 3 after the setup steps. The bin write fills 4 to 96, then 97,
            // 98 and 100 follow.
            listener?.onProgress(1)

            //更新BootSetting配置
            if (!writeBleBootSetting(datFile, device)) {
                listener?.onError(Exception("writeBleBootSetting failed."))
                return
            }
            listener?.onProgress(2)

            //预验证
            if (!blePreValidate(device)) {
                listener?.onError(Exception("blePreValidate failed."))
                return
            }
            listener?.onProgress(3)

            //写入BLE-BIN文件
            if (!writeBinFile(binFile, 4, 96, device, listener)) {
                Log.w(TAG, "writeBinFile failed.")
                return
            }
            listener?.onProgress(97)

            //后验证
            if (!blePostValidate(binFile, device)) {
                listener?.onError(Exception("blePostValidate failed."))
                return
            }
            listener?.onProgress(98)

            // 重置并激活
            if (!bleResetNActivate(device)) {
                listener?.onError(Exception("bleResetNActivate failed."))
                return
            }
            // 98 is reported a second time after reset and activate.
            listener?.onProgress(98)

            // The DFU counts as done only when finishDFU succeeds. Only then are 100 and onFinish
            // sent.
            if (finishDFU(device)) {
                device?.isWriteFlash = false
                listener?.onProgress(100)
                listener?.onFinish()
            } else {
                listener?.onError(Exception("finishDFU failed."))
            }
        } catch (e: Exception) {
            // Any exception from a step reaches the listener as onError with the original
            // exception.
            device?.isWriteFlash = false
            Log.w("upgradeBle failed.", e.toString())
            listener?.onError(e)
        } finally {
            device?.isWriteFlash = false
        }
    }
}
