/*
 * Passes flash-write progress on to an optional upgrade listener.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.viewmodel.IGnssUpgradeListener

class GnssBleModelWriteGnssListener(
    private val listener: IGnssUpgradeListener?
) : FlashProgressListener {
    override fun onFlashProgress(progress: Float) {
        // Progress is multiplied by 40 and truncated, so 0.5 becomes 20.
        listener?.onProgress((progress * 40).toInt())
    }
}
