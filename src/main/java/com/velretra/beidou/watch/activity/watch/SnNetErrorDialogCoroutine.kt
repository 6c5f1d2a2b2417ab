/*
 * Shows a note dialog describing a failed serial-number lookup, built from the ServerResultData
 * passed in.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.ErrorCodeUtils

internal class SnNetErrorDialogCoroutine(
    private val activity: ChoiceDeviceActivity,
    private val snInfo: ServerResultData<String>
) {

    /**
     * A null snInfo.result shows the generic failure tip.
     */
    fun run() {
        // A non-null result is turned into text by ErrorCodeUtils.showNetErrorMessage, so this
        // path needs no non-null assertion on result.
        KDialogHelper.showNoteDialog(
            activity, message =
            snInfo.result?.let { ErrorCodeUtils.showNetErrorMessage(activity, it) } ?: activity.getString(R.string.error_result_tip)
        )
    }

}
