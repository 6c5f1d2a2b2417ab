/*
 * Passes DFU progress through unchanged. Any error becomes a thrown Exception whose message fills
 * write_failure with key; the incoming error text is dropped and the throw reaches whoever called
 * onError.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.IProgressListener

class Upgrade2000DfuStatusListener(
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
