/*
 * Reports a failed skin download. It closes the download dialog, logs a fixed error message, then
 * shows a note dialog with the failure text, a tip and an acknowledge button. applySkinInfo calls
 * it inside launchMain.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

fun WatchSkinDetailActivity.showDownloadFailedDialog() {
    dismissSkinDownloadDialog()
    Log.e(WatchSkinDetailActivity.TAG, "表盘下载失败，请重试。")
    KDialogHelper.showNoteDialog(
        this,
        message = getString(R.string.watch_skin_download_failure),
        buttonText = getString(R.string.got_it),
        tip = getString(R.string.download_failed_tip)
    )
}
