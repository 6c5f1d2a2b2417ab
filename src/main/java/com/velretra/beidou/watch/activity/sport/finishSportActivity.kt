/*
 * Ends SportActivity by calling finish(); this never actually suspends.
 */
package com.velretra.beidou.watch.activity.sport

internal suspend fun SportActivity.finishSportActivity() {
    finish()
}
