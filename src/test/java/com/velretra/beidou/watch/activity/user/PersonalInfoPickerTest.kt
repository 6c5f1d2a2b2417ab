/*
 * Checks that the profile page's height row opens a wheel picker showing the stored 175 cm and
 * that a confirmed choice appears on the page. The mine tab's personal-info row opens the page.
 * The test then finds the one visible WheelView in the content tree. A tap near the wheel's bottom
 * moves the selection, and the submit button, found by its "submit" tag, confirms the choice. The
 * expected height is 150 plus the wheel's current index.
 */
package com.velretra.beidou.watch.activity.user

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.fragment.main.MineFragment
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile page: the height row opens a wheel picker at the stored height; its confirmed choice shows on the page. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoPickerTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * Collects every WheelView in the tree, depth first; views that are neither wheels nor groups
     * add nothing.
     */
    private fun wheels(v: View): List<WheelView> = when (v) {
        is WheelView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun heightChosenInThePickerShowsOnThePage() {
        AppHost.server
        AppHost.signIn("13800000611", *AppHost.completeProfile)
        val main = AppHost.startToMain()
        AppHost.settle(2000)
        // Tab 3 holds the MineFragment.
        main.binding.tabLayoutMain.getTabAt(3)!!.select()
        AppHost.settle(500)
        (main.fragments[3] as MineFragment).binding.constraintPersonalInfo.performClick()
        AppHost.settle(3000)
        val page = AppHost.current as PersonalInfoActivity
        assertEquals("175cm", page.findViewById<TextView>(R.id.heightTextView).text.toString())

        page.findViewById<View>(R.id.heightLayout).performClick()
        AppHost.settle(300)
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        // Other wheels may be in the tree but hidden; single() fails unless exactly one is
        // visible.
        val wheel = wheels(content).single { it.visibility == View.VISIBLE }
        assertEquals(25, wheel.currentItem) // 150 + 25: the stored height
        // a tap on the lowest item shown turns the wheel to it
        val now = SystemClock.uptimeMillis()
        // One pixel above the wheel's bottom edge is the lowest entry shown, below the centred
        // selection, so the height must rise above 175.
        val y = wheel.height - 1f
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, y, 0))
        val chosen = 150 + wheel.currentItem
        assertTrue(chosen > 175)
        content.findViewWithTag<View>("submit").performClick()
        AppHost.settle(3000)

        assertEquals("${chosen}cm", page.findViewById<TextView>(R.id.heightTextView).text.toString())
        // No "submit" view is left in the content, so the picker has closed.
        assertNull(content.findViewWithTag<View>("submit")) // the picker closed
    }
}
