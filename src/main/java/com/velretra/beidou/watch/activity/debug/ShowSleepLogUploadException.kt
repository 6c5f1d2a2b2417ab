/*
 * Hides the loading indicator and toasts an upload exception message.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSleepLogUploadException() {
    dismissLoading()
    showToast(resources.getString(R.string.upload_exception))
}
