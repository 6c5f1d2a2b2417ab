/*
 * Checks the app upgrade flow against version records on the test server. A record with a higher
 * version code makes startup open the upgrade page. Confirming there downloads the stored file and
 * hands it to the installer through an external view intent. A download URL with no file behind it
 * shows a failure toast and keeps the button. An equal version code opens no upgrade page. Each
 * test adds a record, and tearDown adds one carrying the installed version so later tests see no
 * upgrade.
 */
package com.velretra.beidou.watch.activity.upgrade

import android.content.Intent
import android.view.View
import com.velretra.beidou.watch.BuildConfig
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A5: a newer app version at the backend leads from the main page to the download and the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    @After
    fun tearDown() {
        // The installed version is the latest again, for the tests that follow in this JVM.
        AppHost.server.addRecord("appVersion", mapOf("appType" to 1, "appVersionCode" to BuildConfig.VERSION_CODE,
            "appVersion" to BuildConfig.VERSION_NAME, "appFileUrl" to ""))
        AppHost.finishAll()
    }

    /**
     * Publishes version "V9.9.9" under [code], with APK stored on the server and its URL saved as
     * the download address.
     */
    private fun release(code: Int) = AppHost.server.addRecord("appVersion", mapOf("appType" to 1, "appVersionCode" to code,
        "appVersion" to "V9.9.9", "appFileUrl" to AppHost.server.putFile("app.apk", APK), "appUpdateLogEn" to "Faster sync"))

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        // One above the installed code, so the backend offers a newer version.
        release(BuildConfig.VERSION_CODE + 1)
        AppHost.signIn("13800000301", *AppHost.completeProfile)
        AppHost.startToMain()
        AppHost.settle(2500)
        val upgrade = AppHost.current as AppUpgradeActivity
        assertEquals("V9.9.9", upgrade.binding.tvAppVersion.text.toString())
        upgrade.binding.updateConfirmButton.performClick()
        AppHost.settle(3000)
        // The installer intent is the last one the app sent outside itself.
        val install = AppHost.external.last()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val app = RuntimeEnvironment.getApplication()
        // The URI handed to the installer must give back exactly the bytes that were published.
        assertArrayEquals(APK, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun downloadTheServerNoLongerHasShowsFailure() {
        // Appending ".gone" to the stored file's URL points the download at a file the server does
        // not have.
        AppHost.server.addRecord("appVersion", mapOf("appType" to 1, "appVersionCode" to BuildConfig.VERSION_CODE + 1,
            "appVersion" to "V9.9.9", "appFileUrl" to AppHost.server.putFile("app.apk", APK) + ".gone"))
        AppHost.signIn("13800000303", *AppHost.completeProfile)
        AppHost.startToMain()
        AppHost.settle(2500)
        val upgrade = AppHost.current as AppUpgradeActivity
        upgrade.binding.updateConfirmButton.performClick()
        AppHost.settle(3000)
        assertEquals(upgrade.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
        // After the failure the confirm button stays visible, so the download can be started
        // again.
        assertEquals(View.VISIBLE, upgrade.binding.updateConfirmButton.visibility)
    }

    @Test
    fun sameVersionOpensNoUpgradePage() {
        release(BuildConfig.VERSION_CODE)
        AppHost.signIn("13800000302", *AppHost.completeProfile)
        AppHost.startToMain()
        AppHost.settle(2500)
        assertNotEquals(AppUpgradeActivity::class.java, AppHost.current?.javaClass)
    }

    private companion object {
        /**
         * 5000 bytes whose values cycle through 0 to 250, so a cut or shifted download would not
         * match.
         */
        val APK = ByteArray(5000) { (it % 251).toByte() }
    }
}
