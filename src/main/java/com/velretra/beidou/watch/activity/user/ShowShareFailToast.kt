/*
 * Shows the share_fail string resource as a toast.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.R

internal fun SimpleWebActivity.showShareFailToast() {
        showToast(getString(R.string.share_fail))
    }
