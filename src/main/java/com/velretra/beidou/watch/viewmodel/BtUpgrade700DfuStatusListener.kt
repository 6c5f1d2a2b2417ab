/*
 * Relays DFU write progress to the optional FirmwareUpgradeListener unchanged. On error it only
 * logs, through LogUtils with the view model's TAG, the device name and a write_failure message
 * filled with key. Finish and tip do nothing, so no callback here throws or ends the upgrade.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.helper.LogUtils

class BtUpgrade700DfuStatusListener(
    private val listener: FirmwareUpgradeListener?,
    private val viewModel: FirmwareUpgradeViewModel,
    private val device: BaseDeviceInfo,
    private val key: String
) : IProgressListener {

    override fun onProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    /**
     * The incoming error text is not logged; only the device name and key appear.
     */
    override fun onError(error: String) {
        LogUtils.e(viewModel.TAG, "${device?.getName()}固件升级(BT):${String.format(getString(R.string.write_failure), key)}")
    }

    override fun onFinish() {}

    override fun onTip(tip: String) {}

}
