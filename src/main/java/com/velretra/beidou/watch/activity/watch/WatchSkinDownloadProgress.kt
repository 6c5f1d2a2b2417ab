package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

/**
 * This function is responsible for showing the progress of the watch skin download process.
 */
internal fun WatchSkinDetailActivity.showDownloadProgress(progress: Int) {
    // Show the progress of the watch skin update
    binding.progressWatchSkinUpdate.progress = progress
    // Update the text view to reflect the current progress
    binding.tvWatchSkinUpdate.text =
        String.format(getString(R.string.install_per), binding.progressWatchSkinUpdate.progress)
}
