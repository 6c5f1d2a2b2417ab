/*
 * Robolectric tests for three sport pages: the lock screen shown over a recording workout, sharing
 * and saving a record's picture from its detail page, and the animated playback of its track.
 * start signs a user in, runs an optional setup with the new userId and launches the app from
 * SplashActivity; openRecord uses it to store a twelve-point run and tap it open from the sport
 * tab. menu drives the detail page's "more" dialog, and screen delivers the system's screen
 * broadcasts to the receivers a given page registered. External consent screens are answered by
 * feeding a result to the page that started them, taken from AppHost.external.
 */
package com.velretra.beidou.watch.activity.sport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Environment
import android.view.View
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.fragment.main.SportFragment
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

/** E1 the lock screen of a workout, E4 a record's share and save, E5 its track played back. */
@RunWith(RobolectricTestRunner::class)
class SportPagesTest {

    /**
     * Closing every activity after each test keeps one test's pages from being AppHost.current in
     * the next.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    /** The app's start for a signed-in user, ending on the main page. */
    private fun start(phone: String, setup: (userId: String) -> Unit = {}): MainActivity {
        // The bare property read is kept only for whatever its getter does, and it happens before
        // sign-in and setup.
        AppHost.server
        setup(AppHost.signIn(phone, *AppHost.completeProfile).userId)
        // Starting from the splash page runs the app's normal start path, which for a signed-in
        // user with a full profile ends on MainActivity.
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        return AppHost.current as MainActivity
    }

    /** A run with a track of 12 points, opened from the sport tab as a user taps it. */
    private fun openRecord(phone: String): SportDetailActivity {
        // The record is added inside setup, so it already stands at the backend when the sport tab
        // first loads; it has twelve gpsData pairs, more than the five that SportDetailTest's
        // export check refuses.
        val main = start(phone) { userId ->
            AppHost.server.addRecord("sport", mapOf("userId" to userId, "sportType" to "跑步", "watchName" to "TA3000",
                "startSportTime" to "${LocalDate.now()} 07:00:00", "endSportTime" to "${LocalDate.now()} 07:40:00",
                "distance" to 523400, "actTime" to 1800, "calories" to 152500,
                "gpsData" to (0 until 12).joinToString(",") { "${116.30 + it * 0.001},${39.90 + it * 0.001}" }))
        }
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        AppHost.settle(2000)
        val rv = (main.fragments[1] as SportFragment).binding.sportCardRecyclerView
        // A RecyclerView binds no view holders until it is measured and laid out, so without this
        // the lookup below returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val adapter = rv.adapter as SportAdapter
        // Data indexes are shifted by headerLayoutCount because adapter positions count header
        // views first.
        rv.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it is SportListDataItems } + adapter.headerLayoutCount)!!
            .itemView.performClick()
        AppHost.settle(2500)
        return AppHost.current as SportDetailActivity
    }

    private fun menu(detail: SportDetailActivity, item: Int) {
        // The item is looked up in the latest dialog, so it must be the menu that rightButton just
        // opened.
        detail.findViewById<View>(R.id.rightButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        AppHost.settle(2000)
    }

    /**
     * The system's screen broadcast as a phone delivers it to the receivers a page registered: with
     * the page as their context (Robolectric hands them the page's base context).
     */
    private fun screen(action: String, page: Activity) {
        // Robolectric records the context each receiver was registered with; a page's receivers
        // are registered through its base context, so they are matched by identity against it, and
        // only those whose filter lists the action are called.
        shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .filter { it.context === page.baseContext && it.intentFilter.hasAction(action) }
            .forEach { it.broadcastReceiver.onReceive(page, Intent(action)) }
        // Settling lets any activity started or finished by the receivers take effect before the
        // caller checks AppHost.current.
        AppHost.settle(500)
    }

    @Test
    fun theLockScreenOfARunningWorkoutClosesWhenTheScreenComesOn() {
        val app = RuntimeEnvironment.getApplication()
        // Location, activity and sensor permissions are granted first, and GPS is turned on below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        start("13800001501")
        // The sport page is opened by its route path, as the app opens it, with the sport type as
        // PARAM_SPORT_TYPE.
        ARouter.getInstance().build("/app/activity/sport").withString("PARAM_SPORT_TYPE", "跑步").navigation()
        AppHost.settle(1000)
        val workout = AppHost.current as SportActivity
        // the 4 s countdown, then the workout records
        val until = AppHost.deadline(20000)
        // The loop polls every 200 ms and stops when recording starts or after 20 s; the assertion
        // below then fails if recording never began.
        while (!workout.isRecord && System.currentTimeMillis() < until) AppHost.settle(200)
        assertTrue(workout.isRecord)

        // Screen off while recording brings up LockScreenActivity over the workout.
        screen(Intent.ACTION_SCREEN_OFF, workout)
        val lock = AppHost.current as LockScreenActivity
        screen(Intent.ACTION_SCREEN_ON, workout)
        // Screen on goes to the same workout page's receivers, and it is the lock page that
        // finishes, leaving the workout current.
        assertTrue(lock.isFinishing)
        assertEquals(workout, AppHost.current)
    }

    @Test
    fun aRecordSharesToTheShareServiceAndSavesItsPicture() {
        val detail = openRecord("13800001502")
        // Clearing SHARED first means single() below sees only the share made by this menu tap and
        // fails on zero or more.
        OnekeyShare.SHARED.clear()
        menu(detail, R.id.tvSportDetailShareWechat)
        val shared = OnekeyShare.SHARED.single()
        assertEquals(Wechat.NAME, shared.platform)
        // The shared image must be a decodable file; a width above zero rules out an empty or
        // broken picture.
        assertTrue(BitmapFactory.decodeFile(shared.imagePath).width > 0)

        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SportScreenshot")
        // Removing the folder first makes the newly saved picture the only file in it, so single()
        // finds exactly that one.
        folder.deleteRecursively()
        menu(detail, R.id.tvSportDetailShareSave)
        val saved = BitmapFactory.decodeFile(folder.listFiles()!!.single().path)
        // The saved picture is as tall as the detail page's root view, so it covers the whole page
        // and not only the visible screen.
        assertEquals(detail.binding.sportDetailRoot.height, saved.height)
        // Saving leaves the detail page open.
        assertFalse(detail.isFinishing)
    }

    @Test
    fun aTrackPlaysBackToItsEnd() {
        val detail = openRecord("13800001503")
        // The media-projection foreground service permission is granted before playback starts its
        // screen capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        detail.binding.ivPlayRoute.performClick()
        AppHost.settle(2000)
        val playback = AppHost.current as TrackPlaybackActivity
        // The preview control asks for the phone's screen-capture consent, which AppHost records
        // as an external launch.
        playback.binding.constraintTrackPreview.performClick()
        AppHost.settle(500)
        // the phone's screen-capture consent, answered yes
        val consent = AppHost.external.last()
        // receiveResult answers the consent intent just started, with RESULT_OK and an empty data
        // intent.
        shadowOf(playback).receiveResult(consent, Activity.RESULT_OK, Intent())
        // 17 seconds of settling covers the whole trace animation before its end state is read.
        AppHost.settle(17000)

        // the end of the trace's animation shows the record's figures
        assertEquals("5.23 ", playback.binding.tvSportDistance.text.toString())
        // The stored 152500 is expected to show as "152", the same text the detail page shows.
        assertEquals("152", playback.binding.tvSportCalorie.text.toString())
        assertEquals(View.VISIBLE, playback.binding.constraintTrackStatistics.visibility)
        assertEquals(View.VISIBLE, playback.binding.constraintTrackPlaybackUp.visibility)
    }
}
