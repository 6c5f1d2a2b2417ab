/*
 * Walks the device pages end to end under Robolectric: firmware offers and uploads, W9 face
 * history, uninstalling a watch app from its detail page, and installing and uninstalling a store
 * app through the store page's JavaScript bridge. Each test first puts records and files on
 * AppHost.server, then binds a watch through BindWatchTest. It clicks through the pages and uses
 * binder.settleUntil to poll each expected page or state with a timeout. It finishes by checking
 * the bytes the watch recorded or stored. Each test uses its own model names, MACs and phone
 * numbers, and tearDown clears the message bus's sticky map, which is shared state.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
import com.velretra.beidou.watch.lanneTec.activity.WatchFaceStoreActivity
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.common.message.KMessageCenter
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** D6, D7, D10, D20: firmware, face history, a watch app's detail page and the watch-app store. */
@RunWith(RobolectricTestRunner::class)
class WatchPagesTest {

    @After
    fun tearDown() {
        // Finishing the activities comes first. The lines after it reach the private
        // stickyMessages field of the KMessageCenter object by reflection, reading it on the
        // object instance itself, and empty that map in place.
        AppHost.finishAll()
        // A firmware offer stays posted (sticky) in the app's message bus, which outlives the test.
        KMessageCenter::class.java.getDeclaredField("stickyMessages").apply { isAccessible = true }
            .let { (it.get(KMessageCenter) as MutableMap<*, *>).clear() }
    }

    /**
     * Every test binds its watch through this helper, either directly or via bindAndSync and
     * bindAndOpenDetails.
     */
    private val binder = BindWatchTest()

    /** Binds a TA2000 reporting [model] and lets the guide sync it. */
    private fun bindAndSync(phone: String, mac: String, model: String): StandInWatch {
        // The name is built from the last five MAC characters. For "C8:47:8C:00:E1:01" that gives
        // "TA2000-E101".
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-" + mac.takeLast(5).replace(":", ""), mac, phone, "TA2000")
        // Set after binding, so the sync that follows reports this model, for example "TA2000_S".
        // That value must equal the firmwareSupportWatch given to firmware().
        watch.modelName = model
        // commit() writes synchronously, so the weather city is stored before the guide's
        // data-transmission page starts the sync.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        return watch
    }

    /** Binds a watch, leaves the guide and opens the device page from the main page's watch picture. */
    private fun bindAndOpenDetails(model: StandInWatch.Model, name: String, mac: String, phone: String, type: String): StandInWatch {
        // also runs leaveGuideToDetails once the bind returns, and still hands back the bound
        // watch.
        return binder.bind(model, name, mac, phone, type).also { binder.leaveGuideToDetails() }
    }

    /** A firmware package as the server hands it out: a zip holding the application image (or [entry]). */
    private fun firmware(model: String, app: ByteArray, entry: String = "app.bin", bleVersion: String = "") {
        val zip = ByteArrayOutputStream()
        // The zip holds a single entry: "app.bin" by default, or "ble.bin" in the BLE-only test,
        // holding the raw image bytes.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry(entry)); it.write(app); it.closeEntry() }
        // firmwareFileUrl is whatever putFile returns for the zipped bytes. bleVersion stays an
        // empty string unless a test passes one.
        AppHost.server.addRecord("firmware", mapOf("firmwareSupportWatch" to model, "apolloApplication" to "V1.1.0B1",
            "imgVersion" to "3", "fontVersion" to "2", "firmwareUpdateLogEn" to "Faster GPS", "bleVersion" to bleVersion,
            "firmwareFileUrl" to AppHost.server.putFile("fw.zip", zip.toByteArray())))
    }

