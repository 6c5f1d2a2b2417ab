package com.velretra.beidou.watch.activity.health

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.proto.BleResponseOuterClass.BleResponse
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sleep settings opened from a bound watch's device page write their times to that watch. */
@RunWith(RobolectricTestRunner::class)
class SleepSettingTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /** Binds the watch from the app's start, then opens its device page from the main page and taps the sleep tile. */
    private fun openSleepSetting(model: StandInWatch.Model, name: String, phone: String, type: String): Pair<StandInWatch, Activity> {
        val watch = binder.bind(model, name, "C8:47:8C:00:" + name.takeLast(4).chunked(2).joinToString(":"), phone, type)
        binder.leaveGuideToDetails()
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_sleep_setting).performClick()
        binder.settleUntil(5000) { AppHost.current !is DeviceDetailsActivity }
        AppHost.settle(2000)
        return watch to AppHost.current!!
    }

    private fun sleepTimeOn(watch: StandInWatch): BleResponse.SleepTime {
        binder.settleUntil(10000) { watch.received("PB 18") != null }
        return BleResponse.parseFrom(watch.received("PB 18")).sleepTime
    }

    /** TA2000: the page shows the weekday times stored with the user and writes their hours to the watch. */
    @Test
    fun ta2000WritesTheUsersSleepHours() {
        AppHost.server
        AppHost.signIn("13800012301", "weekdaysSleepTime" to "23:00", "weekdaysWakeUpTime" to "07:00")
        val (watch, page) = openSleepSetting(StandInWatch.Model.TA2000, "TA2000-5B01", "13800012301", "TA2000")
        page as SleepSettingActivity
        assertEquals("23:00", page.binding.tvSleepSettingSleepTime.text.toString())
        page.binding.btnGuideSleepSettingFinish.performClick()
        val time = sleepTimeOn(watch)
        assertEquals(23 to 7, time.startTime to time.endTime)
    }

    /** TA3000: the 700 page shows the watch's own schedule and writes it back in minutes, as regular sleep. */
    @Test
    fun ta3000WritesItsScheduleAsRegularSleep() {
        val (watch, page) = openSleepSetting(StandInWatch.Model.TA3000, "TA3000-5B02", "13800012302", "TA3000")
        page as SleepSetting700Activity
        assertEquals("22:00", page.binding.tvSleepSettingSleepTime700.text.toString())
        assertEquals("07:00", page.binding.tvSleepSettingWakeUpTime700.text.toString())
        page.binding.switchRegularSleep.performClick()
        // the picker opened for the sleep time, then for the wake-up time, is titled for the one asked
        page.binding.tvSleepSettingSleepTime700.performClick()
        page.binding.tvSleepSettingWakeUpTime700.performClick()
        assertEquals(page.getString(R.string.wake_up_time), page.findViewById<TextView>(R.id.tv_notify_picker_title).text.toString())
        page.binding.btnGuideSleepSettingNext700.performClick()
        val time = sleepTimeOn(watch)
        assertEquals(22 * 60 to 7 * 60, time.startTime to time.endTime)
        assertTrue(time.timeSleepMode)
    }
}
