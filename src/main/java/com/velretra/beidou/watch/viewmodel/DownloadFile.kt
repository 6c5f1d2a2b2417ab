/*
 * Hands the download of url into fileName to the shared UpgradeRepository instance, passing the
 * optional listener through unchanged.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository

suspend fun downloadFileTask(url:String,fileName:String,listener: IDownloadListener?){
    val upgradeRepository = UpgradeRepository.getInstance()
    upgradeRepository.downloadFile(url,fileName,listener)
}
