/*
 * Calls dismissLoading, then passes the nonsupport_device string resource to showToast.
 */
package com.velretra.beidou.watch.activity.debug

suspend fun DebugLogUploadActivity.uploadSynTime3LogStep15() {
    dismissLoading()
    showToast(resources.getString(com.velretra.beidou.watch.R.string.nonsupport_device))
}
