package com.velretra.beidou.watch.activity.guide

import android.view.View
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A second watch bound through the search page gets its own guide: the set-master page, then the bind at the backend. */
@RunWith(RobolectricTestRunner::class)
class SecondWatchTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun secondWatchGoesThroughItsOwnGuide() {
        val binder = BindWatchTest()
        binder.bind(StandInWatch.Model.TA2000, "TA2000-5A01", "C8:47:8C:00:5A:01", "13800012201", "TA2000")
        AppHost.current!!.finish() // the user leaves the first watch's guide
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        val second = StandInWatch.install(StandInWatch.Model.TA3000, "TA3000-5A02", "C8:47:8C:00:5A:02").seed()
        binder.pair(second, "TA3000")

        val guide = AppHost.current as GuideActivity
        // Not the master: the guide asks whether the new watch becomes it, and names the new watch.
        assertEquals(View.VISIBLE, guide.binding.chartSetMaster.root.visibility)
        assertEquals("SYNTIME5 MAX", guide.binding.chartSetMaster.tvGuideDeviceName.text.toString())
        guide.binding.chartSetMaster.btnGuideSetNo.performClick()
        binder.settleUntil(5000) { guide.binding.chartDataTransmission.root.visibility == View.VISIBLE }
        val user = GlobalObject.userInfo!!.userId
        assertTrue(AppHost.server.records("watch").any { it.getString("userId") == user && it.getString("watchMac") == second.mac })
        assertTrue(runBlocking { AppDatabase.bleDeviceDao.queryDevices() }.any { it.address == second.mac && !it.isMaster })
    }
}
