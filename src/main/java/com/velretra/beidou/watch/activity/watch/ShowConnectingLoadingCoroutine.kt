/*
 * Shows the connecting loading text, after first dismissing whatever loading view is already up.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R

private class ShowConnectingLoadingCoroutine(
    private val activity: ChoiceDeviceActivity
) {

    fun run() {
        activity.dismissLoading()
        val showTip = activity.getString(R.string.connecting)
        activity.showLoading(showTip, 60 * 1000L)
    }

}
