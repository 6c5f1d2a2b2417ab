/*
 * Validates a watch-skin name typed into a dialog. An accepted name is stored on the host, a
 * loading indicator is shown, and saving the custom skin starts.
 */
package com.velretra.beidou.watch.activity.customdial

import android.app.Dialog
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R

class CustomSemicircleActivityNameDialogListener(private val host: CustomSemicircleActivity) :
    OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Only button value 1 acts, and any other value does nothing here.
        if (button == 1) {
            if (data.isEmpty()) {
                host.showToast(host.getString(R.string.input_watch_skin_name))
            } else {
                // A name longer than six characters is rejected: "abcdefg" (7) shows the tip and
                // returns, while "abcdef" (6) passes.
                if (data.length > 6) {
                    host.showToast(host.getString(R.string.tips_watch_skin_name))
                    return
                }
                // inputName must be set before saveCustomWatchSkin runs.
                host.inputName = data
                host.showLoading(host.getString(R.string.being_generated), 120000)
                host.saveCustomWatchSkin()
            }
        }
    }
}
