/*
 * Reports resource flashing progress scaled into the 25 to 95 percent range.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

class ResourceFlashProgressListener(
    val listener: IUpgradeProgressListener?
): FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        // Example: progress 0.5 gives 25 + 35 = 60; progress 1.0 gives 95.
        listener?.onProgress(25 + (70*progress).toInt())
    }
}
