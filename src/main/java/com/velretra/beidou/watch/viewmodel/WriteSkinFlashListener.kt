/*
 * Converts flash progress into upgrade progress offset by 15, for example 0.4 becomes 34 + 15 =
 * 49.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

class WriteSkinFlashListener(private val listener: IUpgradeProgressListener?) :
    FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        listener?.onProgress((progress * 85).toInt() + 15)
    }
}
