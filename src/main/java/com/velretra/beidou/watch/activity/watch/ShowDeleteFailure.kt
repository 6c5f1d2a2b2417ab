/*
 * Ends the loading indicator and tells the user deletion failed.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.showDeleteFailure() {
    dismissLoading()
    showToast(getString(R.string.delete_fail))
}
