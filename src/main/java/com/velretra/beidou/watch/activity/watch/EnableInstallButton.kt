/*
 * Makes the install button usable again: enabled, fully opaque and labelled as install.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.enableInstallButton() {
    binding.btnWatchSkinInstall.isEnabled = true
    binding.btnWatchSkinInstall.alpha = 1f
    binding.btnWatchSkinInstall.text = getString(R.string.install)
}
