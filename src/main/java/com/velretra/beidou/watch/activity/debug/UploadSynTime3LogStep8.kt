/*
 * Ends this step with a single dismissLoading call on the activity.
 */
package com.velretra.beidou.watch.activity.debug

suspend fun DebugLogUploadActivity.uploadSynTime3LogStep8() {
	dismissLoading()
}
