/*
 * Greys out the install button to 0.4 alpha and relabels it to show this skin is already in use.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.disableCurrentSkinButton() {
    binding.btnWatchSkinInstall.isEnabled = false
    binding.btnWatchSkinInstall.alpha = 0.4f
    binding.btnWatchSkinInstall.text = getString(R.string.current_watch_skin)
}
