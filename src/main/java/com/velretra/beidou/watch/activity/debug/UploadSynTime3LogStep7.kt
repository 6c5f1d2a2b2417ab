/*
 * Calls dismissLoading, passes the upload_success string to showToast, then calls finish.
 */
package com.velretra.beidou.watch.activity.debug

suspend fun DebugLogUploadActivity.uploadSynTime3LogStep7() {
    dismissLoading()
    showToast(resources.getString(com.velretra.beidou.watch.R.string.upload_success))
    finish()
}
