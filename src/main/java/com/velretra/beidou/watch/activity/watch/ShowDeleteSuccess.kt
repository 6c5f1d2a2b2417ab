/*
 * After a successful delete, clears loading, toasts success, runs updateWatchSkinEvent, then
 * closes the screen.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.showDeleteSuccess() {
    dismissLoading()
    showToast(getString(R.string.delete_success))
    updateWatchSkinEvent()
    finish()
}
