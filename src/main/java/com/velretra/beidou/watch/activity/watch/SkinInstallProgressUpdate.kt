/*
 * Sets the install bar to a tenth of p, so 730 gives 73, and shows that value through the
 * install_per format string.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal suspend fun WatchSkinDetailActivity.updateSkinInstallProgress(p: Int){
    val progressWatchSkinUpdate = binding.progressWatchSkinUpdate
    progressWatchSkinUpdate.progress = (p * 0.1).toInt()
    binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per),
        progressWatchSkinUpdate.progress)
}
