/*
 * Handles a dialog button click. Only index 1 opens the system app-details settings page for this
 * app's package; any other index does nothing.
 */
package com.velretra.beidou.watch.activity.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.ble.BleDeviceManager

/**
 * 打开设置对话框点击监听器
 *
 * 该类负责处理用户在打开设置对话框时的点击事件，根据用户的选择跳转到应用的详细设置页面。
 *
 */
class OpenSettingDialogClickListener : OnDialogButtonClickListener {
    /**
     * 当对话框中的按钮被点击时调用
     *
     * @param dialog 被点击的对话框实例
     * @param index 被点击按钮的索引
     * @param data 按钮相关的附加值
     */
    override fun onClick(dialog: Dialog, index: Int, data: String) {
        if (index == 1) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + BleDeviceManager.context.packageName)
            // The launch goes through BleDeviceManager.context rather than the dialog. Starting an
            // activity from a non-Activity context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // When no activity can handle the intent, nothing is started, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(BleDeviceManager.context.packageManager) != null) {
                BleDeviceManager.context.startActivity(intent)
            }
        }
    }

}
