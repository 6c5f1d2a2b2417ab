/*
 * Hides the loading indicator and toasts that there is no log.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

fun appLogUploadNoLog(activity: DebugLogUploadActivity) {
    activity.dismissLoading()
    activity.showToast(activity.resources.getString(R.string.no_log))
}
