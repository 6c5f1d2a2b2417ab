/*
 * Hides the loading indicator and toasts that there is no log.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSleepLogNoLog() {
    dismissLoading()
    showToast(resources.getString(R.string.no_log))
}
