package com.velretra.beidou.watch.activity.watch

import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.helper.ErrorCodeUtils

internal class SnNetErrorDialogCoroutine(
    private val activity: ChoiceDeviceActivity,
    private val snInfo: ServerResultData<String>
) {

    /**
     * snInfo.result must be non-null, or the !! throws NullPointerException.
     */
    fun run() {
        KDialogHelper.showNoteDialog(
            activity, message =
            ErrorCodeUtils.showNetErrorMessage(activity, snInfo.result!!)
        )
    }

}
