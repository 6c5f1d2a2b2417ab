/*
 * Dialog button listener that, whatever button, `which` value or tag was clicked, navigates
 * through ARouter to the /app/activity/account_bind route.
 */
package com.velretra.beidou.watch.fragment.main

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.OnDialogButtonClickListener

internal class MaintenanceAccountBindListener : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, which: Int, tag: String) {
        ARouter.getInstance().build("/app/activity/account_bind").navigation()
    }

}
