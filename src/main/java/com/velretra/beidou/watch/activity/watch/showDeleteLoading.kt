/*
 * Shows the loading dialog while a skin deletion is in progress.
 */
package com.velretra.beidou.watch.activity.watch

/**
 * 显示删除加载框
 */
suspend fun WatchSkinHistoryActivity.showDeleteLoading() {
    showLoading()
}
