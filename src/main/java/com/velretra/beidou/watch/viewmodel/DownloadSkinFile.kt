/*
 * Passes a skin download straight to the shared UpgradeRepository with its URL, target path and
 * optional progress listener.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository

suspend fun WatchSkinViewModel.downloadSkinFile(
    url: String,
    filePath: String,
    listener: IDownloadListener?
) {
    UpgradeRepository.instance.downloadFile(url, filePath, listener)
}
