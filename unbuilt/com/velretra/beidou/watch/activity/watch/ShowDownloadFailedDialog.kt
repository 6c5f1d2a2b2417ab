package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

suspend fun WatchSkinDetailActivity.showDownloadFailedDialog() {
    // Shows only a note and does not reset the install button.
    KDialogHelper.showNoteDialog(
        this@showDownloadFailedDialog,
        getString(R.string.download_failed),
        getString(R.string.watch_face_tips),
    )
}
