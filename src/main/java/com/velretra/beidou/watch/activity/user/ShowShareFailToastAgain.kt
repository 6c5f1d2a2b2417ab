package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.R

/**
 * Shows the same share_fail text as a toast, as showShareFailToast does.
 */
internal fun SimpleWebActivity.showShareFailToastAgain() {
        val message = getString(R.string.share_fail)
        showToast(message)
    }
