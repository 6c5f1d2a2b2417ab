/*
 * Handles a failed delete by closing the loading dialog, refreshing edit mode and toasting the
 * failure.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

/**
 * 删除失败
 */
suspend fun WatchSkinHistoryActivity.showDeleteFailure() {
    dismissLoading()
    updateEditMode()
    showToast(getString(R.string.data_delete_failure))
}
