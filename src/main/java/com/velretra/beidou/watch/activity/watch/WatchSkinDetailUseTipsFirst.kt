/*
 * Shows the use-tips reminder string as a toast from a coroutine.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal suspend fun WatchSkinDetailActivity.showUseTipsFirst(){
    showToast(resources.getString(R.string.watch_skin_download_check_use_tips))
}
