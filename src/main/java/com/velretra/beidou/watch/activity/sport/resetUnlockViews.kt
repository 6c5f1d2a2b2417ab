/*
 * Puts the unlock controls back to idle: hides the progress bar and unlock icon, shows pause and
 * lock, re-enables details, and zeroes lockTime.
 */
package com.velretra.beidou.watch.activity.sport

import android.view.View

internal suspend fun SportActivity.resetUnlockViews() {
    binding.progressSportUnlock.visibility = View.GONE
    binding.ivSportUnlock.visibility = View.INVISIBLE
    binding.ivSportPause.visibility = View.VISIBLE
    binding.ivSportLock.visibility = View.VISIBLE
    binding.constraintSportDetailsItem.isEnabled = true
    lockTime = 0
}
