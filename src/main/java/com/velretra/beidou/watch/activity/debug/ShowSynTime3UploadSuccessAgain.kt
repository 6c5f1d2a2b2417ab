/*
 * Hides the loading indicator, toasts upload success and closes the activity with finish.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.R

internal fun DebugLogUploadActivity.showSynTime3UploadSuccessAgain() {
    dismissLoading()
    showToast(resources.getString(R.string.upload_success))
    finish()
}
