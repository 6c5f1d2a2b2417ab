/*
 * Forwards BLE write progress and errors to an upgrade listener, adding 15 to progress and using a
 * fixed localized error message.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

class WriteDialBleStatus3000BtListener(private val listener: IUpgradeProgressListener?) :
    IProgressListener {
    override fun onProgress(progress: Float) {
        // Truncates before the offset, so a progress of 20 gives 17 + 15 = 32.
        listener?.onProgress((progress * 0.85).toInt() + 15)
    }

    override fun onError(error: String) {
        // The original error text is not passed on.
        listener?.onError(Exception(getString(R.string.watch_skin_write_exception)))
    }

    override fun onFinish() {}
    override fun onTip(tip: String) {}
}
