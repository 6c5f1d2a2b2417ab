package com.velretra.beidou.watch.activity.debug

import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.fragment.main.openMine
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.tensorflow.lite.Interpreter

/** F3 / G2: the sleep-apnea page, reached from the Mine tab's debug tools. */
@RunWith(RobolectricTestRunner::class)
class SleepApneaTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun sleepApneaPageRunsTheModelOverTheRecordAndComputesItsSummary() {
        openMine("13800013001").findViewById<View>(R.id.constraint_mine_debug).performClick()
        AppHost.settle(1500)
        (AppHost.current as DebugViewActivity).findViewById<View>(R.id.tv_sleep_apnea).performClick()
        AppHost.settle(3000)
        val page = AppHost.current as DebugSleepApneaActivity
        // runModel closes its interpreter only once every segment has run and the summary is computed
        val interpreter = DebugSleepApneaActivity::class.java.getDeclaredField("interpreter")
            .apply { isAccessible = true }.get(page) as Interpreter
        assertThrows(IllegalStateException::class.java) { interpreter.inputTensorCount }
    }
}
