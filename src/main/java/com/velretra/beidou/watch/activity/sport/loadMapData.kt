package com.velretra.beidou.watch.activity.sport

/**
 * Hands the activity's current displayGpsList to loadDataToMap in one call.
 */
internal suspend fun SportActivity.loadMapData() {
    loadDataToMap(displayGpsList)
}
