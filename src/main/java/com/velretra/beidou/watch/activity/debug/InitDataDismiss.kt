/*
 * Hides the loading indicator only, showing no message.
 */
package com.velretra.beidou.watch.activity.debug

fun initDataDismiss(activity: DebugLogUploadActivity) {
    activity.dismissLoading()
}
