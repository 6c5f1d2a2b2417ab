/*
 * Hides the loading indicator, toasts upload success, then closes the activity.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

fun appLogUploadSuccess(activity: DebugLogUploadActivity) {
    activity.dismissLoading()
    activity.showToast(activity.resources.getString(R.string.upload_success))
    activity.finish()
}
