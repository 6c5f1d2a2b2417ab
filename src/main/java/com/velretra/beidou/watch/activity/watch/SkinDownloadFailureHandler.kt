/*
 * Reports a failed skin download: hides loading, logs the error under the activity's tag, then
 * shows a failure toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.R

internal suspend fun WatchSkinDetailActivity.reportSkinDownloadFailure(error:String) {
    dismissLoading()
    Log.e(WatchSkinDetailActivity.TAG, "表盘下载失败，请重试。$error")
    showToast(resources.getString(R.string.watch_skin_download_failure))
}
