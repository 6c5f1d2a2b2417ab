/*
 * Shows a note dialog with the fixed sn_query_failure text and takes no server result, so the
 * message never varies.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

private class SnQueryFailureDialogCoroutine(
    private val activity: ChoiceDeviceActivity
) {

    fun run() {
        KDialogHelper.showNoteDialog(
            activity, message =
            activity.getString(R.string.sn_query_failure)
        )
    }

}
