package com.velretra.beidou.watch.activity.body

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.fragment.main.StateFragment
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Caffeine: a TA700 sync reads the watch's caffeine; the home card's tip opens the caffeine page. */
@RunWith(RobolectricTestRunner::class)
class CaffeineTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun caffeineTipAfterTa700SyncOpensTheWatchsIntakeAndChart() {
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA700, "TA700B-5E6F", "C8:47:8C:00:5E:6F", "13800016001", "TA700")
        watch.version = intArrayOf(1, 0, 9, 60)
        val now = System.currentTimeMillis()
        // Each record is a timestamp and an amount; this first one, three hours back, is where the
        // chart's series starts.
        watch.caffeine.add(longArrayOf(now - 3 * 3_600_000L, 95))
        watch.caffeine.add(longArrayOf(now - 3_600_000L, 80))
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        val home = (AppHost.current as MainActivity).fragments[0] as StateFragment
        val cards = home.binding.stateRecyclerView
        // Laying the list out by hand, at 1080 by 5000 pixels, lets it bind its cards so that the
        // tip view can be found below.
        cards.measure(0, 0); cards.layout(0, 0, 1080, 5000)
        val tip = cards.findViewById<View>(R.id.constraint_caffeine_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        binder.settleUntil(5000) { AppHost.current is CaffeineActivity }
        val page = AppHost.current as CaffeineActivity
        AppHost.settle(2000)
        // The two records give 95 + 80 = 175, the figure the intake string is checked against.
        assertEquals(page.getString(R.string.intake_value, 175), page.findViewById<TextView>(R.id.tv_intake_value).text.toString())
        assertEquals("225", page.findViewById<TextView>(R.id.tv_surplus_value).text.toString())
        // One level a 10 minutes from the first coffee, three hours ago, to now.
        val levels = page.findViewById<LineChart>(R.id.chart_caffeine_intake).data.getDataSetByIndex(0)
        // 180 minutes in 10-minute steps is 18 intervals, so there are 19 entries counting both
        // ends.
        assertEquals(19, levels.entryCount)
    }
}
