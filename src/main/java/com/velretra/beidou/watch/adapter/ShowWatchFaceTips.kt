/*
 * Swaps the loading dialog for a note dialog that shows the watch_face_tips string.
 */
package com.velretra.beidou.watch.adapter

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

internal suspend fun DeviceAdapter.showWatchFaceTips() {
    KDialogHelper.dismissLoadingDialog()
    KDialogHelper.showNoteDialog(
        context,
        message = context.resources.getString(R.string.watch_face_tips),
    )
}
