/*
 * Ends a failed skin switch like the success path, but also logs the error and toasts a generic
 * failure.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.R

fun WatchSkinDetailActivity.showSwitchFailure(error: String) {
    dismissLoading()
    updateWatchSkinEvent()
    Log.e(WatchSkinDetailActivity.TAG, "表盘应用失败，请重试。$error")
    showToast(resources.getString(R.string.watch_skin_apply_failure))
    finish()
}
