/*
 * Handles button clicks on the bind dialog by opening the device search route.
 */
package com.velretra.beidou.watch.fragment.main

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.OnDialogButtonClickListener

/**
 * 显示绑定对话框按钮点击事件。
 */
class StateFragmentShowBoundDialogListener : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Only button 1 navigates to the device search screen through ARouter; any other button
        // value does nothing, and dialog and data are not used.
        when (button) {
            1 -> {
                val path = "/app/activity/search_device"
                val post = ARouter
                    .getInstance()
                    .build(path)
                post.navigation()
            }
        }
    }
}
