/*
 * Hides the loading indicator, then opens the user-name modification dialog.
 */
package com.velretra.beidou.watch.activity.watch

internal fun SearchDeviceActivity.dismissLoadingThenShowUserNameDialog() {
    dismissLoading()
    showModifyUserNameDialog()
}
