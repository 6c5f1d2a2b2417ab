package com.velretra.beidou.watch.activity.watch

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** D7: the watch-face market, a face's detail page, and installing it on a bound W2 watch. */
@RunWith(RobolectricTestRunner::class)
class WatchSkinTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    private val faces = HashMap<Int, ByteArray>()

    /** A market face as its maker packs it: the XML whose dial element names the face's id, and its picture. */
    private fun face(dialId: Int) = faces.getOrPut(dialId) {
        ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry("$dialId.xml"))
                z.write("<dial id=\"$dialId\" title=\"desktop\" size=\"240 240\" version=\"2.0\"></dial>".toByteArray())
                z.putNextEntry(ZipEntry("background.png"))
                z.write(ByteArray(3000) { (it % 251).toByte() })
            }
        }.toByteArray()
    }

    private fun addFace(dialId: Int, support: String = "TA2000:(V1.0.0B1)", downloads: Int = 3) =
        AppHost.server.addRecord("dial", mapOf("dialId" to dialId, "dialName" to "Ocean",
            "dialFile" to AppHost.server.putFile("ocean.bin", face(dialId)), "dialSize" to face(dialId).size, "dialDownloadCount" to downloads, "dialSupportWatch" to support))

    /** Binds and syncs a TA2000, opens the face market from the device page and taps the face [dialId]. */
    private fun openFace(phone: String, mac: String, dialId: Int = 7301, support: String = "TA2000:(V1.0.0B1)"): Pair<StandInWatch, WatchSkinDetailActivity> {
        addFace(dialId, support)
        val watch = openMarket(phone, mac)
        return watch to tapFace(dialId)
    }

    /** Binds and syncs a TA2000 and opens the face market from the device page. */
    private fun openMarket(phone: String, mac: String): StandInWatch {
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-" + mac.takeLast(5).replace(":", ""), mac, phone, "TA2000")
        // The guide's sync reads the watch's model and version, which the face's support check needs.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_skin_market).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        return watch
    }

    /** On the market page, taps the face [dialId] among the newest and returns its detail page. */
    private fun tapFace(dialId: Int): WatchSkinDetailActivity {
        val list = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_newest_watch_skin)
        binder.settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        binder.tapRow(list, (list.adapter as WatchSkinListNewestAdapter).data.indexOfFirst { it.dialId == dialId })
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        return AppHost.current as WatchSkinDetailActivity
    }

    @Test
    fun installsFaceOnW2() {
        val (watch, page) = openFace("13800007101", "C8:47:8C:00:7D:01")
        assertEquals("the face suits the watch", View.VISIBLE, page.findViewById<View>(R.id.btn_watch_skin_install).visibility)
        page.findViewById<View>(R.id.btn_watch_skin_install).performClick()
        binder.settleUntil(60000) { watch.dials().isNotEmpty() }
        assertEquals(1, watch.dials().size)
        assertArrayEquals(face(7301), watch.dials().values.last())
    }

    /** Two faces installed from the market show on "Mine"; one is switched to there and the other deleted, and the watch follows. */
    @Test
    fun historySwitchesAndDeletesInstalledFaces() {
        listOf(7311, 7312).forEach { addFace(it, downloads = 900) }
        val watch = openMarket("13800007103", "C8:47:8C:00:7D:03")
        val market = AppHost.current!!
        for (id in listOf(7311, 7312)) {
            val page = tapFace(id)
            page.findViewById<View>(R.id.btn_watch_skin_install).performClick()
            binder.settleUntil(60000) { watch.dials().values.any { it.contentEquals(face(id)) } }
            binder.settleUntil(3000) { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonLeft).performClick() // no switch yet
            page.finish()
            binder.settleUntil(3000) { AppHost.current === market }
        }
        val slot = { id: Int -> watch.dials().entries.single { it.value.contentEquals(face(id)) }.key }
        market.findViewById<View>(R.id.rightButton).performClick() // "Mine"
        binder.settleUntil(5000) { AppHost.current is WatchSkinHistoryActivity }
        val history = AppHost.current as WatchSkinHistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.simple_content_recycler)
        val shown = { (list.adapter as WatchSkinListHotAdapter).data.map { it.dialId } }
        binder.settleUntil(10000) { shown().size == 2 }
        assertEquals(setOf(7311, 7312), shown().toSet())

        binder.tapRow(list, shown().indexOf(7311))
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        val detail = AppHost.current!!
        val button = detail.findViewById<Button>(R.id.btn_watch_skin_install)
        assertEquals(detail.getString(R.string.switch_dial), button.text.toString())
        button.performClick()
        binder.settleUntil(10000) { AppHost.current === history }
        assertEquals(slot(7311), watch.face)

        history.findViewById<View>(R.id.rightButton).performClick() // edit
        AppHost.settle(500)
        binder.tapRow(list, shown().indexOf(7312))
        history.findViewById<View>(R.id.rightButton).performClick() // delete
        binder.settleUntil(10000) { watch.dials().size == 1 }
        assertEquals(setOf(slot(7311)), watch.dials().keys)
        binder.settleUntil(5000) { shown().size == 1 }
        assertEquals(listOf(7311), shown())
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
