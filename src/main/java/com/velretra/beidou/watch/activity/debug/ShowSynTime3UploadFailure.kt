/*
 * Hides the loading indicator and toasts an upload failure message, leaving the activity open.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSynTime3UploadFailure() {
    dismissLoading()
    showToast(resources.getString(R.string.upload_failure))
}
