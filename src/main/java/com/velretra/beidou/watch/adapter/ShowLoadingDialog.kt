package com.velretra.beidou.watch.adapter

import com.velretra.base.view.dialog.KDialogHelper

/**
 * This leaves the dialog up; openRecorder and showWatchFaceTips dismiss it.
 */
internal suspend fun DeviceAdapter.showLoadingDialog() {
    KDialogHelper.showLoadingDialog(context)
}
