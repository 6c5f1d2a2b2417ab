/*
 * Updates GNSS ephemeris data on a connected watch over BLE. Every public entry point checks the
 * device state first, then branches on the device type. TA906/TA600/TA610 devices get BD and GPS
 * images erased and written into flash through FlashManager. TA2000/TA700 devices get each image
 * behind a 256-byte CRC/length header, sent as a 0x11 start packet and then a 0x12 data packet.
 * TA3000/TA3700 devices get a zip that is unpacked, ordered by sortFiles and sent file by file.
 * Progress builds up in a shared Ref.DoubleRef, which each path raises between steps and hands to
 * its listener objects.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.StartGnss
import com.velretra.beidou.watch.ble.util.CRC32Utils
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.GnssRepository
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.helper.GnssUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.IGnssUpgradeListener
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.FileUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Bound to one device and owns one FlashManager, which both the TA600 path and cancelUpgrade use.
 */
class GnssBleModel(var context: Context, var device: BaseDeviceInfo) {
    val TAG = "GnssBleModel"
    val flashManager: FlashManager = FlashManager()
    /**
     * find returns the first run of ten digits, so "x12345678901" yields 1234567890.
     */
    private val timestampRegex = Regex("\\d{10}")

    suspend fun startGnssUpgrade(onProgressListener: IDownloadListener? = null) {
        // Upgrades require a READYSEND device; any other state throws with a localized message
        // instead of starting.
        if (device.state != DeviceState.READYSEND) {
            throw Exception(context.getString(R.string.disconnect_tip))
        }
        // Device types not listed fall through to an empty branch, so the call returns without
        // doing anything.
        when (device.deviceType) {
            DeviceType.TA906, DeviceType.TA600, DeviceType.TA610 -> {
                startGnssUpgradeForTA600(onProgressListener)
            }
            DeviceType.TA2000, DeviceType.TA700 -> {
                startGnssUpgradeForTA2000(onProgressListener)
            }
            DeviceType.TA3000, DeviceType.TA3700 -> {
                startGnssUpgradeForTA3000(onProgressListener)
            }
            else -> {}
        }
    }

    suspend fun checkGnss() {
        if (device.state != DeviceState.READYSEND) {
            throw Exception(context.getString(R.string.disconnect_tip))
        }
        LogUtils.d(TAG, "检查GNSS星历")
        try {
            when (device.deviceType) {
                DeviceType.TA906, DeviceType.TA600, DeviceType.TA610 -> {
                    val gnssInfo = (device as Watch900).readGnssInfo()
                    // Passes the watch's BD and GPS ephemeris times so GnssUtils can compare them
                    // for this device.
                    GnssUtils.calTimeDiff(device, gnssInfo.bdOutTime, gnssInfo.gpsOutTime)
                }
                DeviceType.TA2000, DeviceType.TA700 -> {
                    val deviceInfo2000 = (device as Watch2000).getDeviceInfo()
                    // A null device info skips the time check without raising an error.
                    deviceInfo2000?.let {
                        GnssUtils.calTimeDiff(device, it.ephemerisTimeBD, it.ephemerisTimeGPS)
                    }
                }
                DeviceType.TA3000, DeviceType.TA3700 -> {
                    val denv3000 = (device as Watch2000).getDeviceInfo()
                    denv3000?.let {
                        GnssUtils.calTimeDiff(device, it.ephemerisTimeBD, it.ephemerisTimeGPS)
                    }

                }
                else -> return
            }

        } catch (e: Exception) {
            LogUtils.e(TAG, "【星历检查失败】$e")
            // Rethrown after logging so callers such as autoStartUpgrade decide how failures end.
            throw e
        }

    }

    suspend fun autoStartUpgrade() {
        try {
            checkGnss()
            // The flag is posted whether it is true or false, so listeners of
            // EVENT_GNSS_UPGRADE_TIP see both outcomes.
            KMessageCenter.buildMessage()
                .setTag(EventMessage.EVENT_GNSS_UPGRADE_TIP)
                .setData(device.isGnssUpdate)
                .postSticky()
            // Reads isGnssUpdate only after checkGnss has run for this device, and starts the
            // upgrade without a progress listener.
            if (device.isGnssUpdate) {
                startGnssUpgrade()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not swallowed by the
            // catch-all below.
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "【星历自动升级失败】$e")
        }
    }

