/*
 * Calls dismissLoading, then shows the watch_face_tips string in a note dialog when the watch is
 * off page 1.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

internal fun DeviceDetailsActivity.showWatchFaceTipsDialog() {
    dismissLoading()
    val message = getString(R.string.watch_face_tips)
    KDialogHelper.showNoteDialog(this, message = message)
}
