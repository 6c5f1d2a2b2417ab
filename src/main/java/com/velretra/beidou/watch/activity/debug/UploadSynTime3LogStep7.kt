package com.velretra.beidou.watch.activity.debug

/**
 * Success path, and the only step here that calls finish().
 */
suspend fun DebugLogUploadActivity.uploadSynTime3LogStep7() {
    dismissLoading()
    val string = this@uploadSynTime3LogStep7.resources.getString(com.velretra.beidou.watch.R.string.upload_success)
    this@uploadSynTime3LogStep7.showToast(string)
    // Runs after the success toast is shown, so the message is shown before this screen closes.
    finish()
}
