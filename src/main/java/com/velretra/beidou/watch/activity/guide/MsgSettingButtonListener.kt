/*
 * Reacts to the reminder dialog's buttons: only button 1 starts the SMS reading permission check,
 * and any other button does nothing here.
 */
package com.velretra.beidou.watch.activity.guide

import android.app.Dialog

import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.helper.MessageSettingUtils

/** 提醒框按钮点击 */
class MsgSettingButtonListener(private val activity: GuideActivity) : OnDialogButtonClickListener {
	override fun onClick(dialog: Dialog, button: Int, data: String) {
		if (button == 1) {
			//允许
			MessageSettingUtils.readSMSAllowWithPermissionCheck(activity)
		}
	}
}
