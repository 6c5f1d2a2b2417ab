/*
 * Does the same steps as DismissLoadingAndShowModifyDialog: it hides the loading indicator, then
 * opens the user-name change dialog.
 */
package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope

class DismissLoadingAndShowModifyDialogRetry(private val activity: ChoiceDeviceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissLoading()
        activity.showModifyUserNameDialog()
    }

}
