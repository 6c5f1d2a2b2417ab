package com.velretra.beidou.watch.activity.sport

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.mapapi.map.MarkerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs when the trace animation has finished. Adds the end marker, populates statistics,
 * reverts the map to its full-screen height, reloads the map data, clears the trace overlay
 * and, after a second, stops playback and shows the preview.
 */
private suspend fun TrackPlaybackActivity.onTraceAnimationFinish() {
    // Runs on Main without being awaited, so the lines below may run before the marker and layout
    // changes.
    CoroutineScope(Dispatchers.Main).launch {
        endOverlay = aMap.addOverlay(
            MarkerOptions().apply {
                position(endLatLng)
                // Centres the icon on endLatLng.
                anchor(0.5f, 0.5f)
                draggable(false)
                icon(endPointBD)
            }
        )
        initStatistics(sportData)

        binding.chartPlayTrack.visibility = View.INVISIBLE
        binding.constraintTrackPlaybackUp.visibility = View.VISIBLE
        binding.constraintTrackStatistics.visibility = View.VISIBLE

        showTextView(binding.constraintTrackPlaybackUp, 1)
        showTextView(binding.constraintTrackStatistics, 2)

        val layoutParams = mapView.layoutParams
        // Restores the full-height map.
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        mapView.layoutParams = layoutParams
    }
    // With null sportData the map is not reloaded.
    sportData?.let { initMapData(it) }
    overlay?.let { it.clear() }
    // Leaves the final trace visible for one second before playback stops.
    delay(1000L)
    stop()
    launchMain {
        binding.constraintTrackPreview.visibility = View.VISIBLE
    }
}
