/*
 * Hides the loading indicator by handing the work entirely to dismissLoading.
 */
package com.velretra.beidou.watch.activity.watch

suspend fun WatchSkinDetailActivity.hideLoading() {
    dismissLoading()
}