    /** The model of each test's watch is its own, so the firmware offered here reaches no other test's watch. */
    @Test
    fun syncOffersNewerFirmwareOnTheFirmwarePage() {
        // The firmware record exists before the bind, so it is already on the server when the
        // guide's sync runs.
        firmware("TA2000_S", ByteArray(100))
        bindAndSync("13800014101", "C8:47:8C:00:E1:01", "TA2000_S")
        // The sync alone must lead to the firmware page. Up to 150000 ms are allowed for the whole
        // guide sync.
        binder.settleUntil(150000) { AppHost.current is FirmwareUpgradeActivity }
        val page = AppHost.current as FirmwareUpgradeActivity
        assertEquals(0, page.index)
        // The page first reaches state 2, and only then is the BLE upgrade block checked for
        // visibility.
        binder.settleUntil(5000) { page.state == 2 }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.constraint_ble_upgrade).visibility)
    }

    @Test
    fun ta2000TakesFirmwareUpgrade() {
        // A 3000-byte image whose byte i is i*7 truncated to a byte. For example, index 40 gives
        // 280, which stores as 24 (0x18).
        val app = ByteArray(3000) { (it * 7).toByte() }
        val watch = bindAndSync("13800014102", "C8:47:8C:00:E1:02", "TA2000_U")
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        // Unlike the test above, the record is added only once the device page shows, and the
        // upgrade page is then opened by tapping the firmware entry.
        firmware("TA2000_U", app)
        AppHost.current!!.findViewById<View>(R.id.constraint_firmware_update).performClick()
        binder.settleUntil(5000) { AppHost.current is FirmwareUpgradeActivity }
        val page = AppHost.current as FirmwareUpgradeActivity
        binder.settleUntil(10000) { page.state == 2 }
        page.findViewById<View>(R.id.tv_ble_action).performClick()
        binder.settleUntil(60000) { page.isFinishing }
        // The application image must arrive byte for byte under the watch's "upload 0" key.
        assertArrayEquals("the watch took the application image", app, watch.files()["upload 0"])
    }

    /** A package holding only a newer BLE image, which the upgrade allows. */
    @Test
    fun ta2000TakesBleOnlyFirmware() {
        // Same idea as the application image, with byte i = i*5, so the two images differ.
        val ble = ByteArray(3000) { (it * 5).toByte() }
        val watch = bindAndSync("13800014103", "C8:47:8C:00:E1:03", "TA2000_B")
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        // Here the zip entry is "ble.bin" and bleVersion is "V9.0.0B0". The application fields
        // stay as firmware() sets them.
        firmware("TA2000_B", ble, "ble.bin", "V9.0.0B0")
        AppHost.current!!.findViewById<View>(R.id.constraint_firmware_update).performClick()
        binder.settleUntil(5000) { AppHost.current is FirmwareUpgradeActivity }
        val page = AppHost.current as FirmwareUpgradeActivity
        binder.settleUntil(10000) { page.state == 2 }
        page.findViewById<View>(R.id.tv_ble_action).performClick()
        val failed = page.getString(R.string.sorry_firmware_failed)
        // The wait ends on either outcome, the page finishing or the failed tip appearing. Only
        // the assertion below decides the test, and it checks the bytes under "upload 1".
        binder.settleUntil(60000) { page.isFinishing || page.findViewById<TextView>(R.id.tv_dfu_upgrade_tip).text == failed }
        assertArrayEquals("the watch took the BLE image", ble, watch.files()["upload 1"])
    }

    @Test
    fun w9FaceHistoryListsAndDeletes() {
        // Two TA600 faces are registered, ids 1001 and 1009, but the history must list only 1001.
        AppHost.server.addRecord("dial", mapOf("dialId" to 1001, "dialName" to "Aurora", "dialSize" to 100,
            "dialFile" to AppHost.server.putFile("aurora.bin", ByteArray(100)), "dialDownloadCount" to 900000, "dialSupportWatch" to "TA600"))
        AppHost.server.addRecord("dial", mapOf("dialId" to 1009, "dialName" to "Dune", "dialSize" to 100,
            "dialFile" to AppHost.server.putFile("dune.bin", ByteArray(100)), "dialDownloadCount" to 800000, "dialSupportWatch" to "TA600"))
        val watch = bindAndOpenDetails(StandInWatch.Model.TA600, "TA600-E103", "C8:47:8C:00:E1:03", "13800014103", "TA6")
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_skin_market).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        AppHost.current!!.findViewById<View>(R.id.rightButton).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinHistoryActivity }
        val page = AppHost.current as WatchSkinHistoryActivity
        val list = page.findViewById<RecyclerView>(R.id.simple_content_recycler)
        // itemCount is read as 0 while the adapter is still null, so the wait continues until rows
        // arrive.
        binder.settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("only the face on the watch", listOf(1001), (list.adapter as WatchSkinListHotAdapter).data.map { it.dialId })
        page.findViewById<View>(R.id.rightButton).performClick() // edit
        // RecyclerView creates view holders only during a layout pass. Without this measure and
        // layout, findViewHolderForAdapterPosition would return null and the `!!` would throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.findViewById<View>(R.id.rightButton).performClick() // delete
        // Both conditions must hold together: the watch recorded a "FLASH 2D" frame, and the
        // history list emptied.
        binder.settleUntil(15000) { watch.received("FLASH 2D") != null && (list.adapter as WatchSkinListHotAdapter).data.isEmpty() }
        val action = watch.received("FLASH 2D")!!
        assertEquals("delete", 1, action[1].toInt())
        // The id is read little-endian from bytes 2 and 3. 1001 is 0x03E9, so byte 2 is 0xE9 and
        // byte 3 is 0x03. The `and 0xFF` undoes sign extension, since 0xE9 as a Byte is -23. The
        // infix calls group left to right, so the high byte is masked before `shl 8`.
        assertEquals(1001, (action[2].toInt() and 0xFF) or (action[3].toInt() and 0xFF shl 8))
        assertTrue((list.adapter as WatchSkinListHotAdapter).data.isEmpty())
    }

    @Test
    fun appUninstalledFromItsDetailPageLeavesTheMenu() {
        // One TA2000 app record with appId "5", the app whose removal the menu check below looks
        // for.
        AppHost.server.addRecord("jsApp", mapOf("jsId" to 5501, "appId" to "5", "jsName" to "Compass", "jsNameEn" to "Compass",
            "jsSupportWatch" to "TA2000", "appIcon" to "[]", "jsLogo" to "[]", "jsVersion" to "1.0"))
        val watch = bindAndOpenDetails(StandInWatch.Model.TA2000, "TA2000-E104", "C8:47:8C:00:E1:04", "13800014104", "TA2000")
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_app_market).performClick()
        binder.settleUntil(5000) { AppHost.current is AppListActivity }
        val list = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_app_list)
        AppHost.current!!.findViewById<View>(R.id.btn_app_list_manager).performClick()
        binder.settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The uninstall control inside the first row opens the app's detail page rather than
        // uninstalling directly.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_app_list_uninstall).performClick()
        binder.settleUntil(5000) { AppHost.current is AppDescActivity }
        AppHost.settle(2000)
        AppHost.current!!.findViewById<View>(R.id.constraint_app_uninstall_icon).performClick()
        // The confirm dialog's right button is tapped only once it exists.
        binder.settleUntil(3000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogButtonRight) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonRight).performClick()
        // The wait ends only when the watch has recorded the "W2 1B" frame and the list page is
        // showing again.
        binder.settleUntil(10000) { watch.received("W2 1B") != null && AppHost.current is AppListActivity }
        // The menu written back: set type 2, the shown apps, then the hidden ones, without app 5.
        val menu = watch.received("W2 1B")!!.let { b -> (0 until b.size / 2).map { (b[2 * it].toInt() and 0xFF) or (b[2 * it + 1].toInt() shl 8) } }
        assertEquals(listOf(2, 4, 1, 2, 3, 4, 1, 6), menu)
        assertTrue(AppHost.current is AppListActivity)
    }

    @Test
    fun storeAppInstalledThenUninstalled() {
        val script = "export default { onCreate() {} }".toByteArray()
        val url = AppHost.server.putFile("compass.js", script)
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-E105", "C8:47:8C:00:E1:05", "13800014105", "TA2000")
        // Finishing the guide reveals the main page, and the store is then reached through the
        // mine tab's debug pages.
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        val main = AppHost.current as MainActivity
        main.binding.tabLayoutMain.getTabAt(3)!!.select()
        AppHost.settle(500)
        main.findViewById<View>(R.id.constraint_mine_debug).performClick()
        // The debug pages are matched by their simple class names, not by class references.
        binder.settleUntil(3000) { AppHost.current?.javaClass?.simpleName == "DebugViewActivity" }
        AppHost.current!!.findViewById<View>(R.id.tv_deal_data_700).performClick()
        binder.settleUntil(3000) { AppHost.current?.javaClass?.simpleName == "DebugTest700Activity" }
        AppHost.current!!.findViewById<View>(R.id.tv_appstore).performClick()
        binder.settleUntil(3000) { AppHost.current is WatchFaceStoreActivity }
        // The page shows the store itself: nothing shows the load-failed block or the placeholder text.
        assertEquals(View.GONE, AppHost.current!!.findViewById<View>(R.id.web_load_fail).visibility)
        assertEquals(View.GONE, AppHost.current!!.findViewById<View>(R.id.contentTextView).visibility)
        val web = (AppHost.current as WatchFaceStoreActivity).dWebView
        // What the store page's script does: _dsbridge.call("senMessageToNative", {"data": message}).
        val bridge = shadowOf(web as WebView).getJavascriptInterface("_dsbridge")
        // Looks up call(String, String) on the bridge object's runtime class and makes it
        // accessible before invoking it.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        // optParam is spliced into the JSON without quoting, so callers pass a JSON object. For
        // example, send("uninstallApp", "{$app}") sends
        // {"data":{"method":"uninstallApp","optParam":{"appName":"Compass","packageName":"com.example.compass"}},"_dscbstub":"cb"}.
        fun send(method: String, optParam: String) = call.invoke(bridge, "senMessageToNative",
            "{\"data\":{\"method\":\"$method\",\"optParam\":$optParam},\"_dscbstub\":\"cb\"}")
        val app = "\"appName\":\"Compass\",\"packageName\":\"com.example.compass\""
        // fileSize is the script's byte length, 32 for this ASCII text, and url is the address
        // putFile returned for it.
        send("downloadApp", "{$app,\"url\":\"$url\",\"fileName\":\"compass.js\",\"fileSize\":${script.size}}")
        // Completion is detected through the last JavaScript the app evaluated on the WebView,
        // which must mention onDownloadComplete.
        binder.settleUntil(20000) { shadowOf(web).lastEvaluatedJavascript?.contains("onDownloadComplete") == true }
        // The Kotlin literal is the text \"code\":0, so the code field appears with
        // backslash-escaped quotes inside the evaluated script.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\\\"code\\\":0"))
        // The watch stores JS apps by package name, and the stored bytes must equal the downloaded
        // script exactly.
        assertArrayEquals(script, watch.jsApps()["com.example.compass"])
        send("uninstallApp", "{$app}")
        binder.settleUntil(20000) { shadowOf(web).lastEvaluatedJavascript?.contains("onUninstallAppResult") == true }
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\\\"code\\\":0"))
        // After the uninstall, the package name must no longer be a key in the watch's JS apps.
        assertFalse(watch.jsApps().containsKey("com.example.compass"))
    }
}
