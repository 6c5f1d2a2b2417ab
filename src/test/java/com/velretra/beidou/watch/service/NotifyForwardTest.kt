package com.velretra.beidou.watch.service

import android.app.Notification
import android.content.ComponentName
import android.graphics.Typeface
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.MessageSettingActivity
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** D9: an app's notification reaches the bound W9 watch once its switch is on in the message settings. */
@RunWith(RobolectricTestRunner::class)
class NotifyForwardTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * JUnit makes a new instance of this class, and so a new BindWatchTest, for each test; only
     * its bind and settleUntil helpers are used.
     */
    private val binder = BindWatchTest()

    @Test
    fun wechatNotificationIsForwardedToTheWatch() {
        val watch = binder.bind(StandInWatch.Model.TA600, "TA600-5E6F", "C8:47:8C:00:5E:6F", "13800009101", "TA6")
        val app = RuntimeEnvironment.getApplication()
        // The user has granted the app notification access in the system settings.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyListenerService::class.java).flattenToString())
        // The route opens without a context, and only settle builds the page it starts, so current
        // is read after settle(1000).
        ARouter.getInstance().build("/app/activity/watch_message_setting").withInt("index", 0).navigation()
        AppHost.settle(1000)
        val page = AppHost.current as MessageSettingActivity
        // The click turns WeChat forwarding on; the 300 ms settle gives the page time to handle it
        // before any notification arrives.
        page.findViewById<android.view.View>(R.id.switchOfWechat).performClick()
        AppHost.settle(300)

        // The service is built directly, not bound by the system, so the test calls
        // onNotificationPosted itself, as the system would.
        val service = Robolectric.buildService(NotifyListenerService::class.java).create().get()
        service.onNotificationPosted(post(NotifyListenerService.WECHAT_PACKAGE_NAME, "Ann", "See you at six"))
        // Forwarding reaches the watch later, so the test waits up to 5000 ms for a first entry
        // before it checks the whole list.
        binder.settleUntil(5000) { watch.notifications().isNotEmpty() }
        assertEquals(listOf("Ann|See you at six"), watch.notifications())
    }

    /** An app whose switch is off is not forwarded; the one switched on still is. */
    @Test
    fun appSwitchedOffIsNotForwarded() {
        val watch = binder.bind(StandInWatch.Model.TA600, "TA600-7A8B", "C8:47:8C:00:7A:8B", "13800009102", "TA6")
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyListenerService::class.java).flattenToString())
        ARouter.getInstance().build("/app/activity/watch_message_setting").withInt("index", 0).navigation()
        AppHost.settle(1000)
        val page = AppHost.current as MessageSettingActivity
        // Only QQ is clicked, so the test relies on WeChat's switch staying off until it is turned
        // on.
        page.findViewById<android.view.View>(R.id.switchOfQQ).performClick()
        AppHost.settle(300)

        val service = Robolectric.buildService(NotifyListenerService::class.java).create().get()
        service.onNotificationPosted(post(NotifyListenerService.WECHAT_PACKAGE_NAME, "Ann", "See you at six"))
        // Two seconds after the WeChat post give a forwarded message time to arrive, so its
        // absence later means it was held back, not just late.
        AppHost.settle(2000)
        service.onNotificationPosted(post(NotifyListenerService.QQ_PACKAGE_NAME, "Bob", "On my way"))
        binder.settleUntil(5000) { watch.notifications().isNotEmpty() }
        // One more second after Bob's entry lets any late extra entry arrive, so the assertion
        // sees the complete list.
        AppHost.settle(1000)
        assertEquals(listOf("Bob|On my way"), watch.notifications())
    }

    /** A sender name posted in bold reaches the watch as the title, and the same message a minute later is no duplicate. */
    @Test
    fun boldTitleRepeatedAMinuteLaterIsForwardedTwice() {
        val (watch, service) = wechatOn("TA600-1E2F", "C8:47:8C:00:1E:2F", "13800009104")
        // The span makes the title a Spanned rather than a String; the expected Ann|Call me
        // entries show that only its text is forwarded.
        val bold = SpannableString("Ann").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, 0) }
        // With one base time, the second post is exactly 61 000 ms later, just over a minute, and
        // the test expects it to be forwarded again.
        val t = System.currentTimeMillis()
        service.onNotificationPosted(post(NotifyListenerService.WECHAT_PACKAGE_NAME, bold, "Call me", t))
        binder.settleUntil(5000) { watch.notifications().isNotEmpty() }
        AppHost.settle(1000)
        service.onNotificationPosted(post(NotifyListenerService.WECHAT_PACKAGE_NAME, bold, "Call me", t + 61_000))
        binder.settleUntil(5000) { watch.notifications().size > 1 }
        assertEquals(listOf("Ann|Call me", "Ann|Call me"), watch.notifications())
    }

    /** Binds a TA600, grants notification access and turns WeChat on in the message settings. */
    private fun wechatOn(name: String, mac: String, phone: String): Pair<StandInWatch, NotifyListenerService> {
        val watch = binder.bind(StandInWatch.Model.TA600, name, mac, phone, "TA6")
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyListenerService::class.java).flattenToString())
        ARouter.getInstance().build("/app/activity/watch_message_setting").withInt("index", 0).navigation()
        AppHost.settle(1000)
        (AppHost.current as MessageSettingActivity).findViewById<android.view.View>(R.id.switchOfWechat).performClick()
        AppHost.settle(300)
        return watch to Robolectric.buildService(NotifyListenerService::class.java).create().get()
    }

    /**
     * Builds what the system hands the listener: package and op package pkg, id 7, no tag, this
     * process's uid, pid and user, and post time time.
     */
    private fun post(pkg: String, title: CharSequence, text: String, time: Long = System.currentTimeMillis()): StatusBarNotification {
        val n = Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(text).build()
        return StatusBarNotification(pkg, pkg, 7, null, Process.myUid(), Process.myPid(), n,
            Process.myUserHandle(), null, time)
    }
}
