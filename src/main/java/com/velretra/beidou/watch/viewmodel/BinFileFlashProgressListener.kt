/*
 * Converts a flash step's fractional progress into a slice of the overall upgrade percentage, and
 * reports an error while the view model is cancelled.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

class BinFileFlashProgressListener(
        val listener: IUpgradeProgressListener?,
        val progressFrom: Int,
        val progressTo: Int,
        val model: UpgradeViewModel
        ): FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        // Example: from 4, to 20, progress 0.5 gives 4 + (16 * 0.5).toInt() = 12.
        listener?.onProgress(progressFrom + ((progressTo-progressFrom)*progress).toInt())
        // This is checked on every callback, so onError repeats on each later callback.
        if (model.isCancelled) {
            listener?.onError(Exception("cancel"))
        }
    }
}
