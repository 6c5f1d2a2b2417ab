/*
 * Extension on WatchSkinDetailActivity that deletes a skin on the 2000 model path. It sends
 * actionDial2000 with the skin's unsigned number, then hides loading and shows a toast on the main
 * thread.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000
import com.velretra.common.utils.toUnsignedInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WatchSkinDetailActivity.deleteWatchSkin2000(bleWatchSkinInfo: BleWatchSkinInfo2000) {
    // The values 1 and 5000L are passed as they stand.
    val isOk = skinViewModel.actionDial2000(
        bleWatchSkinInfo.num.toUnsignedInt(), 1, 5000L, bondDevice
    )
    if (isOk) {
        withContext(Dispatchers.Main) {
            dismissLoading()
            showToast(getString(R.string.delete_success))

            updateWatchSkinEvent()

            finish()
        }
    } else {
        // On failure there is no refresh event and the activity is not finished.
        withContext(Dispatchers.Main) {
            dismissLoading()
            showToast(getString(R.string.delete_fail))
        }
    }
}
