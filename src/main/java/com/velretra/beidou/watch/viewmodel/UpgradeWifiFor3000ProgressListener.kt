/*
 * Forwards progress unchanged, with no scaling and no base offset.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener

class UpgradeWifiFor3000ProgressListener(private val listener: FirmwareUpgradeListener?) :
    IProgressListener {
    override fun onProgress(progress: Float) {
        // A null listener drops the update.
        listener?.onProgress(progress)
    }
}
