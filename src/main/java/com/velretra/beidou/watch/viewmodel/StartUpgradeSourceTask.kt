/*
 * Runs one resource upgrade on a connected watch and picks one of two paths by device type. For
 * TA700, TA3000 and TA3700 it reads the device info and checks the battery. It then downloads a
 * zip through the view model, fetches firmware info from UpgradeRepository, has the view model
 * choose the DFU files, and writes them over BLE. For other devices it upgrades an image and then
 * a font, as imageFontInfo asks: it looks up a server entry by a flash-address key, downloads the
 * file, switches to fast connection mode, and writes the file to flash or through upgradeFor2000.
 * Progress builds up in one shared FloatRef. Success and failure both clear the write-flash flag,
 * and only failure goes to listener.onError.
 */
package com.velretra.beidou.watch.viewmodel

import android.content.Context
import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.response.ResponseOfImageFontInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Holds the inputs for one upgrade run. imageFontInfo decides whether the second path upgrades the
 * image, the font or both, and supplies their flash addresses and required versions.
 */
internal class StartUpgradeSourceTask(
    private val device: BaseDeviceInfo, // 设备
    private val model: FirmwareUpgradeViewModel,
    private val url: String,
    private val listener: FirmwareUpgradeListener?,
    private val context: Context,
    private val imageFontInfo: ResponseOfImageFontInfo
) {


    /**
     * Gives no return value; the outcome reaches the caller only through listener calls. Each step
     * runs in sequence, so a later step sees files and state left by earlier ones.
     */
    suspend fun run() {
        try {
            when (device.deviceType) {
                DeviceType.TA700, DeviceType.TA3000 , DeviceType.TA3700 -> {
                    // Smart-casts the device for this branch. If the device is not a Watch2000,
                    // the ClassCastException is caught below and reported through onError like any
                    // other failure.
                    device as Watch2000
                    val info: BleResponseOuterClass.BleResponse.DeviceInfo? =
                        device.getDeviceInfo()
                    kotlin.run {
                        // Passed on to writeDfuToDeviceUsingBle700 as its own flag, separate from
                        // the packet-size choice below.
                        val isTA700: Boolean = device.name.contains("TA700")
                        if (info == null) {
                            // Missing device info aborts before anything is downloaded or written.
                            throw Exception(getString(R.string.error_get_device_info))
                        }
                        val currentVersion4 = DeviceVersionUtils.getVersionString4(info!!.appVersion)
                        val packetSize =
                            if (device.name.contains("TA700")) {
                                if (!currentVersion4.isGreaterThan("V1.0.1.1", isIgnoreFirst = true)) 256 else 498
                            } else if (device.name.contains("TA3000")) {
                                498
                            } else if (device.name.contains("TA3700")) {
                                498
                            } else 498
                        // A battery level of 19 or lower stops the upgrade, while exactly 20 goes
                        // ahead.
                        if (info!!.battery < 20) {
                            throw Exception(getString(R.string.low_battery))
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // The timestamp gives each run a fresh file name. The same name is then
                        // used to find the file in the app's private files directory through
                        // getFileStreamPath.
                        val fileName = "source" + currentTimeMillis + ".zip"
                        model .downloadFile(url, fileName, DownloadSourceListener(listener))
                        val zipFile: File =
                            App.getApplication().getFileStreamPath(fileName)
                        val repo: UpgradeRepository = UpgradeRepository.getInstance()
                        // The firmware lookup is keyed by the model and chipId the watch just
                        // reported.
                        val checkResult: ServerResultData<FirmwareInfo> = repo.checkFirmwareUpgrade(info!!.model, info!!.chipId)
                        // With no firmware info from the server, the run stops with a download
                        // error labelled as DFU.
                        val firmwareInfo: FirmwareInfo = checkResult.info ?: throw Exception(
                            String.format(
                                getString(R.string.download_exception1),
                                getString(R.string.dfu)
                            )
                        )
                        val oriBinPaths =
                            model .choiceDFUFileForTA700(device, info!!, firmwareInfo, zipFile.getPath(), listener)
                        // Read after choiceDFUFileForTA700 has run. If needFileDic has a non-null
                        // entry under "主程序", that entry is left out of the count, so a map of 4
                        // entries including it gives 3.
                        var totalFileCount = model.needFileDic["主程序"]?.let {
                            model .needFileDic.size - 1
                        } ?: kotlin.run {
                            model.needFileDic.size
                        }
                        // An empty path list aborts before the BLE speed is changed or anything is
                        // written.
                        if (oriBinPaths.isEmpty()) {
                            throw Exception(getString(R.string.empty_file))
                        }
                        kotlin.run {
                            if (device.name.contains("TA700") || device.name.contains("TA3000") || device.name.contains("TA3700")) {
                                // Switches the link to fast speed before the bulk DFU transfer.
                                device.setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
                            }
                            // A null wifiVersion from the server is replaced with "V0.0.0B1"
                            // before it is passed on.
                            model .writeDfuToDeviceUsingBle700(
                                oriBinPaths,
                                firmwareInfo.apolloApplication,
                                firmwareInfo.wifiVersion ?: "V0.0.0B1",
                                context,
                                device,
                                totalFileCount,
                                packetSize,
                                0,
                                false,
                                isTA700,
                                true,
                                listener
                            )
                        }
                    }
                }

                else -> {
                    var flashAddress = ""
                    var fileName = ""
                    // A shared mutable float that the stage listeners and this method all add to,
                    // so progress keeps growing across both files.
                    val startProgress = Ref.FloatRef()
                    startProgress.element = 0.0f
                    // The file count is 0, 1 or 2, depending on the image and font flags.
                    var totalFileCount = if (imageFontInfo.isUpgradeImg) 1 else 0
                    if (imageFontInfo.isUpgradeFont) {
                        totalFileCount++
                    }
                    // Each file gets an equal share; with 2 files that is 0.5. With 0 files the
                    // float division gives Infinity, but then neither stage runs, so the value
                    // goes unused.
                    val progressPerFile = 1.0f / totalFileCount
                    var currentFileIndex = 0
                    if (imageFontInfo.isUpgradeImg) {
                        // Shows "1 of N" for the image, since the image always comes first when it
                        // is upgraded.
                        listener?.onTip(
                            String.format(
                                getString(R.string.update_tip),
                                1,
                                totalFileCount,
                                getString(R.string.image)
                            )
                        )
                        // Picks the server key and local file name from the device name. The first
                        // matching name wins.
                        if (device.name?.contains("TA900") == true) {
                            flashAddress = "900img"
                            fileName = "900img.bin"
                        } else if (device.name?.contains("TA600") == true) {
                            flashAddress = "600img"
                            fileName = "600img.bin"
                        }else if (device.name?.contains("TA610") == true) {
                            flashAddress = "610img"
                            fileName = "610img.bin"
                        }else if (device.name?.contains("TA2000") == true) {
                            flashAddress = "2000img"
                            fileName = "2000img.bin"
                        }
                        val repo = UpgradeRepository.getInstance()
                        // Asks the server for the image resource that matches this key and the
                        // version the watch needs.
                        val checkResult: ServerResultData<FirmwareInfo> =
                            repo.checkSourceUpgrade(
                                flashAddress,
                                imageFontInfo.imgNeedVersion.toString()
                            )
                        currentFileIndex = 1
                        // Goes on if a download URL exists or if the count is not 1. Only an
                        // image-only upgrade with no URL fails here. With 2 files and no image
                        // URL, the image is skipped without an error and the font stage still
                        // runs.
                        if (checkResult.info?.downloadUrl != null || totalFileCount != 1) {
                            var downloadUrl = checkResult.info?.downloadUrl
                            if (checkResult.info != null && downloadUrl != null) {
                                model.downloadFile(downloadUrl, fileName, SourceStage2DownloadListener(progressPerFile, startProgress, listener))
                                // The download counts as 10 units and the write as 90, making 100
                                // per file. With 2 files, progress reaches 5 after the image
                                // download and 50 after its write.
                                startProgress.element += 10 * progressPerFile
                                if (device.name?.contains("TA600") == true  ||device.name?.contains("TA610") == true || device.name?.contains("TA900") == true) {
                                    // Turns on the fast connection mode before the bulk write. The
                                    // matching switch-off happens after both stages, or in the
                                    // catch block.
                                    model.flashManager.modifyConnectionInterval(true, device)
                                } else if (device.name?.contains("TA2000") == true) {
                                    val watch2000 = device as Watch2000
                                    watch2000.setSystemBleConn(true)
                                }
                                val zipFile: File = App.getApplication().getFileStreamPath(fileName)

                                // Reads the whole downloaded file into memory before writing it.
                                val byteArray = zipFile.readBytes()
                                if (device.name?.contains("TA900") == true || device.name?.contains("TA600") == true || device.name?.contains(
                                        "TA610"
                                    ) == true
                                ) {
                                    // Writes the image bytes at the device-reported imgAddress,
                                    // and the listener reports progress within this file's share.
                                    val flashResult =
                                        model.flashManager.writeFlashData(
                                            0,
                                            imageFontInfo.imgAddress,
                                            byteArray,
                                            device,
                                            SourceStage2FlashProgressListener(progressPerFile, startProgress, listener), true
                                        )
                                    // A false result from the flash write aborts the whole run, so
                                    // the font is not attempted.
                                    if (!flashResult) {
                                        throw Exception(
                                            String.format(
                                                getString(R.string.write_failure),
                                                getString(R.string.image)
                                            )
                                        )
                                    }
                                    startProgress.element += 90 * progressPerFile
                                } else if (device.name?.contains("TA2000") == true) {
                                    // TA2000 devices take the upgradeFor2000 path, using the
                                    // apolloApplication value from the server info instead of a
                                    // flash address.
                                    model.upgradeFor2000(
                                        device,
                                        checkResult.info!!.apolloApplication, byteArray,
                                        getString(R.string.image), 3,
                                        128, SourceStage2FirmwareListener(progressPerFile, startProgress, listener)
                                    )
                                    startProgress.element += 90 * progressPerFile
                                }
                            }
                        } else {
                            throw Exception(
                                String.format(
                                    getString(R.string.address_exception1),
                                    getString(R.string.image)
                                )
                            )
                        }
                    }
                    if (imageFontInfo.isUpgradeFont) {
                        // The index becomes 2 when the image stage ran and 1 when only the font is
                        // upgraded, so the tip reads "2 of 2" or "1 of 1".
                        currentFileIndex++
                        listener?.onTip(
                            String.format(
                                getString(R.string.update_tip),
                                currentFileIndex,
                                totalFileCount,
                                getString(R.string.font)
                            )
                        )
                        if (device.name?.contains("TA900") == true) {
                            flashAddress = "900font"
                            fileName = "900font.bin"
                        } else if (device.name?.contains("TA600") == true) {
                            flashAddress = "600font"
                            fileName = "600font.bin"
                        }else if (device.name?.contains("TA610") == true) {
                            flashAddress = "610font"
                            fileName = "610font.bin"
                        }else if (device.name?.contains("TA2000") == true) {
                            flashAddress = "2000font"
                            fileName = "2000font.bin"
                        }
                        val repo = UpgradeRepository.getInstance()
                        val checkResult: ServerResultData<FirmwareInfo> =  repo.checkSourceUpgrade(flashAddress, imageFontInfo.fontNeedVersion.toString())
                        // Unlike the image stage, a missing font URL always throws, whatever the
                        // file count.
                        checkResult.info?.downloadUrl
                            ?: throw Exception(
                                String.format(
                                    getString(R.string.address_exception1),
                                    getString(R.string.font)
                                )
                            )

                        if (checkResult.info?.downloadUrl != null) {
                            // The font download uses the Stage3 listeners, which add to the same
                            // shared progress value as the image stage.
                            model.downloadFile( checkResult.info?.downloadUrl!!, fileName, SourceStage3DownloadListener(progressPerFile, startProgress, listener))
                            startProgress.element += 10 * progressPerFile
                            val zipFile: File =
                                App.getApplication().getFileStreamPath(fileName)
                            val byteArray = zipFile.readBytes()
                            if (device.name?.contains("TA900") == true || device.name?.contains("TA600") == true || device.name?.contains(
                                    "TA610"
                                ) == true
                            ) {

                                // Writes the font bytes at the device-reported fontAddress.
                                val flashResult =
                                    model.flashManager.writeFlashData(
                                        0,
                                        imageFontInfo.fontAddress,
                                        byteArray,
                                        device,
                                        SourceStage3FlashProgressListener(progressPerFile, startProgress, listener), true
                                    )
                                // A failed font write aborts here, and cleanup happens in the
                                // catch block.
                                if (!flashResult) {
                                    throw Exception(
                                        String.format(
                                            getString(R.string.write_failure),
                                            getString(R.string.font)
                                        )
                                    )
                                }
                            } else if (device.name?.contains("TA2000") == true) {
                                // No 90-unit step follows the font write; the final
                                // onProgress(100f) reports completion.
                                model.upgradeFor2000(
                                    device,
                                    checkResult.info!!.apolloApplication, byteArray,
                                    getString(R.string.font), 4,
                                    128, SourceStage3FirmwareListener(progressPerFile, startProgress, listener)
                                )
                            }
                        }
                    }
                    // 关闭快速通信模式
                    if (device.name?.contains("TA600") == true  || device.name?.contains("TA610") == true  || device.name?.contains("TA900") == true) {
                        // Leaves fast connection mode once both stages have finished on the second
                        // path.
                        model.flashManager.modifyConnectionInterval(false, device)
                    } else if (device.name?.contains("TA2000") == true) {
                        val watch2000 = device as Watch2000
                        watch2000.setSystemBleConn(false)
                    }
                }
            }
            // Clears the device's write-flash flag before completion is reported.
            device.setWriteFlash(false)
            listener?.onProgress(100f)
            listener?.onFinish()
        } catch (e: Exception) {
            // 关闭快速通信模式
            if (device.name?.contains("TA600") == true  || device.name?.contains("TA610") == true  || device.name?.contains("TA900") == true) {
                // Turns off fast mode by device name on any failure, including failures before
                // fast mode was switched on.
                model.flashManager.modifyConnectionInterval(false, device)
            } else if (device.name?.contains("TA2000") == true) {
                val watch2000 = device as Watch2000
                watch2000.setSystemBleConn(false)
            }
            device.setWriteFlash(false)
            LogUtils.e(model.TAG,"资源更新失败,$e")
            // Cancellation is rethrown after cleanup so the coroutine is still cancelled; Kotlin's
            // coroutine CancellationException is this same JVM class. It is never reported through
            // onError.
            if (e is CancellationException) throw e
            // Falls back to a generic update-failed message when the exception carries no message.
            listener?.onError(e.message ?: getString(R.string.res_update_fail))
        }
    }




}
