package com.velretra.beidou.watch.activity.watch

import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

/**
 * Shows the pairing-code tip in a one-button note dialog.
 */
internal fun SearchDeviceActivity.showPairCodeNote() {
    // The title is left at its default; only the message and the button text are given
    KDialogHelper.showNoteDialog(this, message = getString(R.string.tip_dialog_pairCode), buttonText = getString(R.string.got_it))
}
