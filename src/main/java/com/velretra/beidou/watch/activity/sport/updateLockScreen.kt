package com.velretra.beidou.watch.activity.sport

import android.view.View

/**
 * When isLockScreen is set, restores the full details panel, hides the brief panel, and sizes
 * details to screen width by 1320 pixels.
 */
internal suspend fun SportActivity.updateLockScreen() {
    if (isLockScreen) {
        binding.constraintSportDetailsItem.visibility = View.VISIBLE
        // An itemType of 0 shows the pause controls; any other value shows stop/start.
        if (itemType == 0) {
            binding.constraintSportPause.visibility = View.VISIBLE
        } else {
            binding.constraintSportStopOrStart.visibility = View.VISIBLE
        }
        binding.constraintSportBriefItem.visibility = View.GONE
        binding.constraintSportDetailsItem.isEnabled = true
        val layout = binding.constraintSportDetailsItem.layoutParams
        //获取屏幕宽
        layout.width = resources.displayMetrics.widthPixels
        layout.height = 1320
        binding.constraintSportDetailsItem.layoutParams = layout
    }
    // The flag is cleared on every call, so a second call changes nothing.
    isLockScreen = false
}
