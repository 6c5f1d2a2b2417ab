/*
 * Clears all cached data, then, only if a current user exists, opens the sport list report page by
 * passing a parameterised URL to the privacy_policy route. As a suspend extension, it must be
 * called from a coroutine.
 */
package com.velretra.beidou.watch.fragment.main

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale

/**
 * 我的页面：清除缓存后打开运动列表报告页
 */
internal suspend fun MineFragment.clearMemory() {
    // The cache is cleared even when no user is found below.
    cacheDataViewModel.clearAllCache(requireContext())
    //跳转运动轨迹
    val user = userViewModel.getCurrentUserInfo()
    // With no current user the function ends after clearing and opens nothing.
    if (user != null) {
        //当前语言
        val sysLanguage = Locale.getDefault().language
        //日间/夜间模式(theme)
        val isNightMode = App.application.isNightModeActive(BleDeviceManager.context)
        // The token comes from GlobalObject, not from user, so it may be null here. Theme is the
        // Boolean night-mode flag, and lang is the locale language code, e.g. "zh" for a Chinese
        // locale.
        val url = URLUtils.buildUrlWithParams(
            CommonConst.URL_REPORT_NEW_SPORT_LIST, mapOf(
                "token" to GlobalObject.getUserInfo()?.token,
                "theme" to isNightMode,
                "lang" to sysLanguage
            )
        )
        // The finished URL travels as the PARAM_URL string extra.
        ARouter.getInstance().build("/app/activity/privacy_policy")
            .withString("PARAM_URL", url)
            .navigation()
    }
}
