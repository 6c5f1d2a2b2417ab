/*
 * Handles taps in the annual report dialog: either choice records report state 1 through the
 * activity's view model and then dismisses the dialog. Browsing also builds the yearly report URL
 * from the token, the theme and the language, and opens it through the router.
 */
package com.velretra.beidou.watch.activity.guide

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnAnnualReportClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils

import java.util.Locale

class AnnualReportItemClickListener(private val activity: GuideActivity) : OnAnnualReportClickListener {
	/**
	 * Ids other than the two below fall through the when with no effect.
	 */
	override fun onAnnualReportClickListener(annualItemId: Int) {
		when (annualItemId) {
			R.id.iv_annual_report_browse -> {    //浏览 跳转到H5页面
				activity.reportViewModel.updateReportState(1)
				DialogManager.dismissAnnualDialog()
				val language: String = Locale.getDefault().language
				val theme = App.application.isNightModeActive(BleDeviceManager.context)
				// The token is null when no user info is stored; the language is the default
				// locale's code, such as "en".
				val params = mapOf(
					"token" to GlobalObject.getUserInfo()?.token,
					"theme" to theme,
					"lang" to language
				)
				val url = URLUtils.buildUrlWithParams(CommonConst.URL_REPORT_SPORT_YEAR, params)
				//处理路由跳转
				ARouter.getInstance()
					.build("/app/activity/privacy_policy")
					.withString("PARAM_URL", url)
					.navigation()
			}

			R.id.btn_annual_report_cancel -> {  //取消
				activity.reportViewModel.updateReportState(1)
				DialogManager.dismissAnnualDialog()
			}
		}
	}
}
