package com.velretra.beidou.watch.activity.sport

/**
 * Copies lockTime to the unlock progress bar, whose range unlockLoop sets to 0–2000.
 */
internal suspend fun SportActivity.updateUnlockProgress() {
    binding.progressSportUnlock.progress = lockTime
}
