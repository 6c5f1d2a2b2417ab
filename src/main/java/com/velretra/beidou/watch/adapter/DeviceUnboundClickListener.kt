/*
 * Dialog button handler that unbinds the device through the adapter when the positive button is
 * pressed.
 */
package com.velretra.beidou.watch.adapter

import android.app.Dialog
import android.content.DialogInterface
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceUnboundClickListener(private val adapter: DeviceAdapter) : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, which: Int, data: String) {
        // Every other button leaves the device bound.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Unbinding runs on the IO dispatcher, off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                adapter.unboundDevice()
            }
        }
    }
}
