/*
 * Forwards DFU progress to the optional listener unchanged. Any error is replaced by a thrown
 * Exception with write_failure filled with key, so the code that calls onError receives the throw.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.IProgressListener

class WifiUpgrade2000DfuStatusListener(
        private val listener: FirmwareUpgradeListener?,
        private val key: String
) : IProgressListener {

    override fun onProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    override fun onError(error: String) {
        val msg = String.format(getString(R.string.write_failure), key)
        throw Exception(msg)
    }

}
