/*
 * Opens the activity's skin download dialog from inside a coroutine.
 */
package com.velretra.beidou.watch.activity.watch

internal suspend fun WatchSkinDetailActivity.showSkinDownloadAfterSuccess(){
    showSkinDownloadDialog()
}
