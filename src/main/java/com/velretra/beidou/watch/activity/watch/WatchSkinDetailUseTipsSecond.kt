/*
 * Shows the same use-tips toast string as showUseTipsFirst.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

internal suspend fun WatchSkinDetailActivity.showUseTipsSecond(){
    showToast(resources.getString(R.string.watch_skin_download_check_use_tips))
}
