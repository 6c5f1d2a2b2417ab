package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

/**
 * This function is responsible for showing an error message when the watch skin download fails.
 */
internal fun WatchSkinDetailActivity.showError(e: Exception) {
    // Dismiss the skin download dialog
    dismissSkinDownloadDialog()
    // Show a toast message with the exception message
    showToast(e.message ?: getString(R.string.watch_skin_download_exception))
}
