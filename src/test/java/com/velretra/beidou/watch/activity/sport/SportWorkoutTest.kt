package com.velretra.beidou.watch.activity.sport

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** E1: a live phone workout (route /app/activity/sport). */
@RunWith(RobolectricTestRunner::class)
class SportWorkoutTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /** Counts down, records a run of just over a minute (the shortest that is kept), saves and uploads it with its calories. */
    @Test
    fun phoneWorkoutCountsDownRecordsSavesAndUploadsItsCalories() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val user = AppHost.signIn("13800013201", *AppHost.completeProfile)
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)
        ARouter.getInstance().build("/app/activity/sport").withString("PARAM_SPORT_TYPE", "跑步").navigation()
        AppHost.settle(500)
        // The 4 s countdown runs on the main looper's clock; recording counts real seconds (the app's loop sleeps on
        // an IO thread), so only the countdown can pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))
        assertTrue((AppHost.current as SportActivity).isRecord)
        // a run heading north at about 3 m/s, a fix a second, through 64 s of recording
        for (second in 0 until 64) {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.25 + second * 0.000027; longitude = 120.15; altitude = 12.0; time = System.currentTimeMillis()
            })
            AppHost.settle(1000)
        }
        val page = AppHost.current as SportActivity
        // the stop control is held for its two seconds
        page.findViewById<View>(R.id.iv_sport_stop).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val end = AppHost.deadline(15000)
        while (!page.isFinishing && System.currentTimeMillis() < end) AppHost.settle(300)
        assertTrue(page.isFinishing)
        val run = AppHost.server.records("sport").single { it.getString("userId") == user.userId }
        assertEquals("跑步", run.getString("sportType"))
        assertTrue(run.getIntValue("actTime") > 60)
        assertTrue(run.getIntValue("calories") > 0)
    }
}
