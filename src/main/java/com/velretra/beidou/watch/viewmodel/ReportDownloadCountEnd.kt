/*
 * Reports a completed download for the skin id to the server, then logs that the report has ended.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import com.velretra.beidou.watch.data.repository.WatchSkinRepository

suspend fun WatchSkinViewModel.reportDownloadCountEnd(skinId: Int) {
    WatchSkinRepository.instance.reportDownloadSuccess(skinId)
    Log.d(TAG, "report download count is end.")
}
