/*
 * Ends a timed-out bind by dismissing the activity's loading view, then showing the watch bind
 * toast.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.helper.BDToastUtils

/**
 * 蓝牙绑定超时协程
 */
internal class BoundTimeOutToastCoroutine(
    private val activity: ChoiceDeviceActivity
) {

    fun run() {
        activity.dismissLoading()
        BDToastUtils.showWatchBondToast(activity, true, false)
    }

}
