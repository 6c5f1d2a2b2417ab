/*
 * Shows the same share-failure string as a toast on the given activity.
 */
package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R

class DoNextShareShowFailToast (private var activity: SportDetailActivity) {

    fun execute() {
        activity.showToast(activity.getString(R.string.share_fail))
    }
}
