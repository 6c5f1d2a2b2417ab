package com.velretra.base.view.dialog

import android.app.Dialog

interface OnDialogButtonClickListener {
    /**
     * data defaults to an empty string when a caller leaves it out.
     */
    fun onClick(dialog: Dialog, button: Int, data: String = "")
}