    private suspend fun startGnssUpgradeForTA600(onProgressListener: IDownloadListener? = null) {
        try {
            flashManager.modifyConnectionInterval(true, device)
            val gnssInfo = (device as Watch900).readGnssInfo()
            // Running base percentage shared with every listener created below; the method adds
            // each finished step's share to it.
            val baseProgress = Ref.DoubleRef() // 基础进度值
            val bdProgressRatio = 0.5f

            val system = gnssInfo.gnssType
            val bdAddress = gnssInfo.bdAddress
            val gpsAddress = gnssInfo.gpsAddress

            // When both flash addresses are non-positive there is nothing to write; if only one
            // is, the flow continues.
            if (bdAddress <= 0 && gpsAddress <= 0) {
                return
            }

            // A null info from the repository ends the upgrade silently, with no progress
            // reported.
            val gnssData = GnssRepository.getInstance().chechGnssUpgrade(system, 3).info ?: return

            val bdUrl = gnssData.bds
            val gpsUrl = gnssData.gps

            // 步骤1：下载北斗文件 (占总体进度的 0% - 10%)
            val bdFileName = FileUtils.getFileNameFromPath(bdUrl) ?: "bds.bin"
            // The file is read right after this call, so the download must be complete on disk
            // when downloadFile returns.
            UpgradeRepository.getInstance().downloadFile(bdUrl, bdFileName, GnssBleModelStartTa600BdDownloadListener(baseProgress, onProgressListener, this))
            baseProgress.element += 10
            // Downloads land in the app's private files directory, which getFileStreamPath
            // resolves by name.
            val bdData = App.application.getFileStreamPath(bdFileName).readBytes()

            // 步骤2：下载GPS文件 (占总体进度的 10% - 20%)
            val gpsFileName = FileUtils.getFileNameFromPath(gpsUrl) ?: "gps.bin"
            UpgradeRepository.getInstance().downloadFile(gpsUrl, gpsFileName, GnssBleModelStartTa600GpsDownloadListener(baseProgress, onProgressListener, this))
            baseProgress.element += 10
            val gpsData = App.application.getFileStreamPath(gpsFileName).readBytes()

            // 步骤3：烧录北斗数据 (占总体进度的 20% - 60%)
            writeGnssToWatch(bdData, bdAddress, 300 * 1024, device, GnssBleModelStartTa600BdUpgradeListener(baseProgress, onProgressListener))
            // 80 × 0.5 = 40, moving the base from 20 to 60 before the GPS write starts.
            baseProgress.element += 80 * bdProgressRatio

            // 步骤4：烧录GPS数据 (占总体进度的 60% - 100%)
            writeGnssToWatch(gpsData, gpsAddress, 200 * 1024, device, GnssBleModelStartTa600GpsUpgradeListener(baseProgress, onProgressListener))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TAG, "星历升级失败: $e")
            throw e
        }
    }

    private suspend fun startGnssUpgradeForTA2000(onProgressListener: IDownloadListener? = null) {
        try {
            val deviceInfo2000 = (device as Watch2000).getDeviceInfo()
            // Without device info there is no gnssType or app version, so the upgrade stops
            // without throwing.
            if (deviceInfo2000 == null) {
                LogUtils.e(TAG, "设备信息获取失败")
                return
            }
            //改为快速连接
            if (device.name.contains("TA2000")) {
                (device as Watch2000).setSystemBleConn(true)
            } else if (device.name.contains("TA700")) {
                (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            }
            val sendOneCount = device.getSendPackageCount()//一共发多少个包
            // The TA2000 and TA700 choice goes by device.name, not deviceType. TA700 firmware
            // newer than V1.0.4B10 sends with 0, and every other case uses 40.
            val animationLong = if (device.name.contains("TA2000")) 40L else if (device.name.contains("TA700")) {
                if (DeviceVersionUtils.getVersionString4(deviceInfo2000.appVersion).isGreaterThan("V1.0.4B10", false, true)) {
                    0L
                } else {
                    40L
                }
            } else {
                40L
            }
            val baseProgress = Ref.DoubleRef()
            val bdProgressRatio = 0.5f
            val system = deviceInfo2000.gnssType
            val gnssData = GnssRepository.getInstance().chechGnssUpgrade(system, 3).info ?: return
            val bdUrl = gnssData.bds
            val gpsUrl = gnssData.gps
            // 下载北斗文件
            val bdFileName = FileUtils.getFileNameFromPath(bdUrl) ?: "bds.bin"
            UpgradeRepository.getInstance().downloadFile(bdUrl, bdFileName, GnssBleModelStartTa2000BdDownloadListener(baseProgress, onProgressListener, this))
            baseProgress.element += 10
            val bdData = App.application.getFileStreamPath(bdFileName).readBytes()

            // 下载GPS文件
            val gpsFileName = FileUtils.getFileNameFromPath(gpsUrl) ?: "gps.bin"
            UpgradeRepository.getInstance().downloadFile(gpsUrl, gpsFileName, GnssBleModelStartTa2000GpsDownloadListener(baseProgress, onProgressListener, this))
            baseProgress.element += 10
            val gpsData = App.application.getFileStreamPath(gpsFileName).readBytes()
            var result: BleStatus2000
            var bdPackageTemp: ByteArray
            // The start command announces type 0 (BD) and the full length including the header;
            // 100000 data bytes announce 100256.
            result = (device as Watch2000).sendPackageData(BleStatus2000(), 0x11, StartGnss(0, bdData.size + 256), sendOneCount, 0, animationLong)
            if (!result.isError) {
                // 256 字节头部，偏移 16 写入 CRC32，偏移 20 写入总长度（小端）
                bdPackageTemp = ByteArray(256)
                // += on a ByteArray builds a new array, giving 256 zero bytes followed by the
                // data.
                bdPackageTemp += bdData
                // The CRC covers the header while bytes 16–23 are still zero, so the CRC and
                // length written next are not part of it.
                val bdCrc32 = CRC32Utils.calCrc32(bdPackageTemp)
                val bdCrcBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bdCrc32).array()
                System.arraycopy(bdCrcBytes, 0, bdPackageTemp, 16, bdCrcBytes.size)
                // The length is the header-inclusive size, for example 100256, matching what the
                // 0x11 command announced.
                val bdLenBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bdPackageTemp.size).array()
                System.arraycopy(bdLenBytes, 0, bdPackageTemp, 20, bdLenBytes.size)
                // Sends the framed image as command 0x12 with a 1000 ms value, and its listener
                // shares baseProgress for in-step updates.
                val sendBdStatus = (device as Watch2000).sendPackageData(BleStatus2000(), 0x12, bdPackageTemp, sendOneCount, 1000, animationLong,0,false,false, GnssBleModelStartTa2000BdStatusListener(baseProgress, onProgressListener, this), null)
                delay(1000)
                // Adds 40, taking the base from 20 to 60. If the BD start failed, this is skipped
                // and GPS starts from 20.
                baseProgress.element += 80 * bdProgressRatio
            }

            // The GPS image uses type 1 and is attempted even when the BD start reported an error.
            result = (device as Watch2000).sendPackageData(BleStatus2000(), 0x11, StartGnss(1, gpsData.size + 256), sendOneCount, 0, animationLong)
            if (!result.isError) {
                // Reuses the BD buffer variable for the GPS frame, built the same way.
                bdPackageTemp = ByteArray(256)
                bdPackageTemp += gpsData
                val gpsCrc32 = CRC32Utils.calCrc32(bdPackageTemp)
                val gpsCrcBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(gpsCrc32).array()
                System.arraycopy(gpsCrcBytes, 0, bdPackageTemp, 16, gpsCrcBytes.size)
                val gpsLenBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bdPackageTemp.size).array()
                System.arraycopy(gpsLenBytes, 0, bdPackageTemp, 20, gpsLenBytes.size)
                val sendGpsStatus = (device as Watch2000).sendPackageData(BleStatus2000(), 0x12, bdPackageTemp, sendOneCount, 1000, animationLong,0,false,false, GnssBleModelStartTa2000GpsStatusListener(baseProgress, onProgressListener, this), null)
                delay(2000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "更新失败:$e")
            throw e
        }
    }

    private suspend fun startGnssUpgradeForTA3000(onProgressListener: IDownloadListener? = null) {
        try {
            // A null device info is tolerated here; gnssType then defaults to 0.
            val deviceInfo2000 = (device as Watch2000).getDeviceInfo()
            //改为快速连接
            (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            val sendOneCount = device.getSendPackageCount(2)//一共发多少个包
            val baseProgress = Ref.DoubleRef()
            val animationLong = 0L
            val system = deviceInfo2000?.gnssType ?: 0
            // This path requests with a second argument of 2 (the other paths use 3) and downloads
            // only the haisi zip URL.
            val systemGnssData = GnssRepository.getInstance().chechGnssUpgrade(system, 2)
            val gnssData =systemGnssData.info
            if (gnssData == null) {
                LogUtils.e(TAG, "没有星历文件")
                return
            }
            val zipUrl = gnssData!!.haisi
            // 下载zip文件
            val fileName = "gnss"+System.currentTimeMillis().toString()
            val zipfileName =fileName+".zip"
            val apkPath: String
            UpgradeRepository.getInstance().downloadFile(zipUrl, zipfileName, GnssBleModelStartTa3000DownloadListener(baseProgress, onProgressListener, this))
            // Adds 10 once the zip is downloaded; the files sent later share the remaining 90.
            baseProgress.element += 10
            apkPath = App.application.getFileStreamPath(zipfileName).path!!

            // 解压文件数据
            val unZipFileList = unZipFile(apkPath, fileName)
            val totalFile = unZipFileList.size//文件个数
            val nowFile = Ref.IntRef()//现在发到第几个文件了
            // Three files give 30 each. With no files this Double division gives Infinity, and the
            // loop below sends nothing.
            val averageProgress: Double = 90.0 / totalFile
            // 解析文件并按时间戳规则排列
            val sortedFiles = sortFiles(unZipFileList)
            (device as Watch2000).sendGnssDelete()

            for (file in sortedFiles) {
                // Checked before every file, so a disconnect partway through the list aborts the
                // remaining files with an exception.
                if (device.state != DeviceState.READYSEND) {
                    throw Exception(getString(R.string.disconnect_tip))
                }
                // Read once per file and passed to both the start and the data sends.
                val isConnectBt = device.btManager.isConnectBt()
                var fileType :Int
                var fileName = file.file.name
                // The checks are case-sensitive and run in order. AssistInfo gives 18, NonGlo 16,
                // GLO 17, and any other name, RTK included, gives 16.
                if (fileName.contains("AssistInfo")) {
                    fileType = 18
                }else if (fileName.contains("NonGlo")) {
                    fileType = 16
                }else if (fileName.contains("GLO")) {
                    fileType = 17
                }else {
                    fileType = 16
                }
                var bdPackageTemp = file.file.readBytes()
                // The parsed timestamp is narrowed to Int; files without one send 0.
                var bdStartAddDataFrame = StartGnss(fileType, bdPackageTemp.size, file.timestamp.toInt())
                var result = (device as Watch2000).sendPackageData(BleStatus2000(), 0x11, bdStartAddDataFrame, sendOneCount, 0, animationLong,0,false,isConnectBt, null, null)
                if (!result.isError) {
                    // Sends each file with a 2000 ms value; its listener gets nowFile and
                    // averageProgress to place the progress of this file.
                    val sendBdStatus = (device as Watch2000).sendPackageData(BleStatus2000(), 0x12, bdPackageTemp, sendOneCount, 2000, animationLong,0,false,isConnectBt, GnssBleModelStartTa3000BdStatusListener(baseProgress, nowFile, averageProgress, onProgressListener, this), null)
                    // Counts only the files whose start command succeeded, and the listener reads
                    // this count.
                    nowFile.element++
                }
            }
            // Waits two seconds after the last file before returning.
            delay(2000)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TAG, "GNSS更新失败:$e")
            throw e
        }
    }

    /**
     * Errors here are logged and never rethrown, so cancelling cannot fail the caller.
     */
    suspend fun cancelUpgrade() {
        LogUtils.d(TAG, "结束GNSS星历更新")
        try {
            when (device.deviceType) {
                DeviceType.TA906, DeviceType.TA600, DeviceType.TA610 -> {
                    flashManager.stop()
                    (device as Watch900).clearWriteQueue()
                }

                // Only TA2000 uses setSystemBleConn. TA700, TA3000, TA3700 and any other type take
                // the else branch and are cast to Watch2000.
                DeviceType.TA2000 -> {
                    (device as Watch2000).clearWriteQueue()
                    (device as Watch2000).setSystemBleConn(false)
                }
                else -> {
                    (device as Watch2000).clearWriteQueue()
                    (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "【星历取消失败】$e")
        }

    }

    /**
     * The device parameter shadows the property of the same name. An erase that throws is reported
     * as false.
     */
    suspend fun clearGnssToWatch(address: Int, size: Int, device: BaseDeviceInfo): Boolean {
        return try {
            flashManager.eraseFlashData(0, address, size, device)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            false
        }
    }

    /**
     * Erases size bytes at address and then writes data there. Failures go to listener.onError and
     * the method returns normally, so callers carry on to their next step.
     */
    private suspend fun writeGnssToWatch(
        data: ByteArray,
        address: Int,
        size: Int,
        device: BaseDeviceInfo,
        listener: IGnssUpgradeListener? = null
    ) {
        // Reports 0 first, so the listener starts from zero for every region it writes.
        listener?.onProgress(0)
        flashManager.modifyConnectionInterval(true, device)
        // With a null listener, a failed erase or write ends the call silently.
        if (!flashManager.eraseFlashData(0, address, size, device)) {
            listener?.onError(
                Exception(
                    String.format(
                        getString(R.string.write_failure),
                        getString(R.string.gnss)
                    )
                )
            )
            return
        }
        if (!flashManager.writeFlashData(0, address, data, device, GnssBleModelWriteGnssListener(listener))) {
            listener?.onError(
                Exception(
                    String.format(
                        getString(R.string.write_failure),
                        getString(R.string.gnss)
                    )
                )
            )
            return
        }
    }
    /**
     * 文件及其时间戳
     */
    data class FileInfo(
        val file: File,
        val timestamp: Long
    )

    /**
     * 解析文件名中的时间戳
     */
    fun parseFileInfo(file: File): FileInfo {
        /**
         * With no ten-digit run, or a run that fails to parse, the timestamp is 0, which sortFiles
         * treats as untimestamped.
         */
        val fileName = file.name
        // 正则匹配文件名中的10位数字作为时间戳
        val matchResult = timestampRegex.find(fileName)
        val timestamp = matchResult?.value?.toLongOrNull() ?: 0L
        return FileInfo(file, timestamp)
    }

    /**
     * 排列文件
     * 规则：
     * 1. 不带时间戳的文件排在前面，按fileType排序（RTK -> GLO -> NoGlo -> AssistInfo）
     * 2. 带时间戳的文件排在后面，按时间戳排序
     */
    fun sortFiles(files: List<File>): List<FileInfo> {
        // Each name is parsed once here, and the FileInfo timestamps are what the TA3000 start
        // command sends.
        val fileInfos = files.map { parseFileInfo(it) }

        // 分离不带时间戳和带时间戳的文件
        val (filesWithoutTimestamp, filesWithTimestamp) = fileInfos.partition { it.timestamp == 0L }

        // sortedBy is stable, so files with the same priority keep their unzip order.
        val sortedWithoutTimestamp = filesWithoutTimestamp.sortedBy { fileInfo ->
            // 根据文件名确定fileType排序优先级：RTK -> GLO -> NoGlo -> AssistInfo
            val fileName = fileInfo.file.name.lowercase()
            when {
                fileName.contains("rtk") -> 0
                // Checked before "glo" because "noglo" contains "glo"; "gps_nonglo.dat" ranks 2,
                // not 1.
                fileName.contains("noglo") || fileName.contains("nonglo") -> 2
                fileName.contains("glo") -> 1
                fileName.contains("assistinfo") -> 3
                else -> 99
            }
        }

        // Timestamps are compared numerically, so the oldest timestamped file is sent first.
        val sortedWithTimestamp = filesWithTimestamp.sortedBy { it.timestamp }

        // All untimestamped files come first, then the timestamped ones.
        return sortedWithoutTimestamp + sortedWithTimestamp
    }
    /**
     * Unpacks into a directory named zipOutName under the app's files directory and returns its
     * top-level entries.
     */
    fun unZipFile(zipFilePath:String, zipOutName:String) : ArrayList<File>{
        val localDir =  App.application.getFileStreamPath(zipOutName).path
        //判断这个路径下之前有没有解压文件
        val localFile = File(localDir)
        // Only subdirectories left from an earlier extraction are removed; loose files in that
        // directory remain.
        if (localFile.exists()) {
            localFile.listFiles()?.forEach {
                if (it.isDirectory) {
                    it.deleteRecursively()
                }
            }
        }

        // Extraction failure and an empty result both end in an empty list, which leaves the
        // TA3000 loop with nothing to send.
        if (FileUtils.unzipFile(zipFilePath, localDir)) {
            //检查文件
            val unzippedDir: File = App.application.getFileStreamPath(zipOutName)
            val fileList = ArrayList<File>()
            if (unzippedDir.isDirectory) {
                // Lists only the top level, so any nested directories are returned as entries
                // rather than expanded.
                unzippedDir.listFiles()!!.forEach {
                    fileList.add(it)
                    Log.d(TAG, it.name)
                }
            }
            // An empty extraction is logged but still returned as a normal result.
            if (fileList.isEmpty()) {
                LogUtils.e(TAG, getString(R.string.empty_file))
            }
            return fileList
        } else {
            LogUtils.e(TAG, getString(R.string.file_decompression_failure))
            // Returns a new empty list, so callers never get null.
            return  ArrayList<File>()
        }
    }
}
