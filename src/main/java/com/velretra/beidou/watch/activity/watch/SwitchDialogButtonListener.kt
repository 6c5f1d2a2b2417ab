/*
 * Routes the switch dialog's buttons: 1 switches the skin on an IO coroutine, -1 calls
 * onWatchSkinChanged, and other values do nothing.
 */
package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import com.velretra.base.view.dialog.OnDialogButtonClickListener

class SwitchDialogButtonListener(private val activity: WatchSkinDetailActivity) : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        if (button == 1) {
            activity.launchIO {
                activity.switchWatchSkin()
            }
        }
        if (button == -1) {
            activity.onWatchSkinChanged()
        }
    }
}
