/*
 * Calls dismissLoading, then passes the upload_exception string resource to showToast.
 */
package com.velretra.beidou.watch.activity.debug

suspend fun DebugLogUploadActivity.uploadSynTime3LogStep3() {
	dismissLoading()
	showToast(resources.getString(com.velretra.beidou.watch.R.string.upload_exception))
}
