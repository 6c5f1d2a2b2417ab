/*
 * Puts the install button in exactly the same enabled, fully opaque, install-labelled state as
 * enableInstallButton.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.enableInstallButtonAgain() {
    binding.btnWatchSkinInstall.isEnabled = true
    binding.btnWatchSkinInstall.alpha = 1f
    binding.btnWatchSkinInstall.text = getString(R.string.install)
}
