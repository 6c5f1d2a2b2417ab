/*
 * Toasts the share_fail string resource, the same as showShareFailOne does.
 */
package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R

private fun TrackPlaybackActivity.showShareFailTwo() {
    showToast(getString(R.string.share_fail))
}
