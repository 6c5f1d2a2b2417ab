/*
 * Acts on the tip dialog's buttons according to the guide row whose id opened it, either resuming
 * a runtime permission request or opening notification access.
 */
package com.velretra.beidou.watch.activity.guide

import android.app.Dialog
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import permissions.dispatcher.PermissionRequest

/**
 * 提示弹窗点击监听器，管理不同权限申请流程的交互
 */
class TipDialogClickListener(
    private val id: Int,
    private val permissionRequest: PermissionRequest?,
    private val activity: GuideActivity
): OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Button 1 counts as confirming; any other button value is treated as declining.
        if (button == 1) {
            when (id) {
                R.id.constraint_message -> {
                    // For the message row this resumes the pending permission request; nothing
                    // happens when none was passed.
                    permissionRequest?.proceed()
                }
                R.id.constraint_qq,
                R.id.constraint_wechat,
                R.id.constraint_ding,
                R.id.constraint_weibo,
                R.id.constraint_tiktok,
                R.id.constraint_else -> { // 通知使用权
                    // The app rows instead go to notification listener access, passing the row id
                    // along.
                    activity.requestNotificationListenerPermission(id)
                }
            }
        } else {
            when (id) {
                R.id.constraint_message -> {
                    // Declining from any other row does nothing.
                    permissionRequest?.cancel()
                }
            }
        }
    }
}
