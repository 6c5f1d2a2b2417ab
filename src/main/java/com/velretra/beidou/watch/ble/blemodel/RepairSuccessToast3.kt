/*
 * Dismisses the loading dialog, then shows a short toast with the repair_success string from the
 * DataInteraction's context.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.widget.Toast
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R

class RepairSuccessToast3(private val interaction: DataInteraction) {

    /**
     * There is no dispatcher switch here, so call this from the main thread.
     */
    suspend fun run() {
        KDialogHelper.dismissLoadingDialog()
        Toast.makeText(
            interaction.context,
            interaction.context.resources.getString(R.string.repair_success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
