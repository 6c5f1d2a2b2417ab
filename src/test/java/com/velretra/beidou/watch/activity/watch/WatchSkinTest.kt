package com.velretra.beidou.watch.activity.watch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListNewestAdapter
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** D7: the watch-face market, a face's detail page, and installing it on a bound W2 watch. */
@RunWith(RobolectricTestRunner::class)
class WatchSkinTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    private val face = ByteArray(6000) { (it % 251).toByte() }

    /** Binds and syncs a W2 watch, opens the face market from the device page and taps the newest face. */
    private fun openFace(phone: String, mac: String, dialId: Int = 7301, support: String = "TA2000:(V1.0.0B1)"): Pair<StandInWatch, WatchSkinDetailActivity> {
        AppHost.server.addRecord("dial", mapOf("dialId" to dialId, "dialName" to "Ocean",
            "dialFile" to AppHost.server.putFile("ocean.bin", face), "dialSize" to face.size, "dialDownloadCount" to 3, "dialSupportWatch" to support))
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-" + mac.takeLast(5).replace(":", ""), mac, phone, "TA2000")
        // The guide's sync reads the watch's model and version, which the face's support check needs.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_skin_market).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        val list = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_newest_watch_skin)
        binder.settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val at = (list.adapter as WatchSkinListNewestAdapter).data.indexOfFirst { it.dialId == dialId }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        return watch to AppHost.current as WatchSkinDetailActivity
    }

    @Test
    fun installsFaceOnW2() {
        val (watch, page) = openFace("13800007101", "C8:47:8C:00:7D:01")
        assertEquals("the face suits the watch", View.VISIBLE, page.findViewById<View>(R.id.btn_watch_skin_install).visibility)
        page.findViewById<View>(R.id.btn_watch_skin_install).performClick()
        binder.settleUntil(60000) { watch.dials().isNotEmpty() }
        assertEquals(1, watch.dials().size)
        assertArrayEquals(face, watch.dials().values.last())
    }

    /** A face made for a newer firmware than the watch's is refused: a tip, and no install button. */
    @Test
    fun hidesInstallForNewerFirmwareFace() {
        val (watch, page) = openFace("13800007102", "C8:47:8C:00:7D:02", 7302, "TA2000:(V9.0.0B1)")
        val tip = String.format(page.getString(R.string.watch_skin_not_support_watch_version), page.getString(R.string.watch_skin))
        assertEquals(tip, ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_watch_skin_install).visibility)
        assertTrue(watch.dials().isEmpty())
    }
}
