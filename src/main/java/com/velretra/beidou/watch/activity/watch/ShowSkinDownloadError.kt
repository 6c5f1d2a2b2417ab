/*
 * Closes the download dialog and shows the error message, or generic text if null.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

fun WatchSkinDetailActivity.showSkinDownloadError(e: Exception) {
    dismissSkinDownloadDialog()
    showToast(e.message ?: getString(R.string.watch_skin_download_exception))
}
