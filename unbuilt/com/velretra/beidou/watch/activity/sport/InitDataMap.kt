/*
 * Loads the map data for a sport record and logs any exception instead of letting it propagate to
 * the caller.
 */
package com.velretra.beidou.watch.activity.sport

import android.util.Log

import com.velretra.beidou.watch.data.model.SportData

private suspend fun TrackPlaybackActivity.initDataMap(sportData: SportData) {
    try {
        initMapData(sportData)
    }catch (err: Exception) {
        Log.e(TrackPlaybackActivity.TAG, "initData加载地图异常:" + err.message)
    }
}
