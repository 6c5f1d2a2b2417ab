package com.velretra.beidou.watch.activity.watch

import android.view.View
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.fragment.main.StateFragment
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.LocalDate

/** A W2 watch (TA2000): bound through the search page with the code it shows, then synced by the guide. */
@RunWith(RobolectricTestRunner::class)
class BindW2Test {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    private fun bindW2(phone: String) =
        binder.bind(StandInWatch.Model.TA2000, "TA2000-3C4D", "C8:47:8C:00:3C:4D", phone, "TA2000")

    /** D1 for W2: the code goes to the watch as protobuf; the guide opens with the watch as master. */
    @Test
    fun bindsW2() {
        val watch = bindW2("13800005101")
        assertEquals(GuideActivity::class.java, AppHost.current?.javaClass)
        assertEquals(watch.name, BoundDeviceManager.masterDevice?.name)
    }

    /** D4: the guide's transfer page sets the watch's clock and profile, pulls its workouts, day totals, health, sleep and ECG and uploads them. */
    @Test
    fun syncsW2Records() {
        val watch = bindW2("13800005102")
        val night = watch.sleeps.last()
        val ecgStart = watch.ecgs.single().start
        // The weather city the user chose earlier.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        assertEquals(DeviceDetailsActivity::class.java, AppHost.current?.javaClass)
        val user = GlobalObject.userInfo!!.userId
        val mine = { table: String -> AppHost.server.records(table).filter { it.getString("userId") == user } }
        // Before the records: the clock, the profile, and the model and version read from the watch.
        assertTrue(Math.abs(watch.watchTime()!! - System.currentTimeMillis()) < 5000)
        assertEquals(175, watch.userInfo()["height"])
        assertEquals("TA2000 V1.0.9B60", mine("watch").single().let { it.getString("watchType") + " " + it.getString("watchVersion") })
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        assertEquals(watch.activities.map { time.format(it.start) }.sorted(), mine("sport").map { it.getString("startSportTime") }.sorted())
        val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        assertEquals(watch.steps, mine("home").single { it.getString("date") == today }.getIntValue("step"))
        assertEquals(watch.hrBasic, mine("health").single().getIntValue("hrBasic"))
        assertEquals(night.stages.joinToString(","), mine("sleep").single().getString("stages"))
        assertEquals(time.format(ecgStart), mine("ecg").single().getString("startTime"))
        assertTrue("the watch deletes the ECG it handed over", watch.ecgs.isEmpty())
    }

    /**
     * D4 / A3 from the home page: with no weather city and no location fix, a pull-down sync ends and
     * uploads the watch's records; the home page's bar shows how far it is, and the week card's
     * yesterday shows the watch's yesterday (from the day upload's history).
     */
    @Test
    fun pullDownSyncWithoutALocationFixUploadsTheRecords() {
        val watch = bindW2("13800005104")
        AppHost.current!!.finish()
        binder.settleUntil(5000) { AppHost.current is MainActivity }
        val home = (AppHost.current as MainActivity).fragments[0] as StateFragment
        val bar = home.binding.syncProgressView
        home.binding.swipeRefreshLayout.autoRefresh()
        val user = GlobalObject.userInfo!!.userId
        val sports = { AppHost.server.records("sport").filter { it.getString("userId") == user } }
        val seen = sortedSetOf<Int>()
        binder.settleUntil(150000) {
            if (bar.visibility == View.VISIBLE) seen.add(bar.progress)
            sports().isNotEmpty() && BoundDeviceManager.masterDevice?.isSyncing == false
        }
        assertEquals(false, BoundDeviceManager.masterDevice?.isSyncing)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        assertEquals(watch.activities.map { time.format(it.start) }.sorted(), sports().map { it.getString("startSportTime") }.sorted())
        assertFalse(bar.isIndeterminate)
        assertTrue("progress seen $seen of ${bar.max}", seen.any { it > 0 && it < bar.max })
        // The card's days run Monday to Sunday: yesterday is on it unless today is Monday.
        val today = LocalDate.now().dayOfWeek.value - 1
        if (today > 0) {
            AppHost.settle(500)
            val cards = home.binding.stateRecyclerView
            cards.measure(0, 0); cards.layout(0, 0, 1080, 5000)
            val days = listOf(R.id.iv_card_week_day_bg1, R.id.iv_card_week_day_bg2, R.id.iv_card_week_day_bg3,
                R.id.iv_card_week_day_bg4, R.id.iv_card_week_day_bg5, R.id.iv_card_week_day_bg6)
            cards.findViewById<View>(days[today - 1]).performClick()
            assertEquals(watch.dailySteps[6].toString(), cards.findViewById<TextView>(R.id.tv_stepValue).text.toString())
            assertEquals(watch.dailyKcal[6].toString(), cards.findViewById<TextView>(R.id.tv_consumptionValue).text.toString())
        }
    }

    /** D4 from the home page: with a workout of last month on the watch, the sync ends by offering the report (last month's, or in January last year's). */
    @Test
    fun pullDownSyncOffersLastMonthsReport() {
        val watch = bindW2("13800005105")
        watch.activities.add(StandInWatch.Activity().apply {
            start = LocalDate.now().minusMonths(1).withDayOfMonth(15).atTime(8, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            seconds = 1800; steps = 3000; meters = 2500; kcal = 150; avgHr = 120; maxHr = 140
        })
        AppHost.current!!.finish()
        binder.settleUntil(5000) { AppHost.current is MainActivity }
        ((AppHost.current as MainActivity).fragments[0] as StateFragment).binding.swipeRefreshLayout.autoRefresh()
        val user = GlobalObject.userInfo!!.userId
        binder.settleUntil(150000) {
            AppHost.server.records("sport").any { it.getString("userId") == user } && BoundDeviceManager.masterDevice?.isSyncing == false
        }
        val report = { ShadowDialog.getShownDialogs().firstOrNull { d ->
            d.isShowing && listOf(R.id.btn_sport_report_browse, R.id.iv_annual_report_browse).any { d.findViewById<View>(it) != null } } }
        binder.settleUntil(5000) { report() != null }
        assertTrue("last month's report is offered", report() != null)
    }

    /** D3: after the sync the main page's watch picture opens the details, which show the watch's battery and firmware. */
    @Test
    fun detailsShowW2BatteryAndFirmware() {
        val watch = bindW2("13800005103")
        watch.battery = 57
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        AppHost.current!!.findViewById<android.view.View>(R.id.deviceImageView).performClick()
        binder.settleUntil(5000) { AppHost.current is DeviceDetailsActivity }
        val page = AppHost.current as DeviceDetailsActivity
        AppHost.settle(3000)
        assertEquals("Battery: 57", page.findViewById<TextView>(R.id.tv_header_device_battery).text.toString())
        val v = watch.version
        assertEquals("V${v[0]}.${v[1]}.${v[2]}B${v[3]}", page.findViewById<TextView>(R.id.tv_device_firmware_version).text.toString())
    }
}
