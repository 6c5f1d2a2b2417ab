/*
 * Reacts to clicks in the annual report dialog: both handled buttons set the report state to 1 on
 * the activity's reportViewModel and dismiss the dialog, and the browse button also opens the
 * yearly report page. That page's URL is CommonConst.URL_REPORT_SPORT_YEAR plus token, theme and
 * lang query values, passed as PARAM_URL to the /app/activity/privacy_policy route.
 */
package com.velretra.beidou.watch.activity.base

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

class AnnualReportClickHandler(val activity: MainActivity) : OnAnnualReportClickListener {

    override fun onAnnualReportClickListener(annualItemId: Int) {
        // Ids other than these two buttons are ignored.
        when (annualItemId) {
            R.id.iv_annual_report_browse -> {
                activity.reportViewModel.updateReportState(1)
                DialogManager.dismissAnnualDialog()
                val lang = Locale.getDefault().language
                val isNightMode = App.application.isNightModeActive(BleDeviceManager.context)
                val userInfo = GlobalObject.getUserInfo()
                // 保持参数顺序：token、theme、lang
                val params: MutableMap<String, Any?> = LinkedHashMap()
                // Without stored user info the token entry is null; how a null value is written is
                // left to URLUtils.buildUrlWithParams.
                params["token"] = userInfo?.token
                params["theme"] = isNightMode
                params["lang"] = lang
                val finalUrl =
                    URLUtils.buildUrlWithParams(CommonConst.URL_REPORT_SPORT_YEAR, params)
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", finalUrl).navigation()
            }

            R.id.btn_annual_report_cancel -> {
                activity.reportViewModel.updateReportState(1)
                DialogManager.dismissAnnualDialog()
            }
        }
    }

}
