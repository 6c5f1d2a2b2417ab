/*
 * Coroutine block that shows a note dialog over the activity. The message comes from the
 * tip_dialog_pairCode string and the button text from got_it, and both are read from resources
 * each time the block runs.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import kotlinx.coroutines.CoroutineScope

class ShowPairCodeTipDialog(private val activity: ChoiceDeviceActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hintMsg = activity.getString(R.string.tip_dialog_pairCode)
        val gotIt = activity.getString(R.string.got_it)
        KDialogHelper.showNoteDialog(activity, message = hintMsg, buttonText = gotIt)
    }

}
