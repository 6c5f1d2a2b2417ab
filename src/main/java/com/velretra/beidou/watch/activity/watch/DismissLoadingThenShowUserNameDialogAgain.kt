/*
 * Hides the loading indicator first, then shows the user-name modification dialog.
 */
package com.velretra.beidou.watch.activity.watch

internal fun SearchDeviceActivity.dismissLoadingThenShowUserNameDialogAgain() {
    dismissLoading()
    showModifyUserNameDialog()
}
