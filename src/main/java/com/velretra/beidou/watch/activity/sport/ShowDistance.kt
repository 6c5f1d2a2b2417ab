/*
 * Shows a distance with two decimals and a trailing space, e.g. 3.456 becomes "3.46 ".
 */
package com.velretra.beidou.watch.activity.sport

private fun TrackPlaybackActivity.showDistance(distance: Float) {
    binding.tvSportDistance.text = String.format("%1\$.2f ", distance)
}
