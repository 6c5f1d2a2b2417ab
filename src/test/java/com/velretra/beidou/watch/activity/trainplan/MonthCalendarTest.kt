/*
 * Checks that the month calendar opened from the plan settings' begin time sets that begin time to
 * the day picked. The test signs in and opens the plan settings page through its route. It taps
 * the begin time, moves the calendar one month ahead and checks the year and month labels. It then
 * taps the first cell of the month grid's third row and confirms. The expected date is worked out
 * from the first of that month, with weeks starting on Sunday.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.beidou.watch.widgets.newcalendar.MonthCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar

/** Plan start date: the plan settings' begin time opens a month calendar; the day picked there becomes the begin time. */
@RunWith(RobolectricTestRunner::class)
class MonthCalendarTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun dayPickedInNextMonthBecomesThePlansBeginTime() {
        AppHost.server
        AppHost.signIn("13800000631", *AppHost.completeProfile)
        AppHost.launch(MainActivity::class.java)
        AppHost.settle(2000)
        ARouter.getInstance().build("/app/activity/plan_setting").navigation() // as a plan's "add" button opens it
        AppHost.settle(1500)
        val settings = AppHost.current as PlanSettingActivity
        settings.binding.tvBeginTimeValue.performClick()
        AppHost.settle(1500)

        val page = AppHost.current as MonthCalendarActivity
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        page.binding.ivForward.performClick()
        assertEquals(next.get(Calendar.YEAR).toString(), page.binding.tvYearDisplay.text.toString())
        assertEquals((next.get(Calendar.MONTH) + 1).toString(), page.binding.tvMonthDisplay.text.toString())
        val month = page.binding.calendarView.getChildAt(0) as MonthCalendarView
        assertTrue(month.width > 0)
        month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))

        // the first cell of the third row (weeks start on Sunday)
        val now = SystemClock.uptimeMillis()
        val x = 1f
        // The grid height is split into six rows, and the third row begins at two row heights; x =
        // 1 is the leftmost (Sunday) column. For a height of 600, y = 600 / 6 × 2 + 1 = 201.
        val y = month.height / 6 * 2 + 1f
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        page.binding.btnConfirm.performClick()
        AppHost.settle(1000)

        // 1 − DAY_OF_WEEK steps back from the 1st to the Sunday that opens the first row, and +14
        // moves down two rows. If the 1st is a Wednesday (4), that is 1 − 4 + 14 = 11 days on, the
        // 12th.
        next.add(Calendar.DAY_OF_MONTH, 1 - next.get(Calendar.DAY_OF_WEEK) + 14)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(next.time), settings.binding.tvBeginTimeValue.text.toString())
        // Confirming closes the calendar, so the settings page is current again.
        assertEquals(settings, AppHost.current)
    }
}
