/*
 * Tests of the settings pages: each signs a user in through AppHost, starts the app at its splash
 * page and opens a page by its ARouter path, then checks views, toasts, the intents sent outside
 * the app or the server's records. boundWatch puts a Watch900 into BoundDeviceManager's shared
 * list and makes it the master; since that state is static, tearDown empties it after closing the
 * pages so it does not reach the next test. The water and QR-code tests call boundWatch before
 * start, and the QR-code failure test leaves it out.
 */
package com.velretra.beidou.watch.activity.setting

import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ThemeManager
import java.io.File

/** C5: clear cache, the permission guide, theme, water reminder and the WeChat Sport QR code. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() {
        AppHost.finishAll()
        // Static state: left filled, it would make a later test see a watch it never bound.
        BoundDeviceManager.boundDeviceList.clear()
        BoundDeviceManager.masterDevice = null
    }

    /** A TA900 the user bound earlier, as the bound-device list holds it. */
    private fun boundWatch() = Watch900().apply {
        // The address set here is the one the QR-code test later finds stored with its colons
        // removed.
        name = "TA900-1A2B"; address = "C8:47:8C:00:1A:2B"; model = "TA900"
        BoundDeviceManager.boundDeviceList.add(this)
        BoundDeviceManager.masterDevice = this
    }

    /** The app started as the launcher starts it (the main page, with its backend set up). */
    private fun start() {
        AppHost.launch(SplashActivity::class.java)
        // Three seconds lets the splash page hand over to the main page.
        AppHost.settle(3000)
    }

    private fun openSettings(phone: String): OtherSettingActivity {
        // The user is signed in before the start, so the start finds a signed-in user with a
        // complete profile.
        AppHost.signIn(phone, *AppHost.completeProfile)
        start()
        ARouter.getInstance().build("/app/activity/other_setting").navigation()
        AppHost.settle(1000)
        return AppHost.current as OtherSettingActivity
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val page = openSettings("13800084001")
        // The file is written after the page opened, so only the clearing step can remove it.
        val junk = File(page.cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        page.findViewById<View>(R.id.cleanCacheView).performClick()
        AppHost.settle(300)
        // The right button of the confirmation dialog confirms the clearing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonRight).performClick()
        AppHost.settle(1000)
        assertFalse(junk.exists())
        // After clearing, the size label reads 0B.
        assertEquals("0B", page.findViewById<TextView>(R.id.cacheSizeView).text.toString())
    }

    @Test
    fun cacheSizeShowsMegabytesAndTenths() {
        // Written before the page opens, so its size is counted: 1536 × 1024 bytes is 1.5 × 1024 ×
        // 1024, shown as 1.5M.
        File(RuntimeEnvironment.getApplication().cacheDir, "photo.bin").writeBytes(ByteArray(1536 * 1024))
        val page = openSettings("13800084008")
        assertEquals("1.5M", page.findViewById<TextView>(R.id.cacheSizeView).text.toString())
    }

    @Test
    fun permissionGuideOpensBatterySettings() {
        openSettings("13800084002").findViewById<View>(R.id.constraint_system).performClick()
        AppHost.settle(1000)
        val guide = AppHost.current as SystemPermissionActivity
        guide.findViewById<View>(R.id.tv_battery_optimization_set).performClick()
        AppHost.settle(300)
        // AppHost.external collects the intents the app sent outside itself; the latest must ask
        // to ignore battery optimizations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, AppHost.external.last().action)
    }

    @Test
    fun chosenThemeIsSavedAndSettingsClose() {
        val settings = openSettings("13800084003")
        settings.findViewById<View>(R.id.tv_theme_set).performClick()
        AppHost.settle(1000)
        val page = AppHost.current as ThemeSetActivity
        // Saving the mode already set changes nothing and keeps the page open.
        page.findViewById<View>(R.id.rightButton).performClick()
        // Saving the mode already in use leaves the theme page open.
        assertFalse(page.isFinishing)
        // Following the system (light here) needs no restart of the pages.
        page.findViewById<View>(R.id.tv_default).performClick()
        page.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(500)
        assertEquals(ThemeManager.ThemeMode.FOLLOW_SYSTEM, ThemeManager.getSavedThemeMode())
        assertTrue(page.isFinishing)
        // Saving a different mode finishes both the theme page and the settings page beneath it.
        assertTrue("tag 788 closes the settings", settings.isFinishing)
    }

    @Test
    fun waterReminderIsSavedToTheServer() {
        val user = AppHost.signIn("13800084004", *AppHost.completeProfile)
        boundWatch()
        start()
        // Index 0 is where boundWatch's watch sits in the list tearDown left empty.
        ARouter.getInstance().build("/app/activity/water_setting").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        AppHost.settle(1000)
        val page = AppHost.current as WaterSettingActivity
        // Nothing is edited before saving, so the 2000 and 250 checked below are the values the
        // page held on opening.
        page.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(1500)
        val info = AppHost.post("user/userInfo/query", user.token).getJSONObject("info")
        assertEquals(2000, info.getIntValue("waterTarget"))
        assertEquals(250, info.getIntValue("onceWaterCount"))
        // The success toast comes before the page finishes.
        assertEquals(page.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    @Test
    fun waterReminderSaveKeepsTheStoredSettings() {
        val user = AppHost.signIn("13800084007", *AppHost.completeProfile)
        // The stored settings are set first through the server; the per-drink amount is sent as
        // userWaterCount and read back as onceWaterCount.
        AppHost.post("user/setUserWater", user.token, "waterTarget" to "1500", "userWaterCount" to "300", "isRemind" to "1",
            "remindFreq" to "30", "startWaterTime" to "09:00", "endWaterTime" to "18:00")
        boundWatch()
        start()
        ARouter.getInstance().build("/app/activity/water_setting").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        AppHost.settle(1000)
        // Saving unchanged must write back what the page loaded, not its own starting values.
        AppHost.current!!.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(1500)
        val info = AppHost.post("user/userInfo/query", user.token).getJSONObject("info")
        // Target, per-drink amount and reminder frequency must match what was stored before.
        assertEquals(listOf(1500, 300, 30), listOf("waterTarget", "onceWaterCount", "remindFreq").map { info.getIntValue(it) })
        assertEquals("09:00-18:00", info.getString("startWaterTime") + "-" + info.getString("endWaterTime"))
    }

    @Test
    fun wechatSportShowsTheGrantQrCode() {
        AppHost.signIn("13800084005", *AppHost.completeProfile)
        boundWatch()
        start()
        ARouter.getInstance().build("/app/activity/wechat_sport").navigation()
        AppHost.settle(1500)
        val page = AppHost.current as WechatSportActivity
        // The QR image must hold a bitmap, not merely a placeholder drawable.
        assertNotNull((page.findViewById<ImageView>(R.id.qrCodeImageView).drawable as BitmapDrawable).bitmap)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.saveQrImageButton).visibility)
        // The grant request carries the watch address without colons: C8:47:8C:00:1A:2B becomes
        // C8478C001A2B.
        assertEquals("C8478C001A2B", AppHost.server.records("wechatGrant").last().getString("mac"))
    }

    @Test
    fun wechatSportWithoutWatchShowsFailure() {
        // No boundWatch call here, so the list is empty and there is no master device.
        AppHost.signIn("13800084006", *AppHost.completeProfile)
        start()
        ARouter.getInstance().build("/app/activity/wechat_sport").navigation()
        AppHost.settle(1500)
        val page = AppHost.current as WechatSportActivity
        assertEquals(page.getString(R.string.wechat_qrcode_request_failed), ShadowToast.getTextOfLatestToast())
        // With the request failed, the save button stays hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.saveQrImageButton).visibility)
    }
}
