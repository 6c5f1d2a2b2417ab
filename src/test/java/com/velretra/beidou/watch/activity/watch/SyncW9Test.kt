package com.velretra.beidou.watch.activity.watch

import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.activity.sport.SportDetailActivity
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.fragment.main.SportFragment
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

    /** D4 / F3: the full sync analyses the night's sleep, saves it at the backend, writes its stages back to the watch and ends on the device details; back on the home tab the cards show the day's steps and kcal, and the Sports tab and a workout's page its distance, kcal and pace. */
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
        // opened again, the app's Sports tab and a workout's page read the latest workout as it was put on the watch
        val run = watch.activities.maxBy { it.start }
        AppHost.current!!.finish()
        AppHost.settle(500)
        val main = AppHost.startToMain()
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        val sports = main.fragments[1] as SportFragment
        binder.settleUntil(60000) {
            sports.view != null && (sports.binding.sportCardRecyclerView.adapter as? SportAdapter)?.data?.any { it is SportListDataItems } == true
        }
        val list = sports.binding.sportCardRecyclerView
        val adapter = list.adapter as SportAdapter
        val at = adapter.data.indexOfFirst { it is SportListDataItems } + adapter.headerLayoutCount
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(String.format("%.2f km", run.meters / 1000f), row.findViewById<TextView>(R.id.tv_card_sport_child_distance).text.toString())
        assertEquals("${run.kcal} ", row.findViewById<TextView>(R.id.tv_card_sport_child_calorie).text.toString())
        binder.tapRow(list, at)
        binder.settleUntil(60000) { (AppHost.current as? SportDetailActivity)?.sportData != null }
        val detail = (AppHost.current as SportDetailActivity).binding
        assertEquals(String.format("%.2f ", run.meters / 1000f), detail.sportDistanceTextView.text.toString())
        assertEquals(run.kcal.toString(), detail.viewSportStatistics.energyCostTextView.text.toString())
        assertEquals(Sport.formatPace(run.seconds * 1000.0 / run.meters), detail.viewSportStatistics.averageSpeedTextView.text.toString())
    }
}
