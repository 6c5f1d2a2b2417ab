/*
 * Passes DFU progress straight to the optional listener. Errors go only to IProgressListener's
 * default onError.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.IProgressListener

class Upgrade700DfuStatusListener(
    private val listener: FirmwareUpgradeListener?
) : IProgressListener {

    override fun onProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    override fun onError(error: String) {
        super.onError(error)
    }

}
