/*
 * Drives the find-phone exchange between a bound TA600 and the app under Robolectric. Each test
 * binds through the BindWatchTest helper and calls ringUntilAlertShows, which asks the watch to
 * ring and waits for the alert dialog. The test then reads the shadowed vibrator and notification
 * manager. In the first test the user confirms the dialog, and the watch must record a "CONTROL
 * 93" frame. In the second the watch itself stops the ringing.
 */
package com.velretra.beidou.watch.activity.watch

import android.app.NotificationManager
import android.os.Vibrator
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A bound W9 watch (TA600). */
@RunWith(RobolectricTestRunner::class)
class W9WatchTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so AppHost.finishAll still
     * runs when an assertion throws.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * JUnit 4 builds a new test-class instance per test method, so each test gets its own
     * BindWatchTest helper.
     */
    private val binder = BindWatchTest()

    /**
     * The name and MAC both come from macEnd. The default "3C:4D" gives the name "TA600-3C4D" and
     * the MAC "C8:47:8C:00:3C:4D". The second test passes "3C:4E" and so binds a different watch.
     */
    private fun bind(phone: String, macEnd: String = "3C:4D") =
        binder.bind(StandInWatch.Model.TA600, "TA600-" + macEnd.replace(":", ""), "C8:47:8C:00:$macEnd", phone, "TA6")

    /** The watch asks the phone to ring; returns once the find-phone alert shows. */
    private fun ringUntilAlertShows(watch: StandInWatch) {
        watch.ringPhone()
        val tips = RuntimeEnvironment.getApplication().getString(R.string.find_phone_tips)
        // Polls for up to 5000 ms. The safe calls yield null, not a match, while no dialog or
        // message view exists yet, so the loop keeps waiting instead of failing.
        binder.settleUntil(5000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogMessage)?.text == tips }
    }

    /** D5: the watch's find-phone request rings, vibrates and notifies until the user confirms; the watch is answered. */
    @Test
    fun findPhoneFromTheWatchRingsUntilConfirmed() {
        val watch = bind("13800005103")
        val app = RuntimeEnvironment.getApplication()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        ringUntilAlertShows(watch)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.find_phone_tips), dialog.findViewById<TextView>(R.id.dialogMessage).text.toString())
        assertTrue(vibrator.isVibrating)
        // The find-phone notification is looked up by id 100, and the same id must be gone after
        // the alert is confirmed.
        assertNotNull(notifications.getNotification(100))
        dialog.findViewById<android.view.View>(R.id.dialogButton).performClick()
        binder.settleUntil(3000) { watch.received("CONTROL 93") != null }
        // After confirming, the frame the watch recorded under "CONTROL 93" must carry 0x03 at
        // byte index 1. The wait above guarantees the `!!` finds a frame.
        assertEquals(0x03, watch.received("CONTROL 93")!![1].toInt())
        assertFalse(vibrator.isVibrating)
        assertNull(notifications.getNotification(100))
    }

    /** The watch's stop request, sent while the alert shows, ends the ringing, vibrating and notification. */
    @Test
    fun findPhoneStopsWhenTheWatchStops() {
        val watch = bind("13800005106", "3C:4E")
        val app = RuntimeEnvironment.getApplication()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        ringUntilAlertShows(watch)
        assertTrue(vibrator.isVibrating)
        watch.stopRingingPhone()
        // The stop comes from the watch, not from the dialog, so the test waits on the vibrator.
        // It then checks that the notification and the dialog were cleared as well.
        binder.settleUntil(5000) { !vibrator.isVibrating }
        assertFalse(vibrator.isVibrating)
        assertNull(notifications.getNotification(100))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
