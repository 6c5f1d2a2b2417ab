package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.ble.flash.FlashProgressListener
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber

class ByteArrayProgressListener(
    private val activity: DebugLogUploadActivity,
    private val downloadProgress: RoundProgressBarWidthNumber?,
) : FlashProgressListener {

    // progress arrives as a fraction; the bar shows it as a percentage
    override fun onFlashProgress(progress: Float) {
        // Posted to the UI thread because the bar is a view; 0.425 shows as 42, since toInt
        // truncates.
        activity.runOnUiThread { downloadProgress?.progress = (progress * 100).toInt() }
    }
}
