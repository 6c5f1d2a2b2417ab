/*
 * Robolectric tests that store one sport record per test at AppHost.server, sign in, open the main
 * page's second tab and tap the record's row to reach SportDetailActivity. openRecord does those
 * steps and sets main and userId for later checks; menu drives the detail page's "more" dialog.
 * Each test then checks one of three things: the figures, map and charts together with the chart
 * detail and statistics pages, a delete and its effect on backend and tab, or the refusal to
 * export a five-point track. Every action is followed by AppHost.settle before anything is read,
 * and tearDown closes all activities after each test.
 */
package com.velretra.beidou.watch.activity.sport

import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.Polyline
import com.github.mikephil.charting.charts.LineChart
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.fragment.main.SportFragment
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.common.utils.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** E3 a sport record's detail (figures, map, heart-rate chart), its chart detail and its statistics page. */
@RunWith(RobolectricTestRunner::class)
class SportDetailTest {

    /**
     * Closing every activity after each test keeps one test's pages from being AppHost.current in
     * the next.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * Computed per test instance; the same day string builds the stored start and end times and
     * the expected time range text in the first test.
     */
    private val day = LocalDate.now().toString()
    /**
     * Set by openRecord; the delete test reads its fragments after the detail page closes.
     */
    private lateinit var main: MainActivity
    /**
     * Set by openRecord so the delete test can look for this user's records at the backend.
     */
    private lateinit var userId: String

    /** Signs in, stores a run of 5.234 km at the backend and opens it from the sport tab, as a user taps it. */
    private fun openRecord(phone: String): SportDetailActivity {
        // The bare property read is kept only for whatever its getter does; its value is discarded
        // before sign-in.
        AppHost.server
        // The spread passes every completeProfile value as a separate argument to signIn.
        userId = AppHost.signIn(phone, *AppHost.completeProfile).userId
        // The heart-rate string holds 1800 samples of 110 + i % 41, so values run from 110 to 150
        // and the chart test can expect 1800 entries and a top of 150; gpsData is five
        // longitude,latitude pairs flattened into one comma list, giving five map points.
        AppHost.server.addRecord("sport", mapOf("userId" to userId, "sportType" to "跑步", "watchName" to "TA3000",
            "sampleTimeCommon" to 1, "startSportTime" to "$day 07:00:00", "endSportTime" to "$day 07:40:00",
            "distance" to 523400, "actTime" to 1800, "calories" to 152500, "avgHeartrate" to 130, "maxHeartrate" to 150,
            "minHeartrate" to 110, "heartrateData" to (0 until 1800).joinToString(",") { (110 + it % 41).toString() },
            "gpsData" to (0 until 5).joinToString(",") { "${116.30 + it * 0.001},${39.90 + it * 0.001}" }))
        main = AppHost.startToMain()
        AppHost.settle(2000)
        // Tab index 1 is the one whose fragment is cast to SportFragment below; the cast throws if
        // another fragment sits there.
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        AppHost.settle(2000)
        val rv = (main.fragments[1] as SportFragment).binding.sportCardRecyclerView
        // A RecyclerView creates and binds no view holders until it is measured and laid out, so
        // without these two calls findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val adapter = rv.adapter as SportAdapter
        // Adapter positions count header views before the data rows, so the index of the first
        // SportListDataItems in data is shifted by headerLayoutCount; indexOfFirst returns -1 when
        // there is no record, which would point at a header.
        val row = adapter.data.indexOfFirst { it is SportListDataItems } + adapter.headerLayoutCount
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppHost.settle(2500)
        // The cast fails with ClassCastException if the tap opened some other page.
        return AppHost.current as SportDetailActivity
    }

    /** Taps an item of the page's "more" menu. */
    private fun menu(detail: SportDetailActivity, item: Int) {
        // rightButton opens the menu as a dialog; the item is then looked up in the latest dialog,
        // so no other dialog may open in between.
        detail.findViewById<View>(R.id.rightButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        AppHost.settle(2000)
    }

    @Test
    fun recordOpensWithFiguresMapAndChartsThenChartDetailAndStatistics() {
        val detail = openRecord("13800000511")
        // The trailing space is part of the expected text: the stored 523400 is shown as "5.23 ".
        assertEquals("5.23 ", detail.binding.sportDistanceTextView.text.toString())
        assertEquals("$day 07:00:00 ~ 07:40:00", detail.binding.sportTimeView.text.toString())
        assertEquals(TimeUtils.seconds2FormatTime(1800), detail.binding.viewSportStatistics.averageBpmTextView.text.toString())
        assertEquals("152", detail.binding.viewSportStatistics.energyCostTextView.text.toString())
        // single() also proves exactly one polyline is drawn, with one point per stored gpsData
        // pair.
        assertEquals(5, detail.aMap.overlays.filterIsInstance<Polyline>().single().points.size)
        val hrChart = detail.binding.chart1.root
        assertEquals(View.VISIBLE, hrChart.visibility)
        assertEquals(1800, hrChart.lineChartView!!.data.getDataSetByIndex(0).entryCount)

        // Tapping the chart card opens the chart detail page, which must hold the same 1800
        // entries and the highest stored value, 150.
        hrChart.performClick()
        AppHost.settle(1500)
        val chart = AppHost.current as SportChartDetailActivity
        val line = chart.findViewById<LineChart>(R.id.lineChartDetailView).data.getDataSetByIndex(0)
        assertEquals(1800, line.entryCount)
        assertEquals(150f, line.yMax)
        // Finishing the chart page and settling brings the detail page back on top before its
        // statistics view is tapped.
        chart.finish()
        AppHost.settle(500)

        detail.binding.constraintSportDetailStatistics.performClick()
        AppHost.settle(2000)
        val stats = AppHost.current as SportStatisticsActivity
        // The statistics page gets the same distance text as the detail page, with the trailing
        // space.
        assertEquals("5.23 ", stats.binding.viewCardComprehensive.tvSportStatisticsDistanceValue.text.toString())
        assertEquals("130", stats.binding.viewCardHr.tvSportStatisticsAvgHrValue.text.toString())
        // rest time: 40 minutes on the clock less 30 minutes moving
        assertEquals(TimeUtils.seconds2FormatTime(600f), stats.binding.viewCardComprehensiveTraining.tvSportStatisticsRestTimeValue.text.toString())
    }

    @Test
    fun deletingFromTheMenuClosesThePageAndTheSportTabEmpties() {
        val detail = openRecord("13800000512")
        // Deleting is a menu item, so it goes through the same dialog as export.
        menu(detail, R.id.tvSportDetailDelete)
        assertTrue(detail.isFinishing)
        // none() only holds if the backend removed every sport record of this user, not just the
        // one shown.
        assertTrue(AppHost.server.records("sport").none { it.getString("userId") == userId })
        val tab = main.fragments[1] as SportFragment
        // The sport tab falls back to its empty-state image once its list has no entries.
        assertEquals(View.VISIBLE, tab.binding.ivNoSport.visibility)
        assertEquals(0, (tab.binding.sportCardRecyclerView.adapter as SportAdapter).data.size)
    }

    @Test
    fun aTrackOfFewerThanElevenPointsIsNotExported() {
        // The stored track has five points, under the eleven that the test name requires for an
        // export.
        val detail = openRecord("13800000513")
        menu(detail, R.id.tvSportDetailOut)
        assertEquals(detail.getString(R.string.locus_unable_export), ShadowToast.getTextOfLatestToast())
        // The page stays current: a refused export shows only the locus_unable_export toast and
        // does not navigate.
        assertEquals(detail, AppHost.current)
    }
}
