/*
 * Does the same as hideLoading: its only step is a call to dismissLoading.
 */
package com.velretra.beidou.watch.activity.watch

suspend fun WatchSkinDetailActivity.hideLoadingAgain() {
    dismissLoading()
}
