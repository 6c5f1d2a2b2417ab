/*
 * Shows a download progress value on the activity's progress bar and percentage label.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal class UpdateDownloadProgress(
    private val activity: WatchSkinDetailActivity,
    private val p: Int
) {
    fun invoke() {
        val dialogBinding = activity.binding.progressWatchSkinUpdate
        // Scaled by 0.1 and truncated, so p = 457 gives 45.
        dialogBinding.progress = (p * 0.1).toInt()
        activity.binding.tvWatchSkinUpdate.text =
            String.format(activity.getString(R.string.install_per), dialogBinding.progress)
    }
}
