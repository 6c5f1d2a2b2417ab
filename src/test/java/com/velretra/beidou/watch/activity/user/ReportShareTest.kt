package com.velretra.beidou.watch.activity.user

import android.webkit.WebView
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.moments.WechatMoments
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The report web page's share: the page asks to share, the app clears its cache, offers the share sheet and shares a picture of the page. */
@RunWith(RobolectricTestRunner::class)
class ReportShareTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun reportSharedFromTheWebPageReachesTheSharePlatform() {
        AppHost.server
        AppHost.signIn("13800016301", *AppHost.completeProfile)
        AppHost.startToMain()
        AppHost.settle(1500)
        ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", CommonConst.URL_REPORT_SPORT_MONTH).navigation()
        AppHost.settle(1000)
        val page = AppHost.current as SimpleWebActivity
        val web = page.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView draws no page and so measures empty; a phone's measures the page it shows.
        web.minimumWidth = 1080
        web.minimumHeight = 1600
        val bridge = shadowOf(web).getJavascriptInterface("android")
        OnekeyShare.SHARED.clear()
        bridge.javaClass.getMethod("shareReport").invoke(bridge)
        AppHost.settle(2500)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.tv_record_wechat_friends).performClick()
        AppHost.settle(2000)
        val shared = OnekeyShare.SHARED.single()
        assertEquals(WechatMoments.NAME, shared.platform)
        assertTrue(File(shared.imagePath).length() > 0)
    }
}
