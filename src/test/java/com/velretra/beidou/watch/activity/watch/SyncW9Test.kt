package com.velretra.beidou.watch.activity.watch

import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.fragment.main.StateFragment
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat

/** A W9 watch (TA600): bound through the search page, then synced by the guide. */
@RunWith(RobolectricTestRunner::class)
class SyncW9Test {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /** D4 / F3: the full sync analyses the night's sleep, saves it at the backend, writes its stages back to the watch and ends on the device details; back on the home tab the cards show the day's steps and kcal. */
    @Test
    fun fullSyncGetsPastSleepAndEndsOnTheDeviceDetails() {
        val watch = binder.bind(StandInWatch.Model.TA600, "TA600-5E6F", "C8:47:8C:00:5E:6F", "13800013101", "TA6")
        val night = watch.sleeps.last()
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        assertEquals(DeviceDetailsActivity::class.java, AppHost.current?.javaClass)
        val user = GlobalObject.userInfo!!.userId
        val saved = AppHost.server.records("sleep").single { it.getString("userId") == user }
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(night.end), saved.getString("date"))
        val stages = saved.getString("stages").split(",").map { it.toInt() }
        // one stage a minute of the night, written back where the watch asked for them
        assertEquals(night.stages.size, stages.size)
        assertEquals(stages, watch.flash(0xA10000, stages.size)!!.map { it.toInt() })
        // back on the home tab, the cards show the day the sync uploaded
        AppHost.current!!.finish()
        AppHost.settle(500)
        val cards = ((AppHost.current as MainActivity).fragments[0] as StateFragment).binding.stateRecyclerView
        cards.measure(0, 0); cards.layout(0, 0, 1080, 5000)
        assertEquals(watch.steps.toString(), cards.findViewById<TextView>(R.id.tv_stepValue).text.toString())
        assertEquals(watch.kcal.toString(), cards.findViewById<TextView>(R.id.tv_consumptionValue).text.toString())
    }
}
