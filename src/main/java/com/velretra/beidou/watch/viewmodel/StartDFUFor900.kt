/*
 * Runs a firmware upgrade on a Watch900 device. It checks the battery, downloads a zip through the
 * view model and unzips it. It then picks the app, font and image parts by file name and hands
 * their bytes to writeDFUToDeviceFor900. The write-flash flag is set on entry and cleared on both
 * the success and failure paths. Any exception is reported to the listener and logged.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils

import java.io.File

import kotlin.math.roundToInt

suspend fun startDFUFor900(
    model: FirmwareUpgradeViewModel,
    device: BaseDeviceInfo?, url: String, listener: FirmwareUpgradeListener?
) {
    // mark the device as writing flash while the upgrade runs
    device?.setWriteFlash(true)
    try {
        // check current watch battery is at least 20
        val batteryPower = (device as Watch900).syncBattery()
        if (batteryPower < 20) {
            throw Exception(getString(R.string.low_battery))
        }

        // download watch900 upgrade file
        val firmwareName = "firmware${System.currentTimeMillis()}"
        val dfuFileName = "$firmwareName.zip"
        model.downloadFile(url, dfuFileName, object : IDownloadListener {

            override fun onProgress(progress: Int) {
                // This maps download progress 0–100 onto 0–10 overall, kept to one decimal: 57
                // becomes 5.7f × 10 = 57, which rounds to 57 and is divided back to 5.7.
                listener?.onProgress((((progress * 0.1f * 10).roundToInt()) / 10f))
            }

            override fun onError(e: Exception) {
                throw Exception(
                    String.format(
                        getString(R.string.download_exception1),
                        getString(R.string.dfu)
                    )
                )
            }
        })
        // unzip upgrade file
        val zipFileAbsolutePath = App.getApplication().getFileStreamPath(dfuFileName).path
        val unzipFiles = model.unZipFile(zipFileAbsolutePath, firmwareName, listener)
        // When unzipping yields no files, nothing is written, but the flag is still cleared and
        // onFinish is still called.
        if (unzipFiles.isNotEmpty()) {
            var appFile: File? = null
            var fontFile: File? = null
            var imageFile: File? = null
            unzipFiles.forEach {
                val fileName = it.name
                // Checks run in order, so a name containing both "app" and "font" counts as the
                // app file, and a later matching file replaces an earlier one.
                when {
                    fileName.contains("app") -> appFile = it
                    fileName.contains("font") -> fontFile = it
                    fileName.contains("image") -> imageFile = it
                }
            }
            // Only the app part is required; font and image bytes stay null when their files are
            // absent.
            val appFileByteArray =
                appFile?.readBytes() ?: throw Exception(getString(R.string.empty_file))
            val fontFileByteArray = fontFile?.readBytes()
            val imageFileByteArray = imageFile?.readBytes()
            model.writeDFUToDeviceFor900(
                appFileByteArray,
                imageFileByteArray,
                fontFileByteArray,
                device,
                listener
            )
        }
        // upgrade done, clear the writing flash flag
        (device as Watch900?)?.setWriteFlash(false)
        listener?.onFinish()
    }catch (e:Exception){
        device?.setWriteFlash(false) // reset
        // Falls back to a fixed text when the exception has no message.
        listener?.onError(e.message ?: "升级异常")
        LogUtils.e(model.TAG, "升级异常：$e")
        Log.e(model.TAG, "升级异常！${e.message}")
    }
}
