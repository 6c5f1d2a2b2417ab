/*
 * Closes syncDialog if it is set, toasts the server result, and finishes the activity only on
 * success.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.R

fun syncSportLogResult(activity: DebugLogUploadActivity, result: ServerResultData<Any?>) {
    if (result.isSuccess) {
        activity.syncDialog?.dismiss()
        activity.showToast(activity.resources.getString(R.string.upload_success))
        activity.finish()
    } else {
        activity.syncDialog?.dismiss()
        activity.showToast(activity.resources.getString(R.string.upload_failure))
    }
}
