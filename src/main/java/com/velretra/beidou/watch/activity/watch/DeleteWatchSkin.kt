/*
 * Extension on WatchSkinDetailActivity that erases one skin on the watch through skinViewModel,
 * then reports the outcome on the main thread.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WatchSkinDetailActivity.deleteWatchSkin(
    bleWatchSkinInfo: BleWatchSkinInfo,
    device: BaseDeviceInfo
) {
    // The erase length is skinInfo's dialSize times 1024; for example, a dialSize of 240 gives
    // 245760. A null skinInfo gives a length of 0.
    val isOk = skinViewModel.eraseWatchSkin(
        bleWatchSkinInfo.addressValue, (skinInfo?.dialSize ?: 0) * 1024, device
    )
    if (isOk) {
        skinViewModel.notifySkinUpdateSuccess(1, bleWatchSkinInfo, bondDevice)

        // The loading dialog, toast and finish are UI calls, so they run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            dismissLoading()
            showToast(getString(R.string.delete_success))

            updateWatchSkinEvent()

            // The screen closes only after updateWatchSkinEvent; on failure it stays open.
            finish()
        }
    } else {
        withContext(Dispatchers.Main) {
            dismissLoading()
            showToast(getString(R.string.delete_fail))
        }
    }
}
