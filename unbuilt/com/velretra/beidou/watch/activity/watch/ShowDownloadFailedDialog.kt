package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

fun WatchSkinDetailActivity.showDownloadFailedDialog() {
    // The progress dialog is closed first so it does not stay on screen alongside the failure
    // note.
    dismissSkinDownloadDialog()
    Log.e(WatchSkinDetailActivity.TAG, "表盘下载失败，请重试。")
    KDialogHelper.showNoteDialog(
        this,
        null,
        getString(R.string.watch_skin_download_failure),
        getString(R.string.got_it),
        getString(R.string.download_failed_tip)
    )
}
