/*
 * Shows the share-failure message as a toast on the given activity when executed.
 */
package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R

class DoNextShareShareFailToast (private var activity: SportDetailActivity) {

    fun execute() {
        activity.showToast(activity.getString(R.string.share_fail))
    }
}
