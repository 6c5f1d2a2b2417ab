/*
 * Tests the sport tab's record list against records seeded on the test server. openSportTab and
 * openTenAndOneRecords sign in a user, add records dated relative to the current month, open
 * MainActivity and select tab 1. months reads only the month title rows from the adapter, each
 * holding its records as childNode. The tests cover grouping by month, filtering by type through a
 * popup, deleting by long press, and how paging back to earlier months ends.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.adapter.sport.SportTitleBean
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** E2 sport records on the sport tab: by month, by type, delete. */
@RunWith(RobolectricTestRunner::class)
class SportRecordsTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * Moves to the first of the month before subtracting, then keeps the "yyyy-MM" prefix; back =
     * 2 gives the month two before the current one.
     */
    private fun month(back: Long) = LocalDate.now().withDayOfMonth(1).minusMonths(back).toString().substring(0, 7)

    /**
     * Start and end times are the same, and duration and calories are fixed; only type, time and
     * distance vary.
     */
    private fun record(userId: String, type: String, time: String, distance: Int) = AppHost.server.addRecord(
        "sport", mapOf("userId" to userId, "sportType" to type, "startSportTime" to time, "endSportTime" to time,
            "distance" to distance, "actTime" to 1800, "calories" to 250000)
    )

    private fun openSportTab(phone: String): SportFragment {
        AppHost.server
        val user = AppHost.signIn(phone, *AppHost.completeProfile)
        // This month gets a run and a ride, the month two back gets one run, and the month between
        // stays empty.
        record(user.userId, "跑步", month(0) + "-01 07:00:00", 500000)
        record(user.userId, "骑行", month(0) + "-01 18:00:00", 2000000)
        record(user.userId, "跑步", month(2) + "-03 07:00:00", 300000)
        val main = AppHost.startToMain()
        AppHost.settle(2000)
        // Tab 1 is the sport tab, matching fragments[1] below.
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        AppHost.settle(2000)
        return main.fragments[1] as SportFragment
    }

    /**
     * Only title rows are kept; records sit in each title's childNode, not in this list.
     */
    private fun months(f: SportFragment) = f.binding.sportCardRecyclerView.let { rv ->
        (rv.adapter as com.velretra.beidou.watch.adapter.sport.SportAdapter).data.filterIsInstance<SportTitleBean>()
    }

    @Test
    fun recordsShowByMonthFilterByTypeAndDeleteAtTheBackend() {
        val f = openSportTab("13800000501")
        // this month and the one two months back, the empty month between skipped
        assertEquals(listOf(month(0), month(2)), months(f).map { it.sportMonth })
        // Two records fall in this month and one in the month two back.
        assertEquals(listOf(2, 1), months(f).map { it.frequencyTotal })
        assertEquals(3, months(f).flatMap { it.childNode!! }.size)
        assertFalse(f.binding.noDataTextView.isShown)

        f.binding.root.findViewById<TextView>(R.id.tv_sport_fragment_type_select).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val list = popup.contentView.findViewById<ListView>(R.id.lsvMore)
        list.performItemClick(list, 3, 3L) // cycling
        AppHost.settle(2000)
        // Only this month has a ride, so the filtered list keeps one month holding one record.
        assertEquals(listOf(month(0)), months(f).map { it.sportMonth })
        val ride = months(f).single().childNode!!.single() as SportListDataItems
        assertEquals("骑行", ride.sportType)

        val rv = f.binding.sportCardRecyclerView
        // A fixed measure and layout make the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val adapter = rv.adapter as com.velretra.beidou.watch.adapter.sport.SportAdapter
        // Header views come before the data in adapter positions, so the header count is added to
        // the data index.
        val pos = adapter.data.indexOf(ride) + adapter.headerLayoutCount
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performLongClick()
        AppHost.settle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonRight).performClick()
        AppHost.settle(2000)
        // The delete reaches the backend: the user's two runs remain and the ride is gone.
        assertEquals(listOf("跑步", "跑步"), AppHost.server.records("sport").filter { it.getString("userId") == ride.userId }.map { it.getString("sportType") })
        // With the cycling filter still on and the only ride deleted, no month is left.
        assertEquals(0, months(f).size)
    }

    /** Ten records this month and one last month, the sport tab open. */
    private fun openTenAndOneRecords(phone: String): Pair<UserInfo, SportFragment> {
        AppHost.server
        val user = AppHost.signIn(phone, *AppHost.completeProfile)
        (1..10).forEach { record(user.userId, "跑步", month(0) + "-01 %02d:00:00".format(it), 100000) }
        record(user.userId, "跑步", month(1) + "-05 07:00:00", 100000)
        // Launches MainActivity directly, unlike startToMain in the test above.
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.settle(2000)
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        AppHost.settle(2000)
        return user to main.fragments[1] as SportFragment
    }

    /** Clicks the first month's title row. */
    private fun clickFirstMonthTitle(f: SportFragment) {
        val rv = f.binding.sportCardRecyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val adapter = rv.adapter as com.velretra.beidou.watch.adapter.sport.SportAdapter
        // The first position after the headers is the first month's title row.
        rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.performClick()
        AppHost.settle(2000)
    }

    @Test
    fun tenRecordsStopTheBackwardLoadUntilTheMonthIsCollapsed() {
        val (_, f) = openTenAndOneRecords("13800000502")
        // With ten records this month, the list does not page back to last month on its own.
        assertEquals(listOf(month(0)), months(f).map { it.sportMonth })

        clickFirstMonthTitle(f)
        // Once the title is clicked, the backward load goes on and last month appears.
        assertEquals(listOf(month(0), month(1)), months(f).map { it.sportMonth })
    }

    @Test
    fun anEarlierMonthEmptiedElsewhereEndsTheBackwardLoadAndKeepsTheShownMonth() {
        val (user, f) = openTenAndOneRecords("13800000503")
        // the earlier month's only record is deleted on another phone before the list pages back to it
        AppHost.post("sport/deleteSport", user.token, "sportType" to "跑步", "startSportTime" to month(1) + "-05 07:00:00")

        clickFirstMonthTitle(f)
        // Last month is now empty, so paging back adds nothing and this month stays alone.
        assertEquals(listOf(month(0)), months(f).map { it.sportMonth })
        // The no-sport image stays hidden because the shown month still has records.
        assertEquals(View.GONE, f.binding.ivNoSport.visibility)
    }
}
