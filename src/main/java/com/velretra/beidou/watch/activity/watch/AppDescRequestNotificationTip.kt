/*
 * Shows the activity's tip dialog and adds no logic of its own.
 */
package com.velretra.beidou.watch.activity.watch

/**
 *  请求通知
 */
private fun AppDescActivity.appDescRequestNotificationTip() {
    showTipDialog()
}
