/*
 * Opens the medal web page in the router's web activity, with token, night-mode theme and language
 * added as URL parameters, but only when a current user is available.
 */
package com.velretra.beidou.watch.fragment.main

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale

//打开我的勋章网页
suspend fun MineFragment.openMedalPolicy() {
  // A null current user means nothing is opened; the token is taken from GlobalObject.userInfo,
  // not from this user.
  userViewModel.getCurrentUserInfo()?.let {
    // This is the default locale's language code, such as "en" or "zh".
    val currentLanguage = Locale.getDefault().language
    val paramsPrivacyPolicy = mapOf(
      "token" to GlobalObject.userInfo?.token,
      "theme" to App.application.isNightModeActive(BleDeviceManager.getContext()),
      "lang" to currentLanguage,
    )
    val url = URLUtils.buildUrlWithParams(
      CommonConst.URL_MY_MEDAL,
      paramsPrivacyPolicy
    )
    ARouter.getInstance().build("/app/activity/privacy_policy").withString(
      "PARAM_URL",
      url
    ).navigation()
  }
}
