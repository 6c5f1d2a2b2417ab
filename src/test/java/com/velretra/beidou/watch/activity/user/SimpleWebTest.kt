/*
 * Signs a user in, routes the in-app web page to the water URL and checks that its WebView loaded
 * that URL. It then calls the page's JavaScript bridge as the page's script would, with 1250, and
 * expects one backend water record for this user holding that count.
 */
package com.velretra.beidou.watch.activity.user

import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A6: the in-app web page loads the URL it is routed with, and its JS bridge reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class SimpleWebTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun waterPageLoadsItsUrlAndItsBridgeUploadsTheWater() {
        AppHost.server
        val user = AppHost.signIn("13800000401", *AppHost.completeProfile)
        AppHost.startToMain()
        AppHost.settle(1500)
        ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", CommonConst.URL_WATER).navigation()
        AppHost.settle(1000)
        val page = AppHost.current as SimpleWebActivity
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertEquals(CommonConst.URL_WATER, web.lastLoadedUrl)

        val bridge = web.getJavascriptInterface("android")
        // Reflection reaches the bridge; Int::class.java is the primitive int, so this matches
        // updateWater(int).
        bridge.javaClass.getMethod("updateWater", Int::class.java).invoke(bridge, 1250)
        AppHost.settle(1500)
        // single fails unless exactly one water record carries this user's id, compared as a
        // string.
        val water = AppHost.server.records("water").single { it.getString("userId") == user.userId.toString() }
        assertEquals(1250, water.getIntValue("waterCount"))
    }
}
