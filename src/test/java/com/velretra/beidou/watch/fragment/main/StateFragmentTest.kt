/*
 * Tests the home dashboard, the fragment at index 0 of MainActivity. openHome signs in a user with
 * a complete profile, launches MainActivity and returns the user's token with the fragment, so
 * tests can post data as that user. cards reads the dashboard's item types in order. The tests
 * cover a refresh picking up server data, card removal in EditActivity, and the bind prompt shown
 * when no watch is bound.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View
import android.widget.TextView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.watch.SearchDeviceActivity
import com.velretra.beidou.watch.activity.setting.EditActivity
import com.velretra.beidou.watch.adapter.HomeStateAdapter
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** A3: the home dashboard's cards, pull to refresh, card order edit and the bind prompt. */
@RunWith(RobolectricTestRunner::class)
class StateFragmentTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private fun openHome(phone: String): Pair<String, StateFragment> {
        AppHost.server
        val token = AppHost.signIn(phone, *AppHost.completeProfile).token!!
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.settle(2500)
        return token to main.fragments[0] as StateFragment
    }

    private fun StateFragment.cards() = (binding.stateRecyclerView.adapter as HomeStateAdapter).data.map { it.itemType }

    @Test
    fun pullToRefreshShowsTodaysStepsFromTheServer() {
        val (token, home) = openHome("13800000201")
        // The steps are uploaded after the page opened, so only the refresh can bring them in.
        AppHost.post("home/uploadBasicData", token, "date" to LocalDate.now().toString(), "step" to "4321", "calorie" to "250000")
        home.binding.swipeRefreshLayout.autoRefresh()
        AppHost.settle(3000)
        val root = home.binding.stateRecyclerView
        // A tall layout binds the rows so the step views exist to be found.
        root.measure(0, 0); root.layout(0, 0, 1080, 5000)
        assertEquals("4321", root.findViewById<TextView>(R.id.tv_stepValue).text.toString())
        assertEquals("/8000", root.findViewById<TextView>(R.id.tv_stepTargetValue).text.toString())
    }

    @Test
    fun removingACardInTheEditorTakesItOffTheHomePage() {
        val (_, home) = openHome("13800000202")
        // Before editing, item type 3 is the fourth card.
        assertEquals(3, home.cards()[3]) // heart rate and sleep
        val root = home.binding.stateRecyclerView
        root.measure(0, 0); root.layout(0, 0, 1080, 5000)
        root.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // routine inspection title
        AppHost.settle(1000)
        val edit = AppHost.current as EditActivity
        val selected = edit.binding.rvSelectedCard
        selected.measure(0, 0); selected.layout(0, 0, 1080, 3000)
        // The edit icon on the first selected card takes that card out of the selection.
        selected.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_editState).performClick()
        // The right button saves the selection and returns to the home page.
        edit.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(1000)
        assertFalse(3 in home.cards())
        // The rest of the cards keep their order with type 3 removed.
        assertEquals(listOf(0, 1, 2, 4, 5, 14, 15, 6, 7, 8, 9, 10), home.cards())
    }

    @Test
    fun withNoWatchBoundTheHomePageOffersToBindOne() {
        openHome("13800000203")
        // More than one dialog can be shown, so the last one that has a right button is used.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.dialogButtonRight) != null }
        dialog.findViewById<View>(R.id.dialogButtonRight).performClick()
        AppHost.settle(1000)
        assertEquals(SearchDeviceActivity::class.java, AppHost.current?.javaClass)
    }
}
