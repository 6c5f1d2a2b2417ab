/*
 * Coroutine block that hides the loading indicator and then opens the user-name change dialog, in
 * that order.
 */
package com.velretra.beidou.watch.activity.watch

import kotlinx.coroutines.CoroutineScope

class DismissLoadingAndShowModifyDialog(private val activity: ChoiceDeviceActivity):suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissLoading()
        activity.showModifyUserNameDialog()
    }

}
