/*
 * Handles a skin that is already on the watch. A toast says so, the info is stored in
 * replaceSkinInfo2000, and the install button is re-enabled with a label for setting it as
 * current.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

suspend fun WatchSkinDetailActivity.showAlreadyExistAndReplace(info: BleWatchSkinInfo2000) {
    val existMsg = resources.getString(R.string.watch_skin_already_exist)
    showToast(existMsg)
    replaceSkinInfo2000 = info
    binding.btnWatchSkinInstall.isEnabled = true
    binding.btnWatchSkinInstall.text = getString(R.string.set_current_watch_skin)
}
