package com.velretra.beidou.watch.ble.flash

/**
 * Callback for how far a flash operation has advanced, reported as a Float.
 */
interface FlashProgressListener {
    /**
     * Flash操作进度
     * @param progress 进度
     */
    fun onFlashProgress(progress: Float)
}
