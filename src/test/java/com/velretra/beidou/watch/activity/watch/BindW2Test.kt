package com.velretra.beidou.watch.activity.watch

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat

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
        assertEquals(watch.steps, mine("home").single().getIntValue("step"))
        assertEquals(watch.hrBasic, mine("health").single().getIntValue("hrBasic"))
        assertEquals(night.stages.joinToString(","), mine("sleep").single().getString("stages"))
        assertEquals(time.format(ecgStart), mine("ecg").single().getString("startTime"))
        assertTrue("the watch deletes the ECG it handed over", watch.ecgs.isEmpty())
    }

    /** D4 from the home page: with no weather city and no location fix, a pull-down sync ends and uploads the watch's records. */
    @Test
    fun pullDownSyncWithoutALocationFixUploadsTheRecords() {
        val watch = bindW2("13800005104")
        AppHost.current!!.finish()
        binder.settleUntil(5000) { AppHost.current is MainActivity }
        ((AppHost.current as MainActivity).fragments[0] as StateFragment).binding.swipeRefreshLayout.autoRefresh()
        val user = GlobalObject.userInfo!!.userId
        val sports = { AppHost.server.records("sport").filter { it.getString("userId") == user } }
        binder.settleUntil(150000) { sports().isNotEmpty() && BoundDeviceManager.masterDevice?.isSyncing == false }
        assertEquals(false, BoundDeviceManager.masterDevice?.isSyncing)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        assertEquals(watch.activities.map { time.format(it.start) }.sorted(), sports().map { it.getString("startSportTime") }.sorted())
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
