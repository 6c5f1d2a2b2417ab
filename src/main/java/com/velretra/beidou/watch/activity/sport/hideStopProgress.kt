package com.velretra.beidou.watch.activity.sport

import android.view.View

/**
 * Removes the stop progress bar from layout by setting it to GONE.
 */
internal suspend fun SportActivity.hideStopProgress() {
    binding.progressSportStop.visibility = View.GONE
}
