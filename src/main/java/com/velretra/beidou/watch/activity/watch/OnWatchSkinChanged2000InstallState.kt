/*
 * Remembers the 2000-model skin already on the watch as the replacement target and enables the
 * install button with the set-as-current label.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

suspend fun WatchSkinDetailActivity.onWatchSkinChanged2000InstallState(alreadyWatchFaceInfo: BleWatchSkinInfo2000) {
    this.replaceSkinInfo2000 = alreadyWatchFaceInfo
    binding.btnWatchSkinInstall.isEnabled = true
    binding.btnWatchSkinInstall.alpha = 1.0f
    binding.btnWatchSkinInstall.text = getString(R.string.set_current_watch_skin)
}
