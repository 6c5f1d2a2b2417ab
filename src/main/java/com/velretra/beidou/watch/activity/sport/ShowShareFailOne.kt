/*
 * Shows the share_fail string resource as a toast on the playback screen.
 */
package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R

private fun TrackPlaybackActivity.showShareFailOne() {
    showToast(getString(R.string.share_fail))
}
