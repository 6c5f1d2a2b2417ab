/*
 * Dialog button listener that ignores the dialog, which and tag arguments and routes through
 * ARouter to /app/activity/account_bind, the same target as the maintenance listener.
 */
package com.velretra.beidou.watch.fragment.main

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.OnDialogButtonClickListener

internal class VerificationAccountBindListener : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, which: Int, tag: String){
        ARouter.getInstance().build("/app/activity/account_bind")
            .navigation()
    }
}
