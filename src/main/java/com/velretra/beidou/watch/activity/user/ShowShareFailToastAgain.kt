/*
 * Shows the share_fail string resource text as a toast message.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.R

internal fun SimpleWebActivity.showShareFailToastAgain() {
        showToast(getString(R.string.share_fail))
    }
