/*
 * Hides the loading indicator, toasts upload success, then finishes the activity.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSynTime3UploadSuccess() {
    dismissLoading()
    showToast(resources.getString(R.string.upload_success))
    finish()
}
