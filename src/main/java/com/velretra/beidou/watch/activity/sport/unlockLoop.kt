package com.velretra.beidou.watch.activity.sport

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Raises lockTime by one after each delay(1) until it reaches 2000, pushing progress to the main
 * thread each step. It stops early, keeping lockTime, once isContinueUnlock is false.
 */
internal suspend fun SportActivity.unlockLoop() {
    try {
        if (!isContinueUnlock) return
        // If a hold already reached 2000, this only resets the views.
        if (lockTime == 2000) {
            launchMain { resetUnlockViews() }
            return
        }
        do {
            delay(1L)
            lockTime += 1
            binding.progressSportUnlock.max = 2000
            binding.progressSportUnlock.min = 0
            launchMain { updateUnlockProgress() }
            if (!isContinueUnlock) return
        } while (lockTime != 2000)
        launchMain { resetUnlockViews() }
    } catch (e: Exception) {
        Log.e(TAG, "解锁长点击事件异常:$e")
    }
}
