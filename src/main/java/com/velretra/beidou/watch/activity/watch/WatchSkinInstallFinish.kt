package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.delay

/**
 * This function is responsible for finishing the watch skin installation process.
 */
internal suspend fun WatchSkinDetailActivity.finishSkinInstall() {
    // A 2000 ms wait comes before the end view and switch dialog.
    delay(2000)
    updateDownloadEndView()
    showSwitchDialog()
}
