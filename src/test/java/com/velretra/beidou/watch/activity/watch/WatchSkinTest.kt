package com.velretra.beidou.watch.activity.watch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D7: the watch-face market, a face's detail page, and installing it on a bound W2 watch. */
@RunWith(RobolectricTestRunner::class)
class WatchSkinTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    @Test
    fun installsFaceOnW2() {
        val face = ByteArray(6000) { (it % 251).toByte() }
        AppHost.server.addRecord("dial", mapOf("dialId" to 7301, "dialName" to "Ocean",
            "dialFile" to AppHost.server.putFile("ocean.bin", face), "dialSize" to face.size, "dialDownloadCount" to 3))
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-7D01", "C8:47:8C:00:7D:01", "13800007101", "TA2000")
        // The device page's face market opens the list for the device's index.
        ARouter.getInstance().build("/app/activity/watch_skin_list").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        val list = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_newest_watch_skin)
        binder.settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        AppHost.current!!.findViewById<View>(R.id.btn_watch_skin_install).performClick()
        binder.settleUntil(60000) { watch.dials().isNotEmpty() }
        assertEquals(1, watch.dials().size)
        assertArrayEquals(face, watch.dials().values.last())
    }
}
