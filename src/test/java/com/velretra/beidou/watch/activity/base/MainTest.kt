/*
 * Checks MainActivity after a signed-in start: the services it starts or binds, the
 * notification-permission request and both answers to it, the four tabs, the keep-alive prompt,
 * and the return to login once the server refuses the token. openMain signs in a user with a
 * complete profile, reaches main through AppHost.startToMain and waits.
 * cancelledAccountIsSentBackToLogin reaches main from SplashActivity instead, so it can hold the
 * user's token.
 */
package com.velretra.beidou.watch.activity.base

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.account.LoginActivity
import com.velretra.beidou.watch.activity.setting.SystemPermissionActivity
import com.velretra.beidou.watch.fragment.main.StateFragment
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.beidou.watch.service.BleForegroundService
import com.velretra.beidou.watch.service.NotifyListenerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A2 main page (tabs, services, prompts) and A4 forced logout. */
@RunWith(RobolectricTestRunner::class)
class MainTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private fun openMain(phone: String): MainActivity {
        AppHost.server
        AppHost.signIn(phone, *AppHost.completeProfile)
        val main = AppHost.startToMain()
        AppHost.settle(2000)
        return main
    }

    @Test
    fun mainSwitchesItsFourTabsAndStartsItsServices() {
        val main = openMain("13800000101")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every recorded started service. Exactly one of them must target
        // NotifyListenerService, with that action.
        val started = generateSequence { app.nextStartedService }.toList()
        val notify = started.single { it.component?.className == NotifyListenerService::class.java.name }
        assertEquals("SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY", notify.action)
        assertTrue(app.boundServiceConnections.isNotEmpty()) // MusicService
        // On Android 13+ the BLE service waits for the notification permission.
        val request = shadowOf(main).lastRequestedPermission
        // Only POST_NOTIFICATIONS is requested. Once it is granted, the next started service must
        // be BleForegroundService.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(BleForegroundService::class.java.name, app.nextStartedService.component?.className)

        val tabs = main.binding.tabLayoutMain
        // The tab labels are checked in order. Selecting index 3 (Mine) must move the pager to
        // item 3 and resume fragment 3.
        assertEquals(listOf("State", "Sports", "Device", "Mine"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(3)!!.select()
        AppHost.settle(500)
        assertEquals(3, main.binding.pagerMain.currentItem)
        assertTrue(main.fragments[3].isResumed)
    }

    @Test
    fun refusedNotificationPermissionOpensTheNotificationSettings() {
        val main = openMain("13800000102")
        val request = shadowOf(main).lastRequestedPermission
        // A denied answer must send the user to the app's notification settings, seen as the last
        // external intent AppHost recorded.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.settle(300)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppHost.external.last().action)
    }

    @Test
    fun batteryPromptLeadsToTheSystemPermissionPage() {
        openMain("13800000103")
        // Takes the last shown dialog that holds btn_keep_alive_set rather than simply the latest
        // dialog.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btn_keep_alive_set) != null }
        dialog.findViewById<View>(R.id.btn_keep_alive_set).performClick()
        AppHost.settle(1000)
        assertEquals(SystemPermissionActivity::class.java, AppHost.current?.javaClass)
    }

    @Test
    fun cancelledAccountIsSentBackToLogin() {
        AppHost.server
        val user = AppHost.signIn("13800000104", *AppHost.completeProfile)
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(4000)
        val main = AppHost.current as MainActivity
        // The account is cancelled on the server with the user's token while the main page stays
        // open.
        AppHost.post("user/cancellation", user.token)
        // The next request (the home page's pull to refresh) meets the refused token.
        (main.fragments[0] as StateFragment).binding.swipeRefreshLayout.autoRefresh()
        AppHost.settle(3000)
        val login = AppHost.current
        assertEquals(LoginActivity::class.java, login?.javaClass)
        // The login page takes the reason from its route and tells why the user was logged out.
        assertEquals(login!!.getString(R.string.tips_kick_off), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogMessage).text.toString())
    }
}
