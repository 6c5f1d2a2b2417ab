package com.velretra.beidou.watch.adapter

import com.velretra.base.view.dialog.KDialogHelper

/**
 * This leaves the dialog up; OpenRecorder24 and ShowWatchFaceTips24 dismiss it.
 */
internal suspend fun DeviceAdapter.ShowLoadingDialog24() {
    KDialogHelper.showLoadingDialog(context)
}
