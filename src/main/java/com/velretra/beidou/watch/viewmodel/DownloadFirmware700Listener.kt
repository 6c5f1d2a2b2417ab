/*
 * Maps download progress onto the first tenth of the overall scale for the
 * FirmwareUpgradeListener. On failure it logs the device name with a download_exception1 message
 * built with the dfu string, then throws that message.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.helper.LogUtils
import kotlin.math.roundToInt

class DownloadFirmware700Listener(
    private val listener: FirmwareUpgradeListener,
    private val viewModel: FirmwareUpgradeViewModel,
    private val device: BaseDeviceInfo
) : IDownloadListener {

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Int) {
        //0到10%
        val totalProgress = ((progress * 0.1f) * 10f).roundToInt() / 10f
        listener.onProgress(totalProgress)
    }

    override fun onFinish(filename: String) {
        super.onFinish(filename)
    }

    override fun onError(e: Exception) {
        // The device is cast to Watch2000 for its name, so any other BaseDeviceInfo throws
        // ClassCastException here.
        LogUtils.e(viewModel.TAG, "${(device as Watch2000).getName()}：${String.format(getString(R.string.download_exception1), getString(R.string.dfu))}")
        val msg = String.format(getString(R.string.download_exception1), getString(R.string.dfu))
        throw Exception(msg)
    }
}
