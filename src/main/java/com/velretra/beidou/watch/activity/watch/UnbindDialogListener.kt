/*
 * Handles the unbind dialog: only the confirm button starts unbinding the activity's device on an
 * IO coroutine.
 */
package com.velretra.beidou.watch.activity.watch

import android.app.Dialog

import com.velretra.base.view.dialog.OnDialogButtonClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 解绑设备
 */
class UnbindDialogListener(private val activity: DeviceDetailsActivity) : OnDialogButtonClickListener {

    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // -1: 确认按钮
        if (button == -1) {
            // A fresh scope not bound to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                activity.unboundDevice()
            }
        }
    }
}
