/*
 * Handles taps in the sport report dialog the same way as the annual listener, but records report
 * state 0, dismisses the record dialog and opens the monthly report URL, passed to the router
 * route under PARAM_URL.
 */
package com.velretra.beidou.watch.activity.guide

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnReportClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils

import java.util.Locale

class SportReportItemClickListener(private val activity: GuideActivity) : OnReportClickListener {
	/**
	 * Unmatched ids are ignored because the when has no else branch.
	 */
	override fun onReportClickListener(reportItemId: Int) {
		when (reportItemId) {
			R.id.btn_sport_report_browse -> {    //浏览 跳转到H5页面
				// Both branches update the state before dismissing, so browsing and cancelling
				// leave the same state.
				activity.reportViewModel.updateReportState(0)
				DialogManager.dismissRecordDialog()
				val language: String = Locale.getDefault().language
				val theme = App.application.isNightModeActive(BleDeviceManager.context)
				val params = mapOf(
					"token" to GlobalObject.getUserInfo()?.token,
					"theme" to theme,
					"lang" to language
				)
				val url = URLUtils.buildUrlWithParams(CommonConst.URL_REPORT_SPORT_MONTH, params)
				//处理路由跳转
				ARouter.getInstance()
					.build("/app/activity/privacy_policy")
					.withString("PARAM_URL", url)
					.navigation()
			}

			R.id.btn_sport_report_cancel -> {  //取消
				activity.reportViewModel.updateReportState(0)
				DialogManager.dismissRecordDialog()
			}
		}
	}
}
