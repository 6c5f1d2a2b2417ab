/*
 * Hides the loading indicator and toasts upload failure; the activity stays open.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

fun appLogUploadFailure(activity: DebugLogUploadActivity) {
    activity.dismissLoading()
    activity.showToast(activity.resources.getString(R.string.upload_failure))
}
