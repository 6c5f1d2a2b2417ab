package com.velretra.beidou.watch.activity.debug

import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.Marker
import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayout
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.fragment.main.openMine
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass.BleResponse
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream

/** G1/G2: the debug pages reached from the Mine tab: the app log, the watch log, AT commands, the BLE location test, the map test. */
@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /** Taps Debug on the Mine tab now showing and waits for the debug page. */
    private fun openDebug(mine: View) {
        mine.findViewById<View>(R.id.constraint_mine_debug).performClick()
        binder.settleUntil(5000) { AppHost.current is DebugViewActivity }
    }

    /** Binds the watch, leaves the guide for the main page, and opens Mine → Debug. */
    private fun bindAndOpenDebug(model: StandInWatch.Model, name: String, mac: String, phone: String, type: String): StandInWatch {
        val watch = binder.bind(model, name, mac, phone, type)
        AppHost.current!!.finish()
        binder.settleUntil(5000) { AppHost.current is MainActivity }
        val main = AppHost.current as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout_main).getTabAt(3)!!.select()
        AppHost.settle(2000)
        openDebug(main.fragments[3].requireView())
        return watch
    }

    /** Opens a page the debug page hides, by its route, as its entry would. */
    private fun route(path: String, page: Class<*>) {
        ARouter.getInstance().build(path).navigation()
        binder.settleUntil(5000) { page.isInstance(AppHost.current) }
    }

    /** The user's uploads of [logType] at the backend, with their files' bytes. */
    private fun uploads(logType: String): List<Pair<JSONObject, ByteArray>> = AppHost.server.records("log")
        .filter { it.getString("logType") == logType && it.getString("userId") == GlobalObject.userInfo!!.userId }.map { r ->
            r to OkHttpClient().newCall(Request.Builder().url(r.getString("file")).build()).execute().use { it.body!!.bytes() }
        }

    /** G1: the line the app logs at its start shows in the log view and is uploaded, zipped, from the log page. */
    @Test
    fun appLogShowsInTheLogViewAndIsUploaded() {
        openDebug(openMine("13800017001"))
        val line = "SplashActivity open APP"
        route("/app/activity/debuglogview", DebugLogViewActivity::class.java)
        AppHost.settle(1000)
        val shown = AppHost.current!!.findViewById<TextView>(R.id.tv_log).text
        assertTrue(shown.contains(line))
        // The view holds the log file alone: it begins with the time of the file's first line.
        assertTrue(shown.toString(), shown.first().isDigit())
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current is DebugViewActivity }

        AppHost.current!!.findViewById<View>(R.id.tv_log).performClick()
        binder.settleUntil(5000) { AppHost.current is DebugLogUploadActivity }
        val page = AppHost.current!!
        page.findViewById<View>(R.id.btn_app_upload).performClick()
        binder.settleUntil(10000) { page.isFinishing }
        val (record, zip) = uploads("applog").single()
        assertEquals("", record.getString("watchName"))
        val text = ZipInputStream(ByteArrayInputStream(zip)).use { z ->
            generateSequence { z.nextEntry }.joinToString("") { z.readBytes().toString(Charsets.UTF_8) }
        }
        assertTrue(text.contains(line))
    }

    /** G1: a TA2000's crash log is read from the watch and uploaded from the log page as text. */
    @Test
    fun watchLogIsUploaded() {
        val watch = bindAndOpenDebug(StandInWatch.Model.TA2000, "TA2000-7A01", "C8:47:8C:00:7A:01", "13800017002", "TA2000")
        val crashed = watch.crashTime!!
        AppHost.current!!.findViewById<View>(R.id.tv_log).performClick()
        binder.settleUntil(5000) { AppHost.current is DebugLogUploadActivity }
        val page = AppHost.current!!
        page.findViewById<View>(R.id.btn_synTime3_crash_upload).performClick()
        binder.settleUntil(20000) { page.isFinishing }
        val (record, log) = uploads("watchlog").single()
        assertEquals("TA2000-7A01 V1.0.9B60", record.getString("watchName") + " " + record.getString("watchVersion"))
        val text = log.toString(Charsets.UTF_8)
        assertTrue(text, text.contains("crashTime=" + SimpleDateFormat("yyyy_MM_dd HH:mm:ss:SSS").format(Date(crashed)) + "\nisCrash=1\n"))
        assertTrue(text, text.contains("stackedPc=08012350\n"))
    }

    /** G2: AT commands typed on a TA3000's AT page reach the watch, and its answers show there. */
    @Test
    fun atCommandGetsTheWatchsAnswer() {
        bindAndOpenDebug(StandInWatch.Model.TA3000, "TA3000-7B01", "C8:47:8C:00:7B:01", "13800017003", "TA3000")
        route("/app/activity/debugtest700", DebugTest700Activity::class.java)
        AppHost.current!!.findViewById<View>(R.id.tv_at_3000).performClick()
        binder.settleUntil(5000) { AppHost.current is DebugAtActivity }
        val page = AppHost.current!!
        AppHost.settle(500)
        val shown = page.findViewById<TextView>(R.id.tv_at)
        fun send(command: String) {
            page.findViewById<EditText>(R.id.et_at).setText(command)
            page.findViewById<View>(R.id.btn_at_send).performClick()
        }
        send("AT^audio=sample_dump /user/ai_dump.pcm 40960 ai 0x6d000003 0")
        binder.settleUntil(5000) { shown.text.contains("OK") }
        send("AT^audio=sample_dump q")
        binder.settleUntil(5000) { shown.text.contains("+audio: dump") }
        assertTrue(shown.text.toString(), shown.text.endsWith("发送：AT^audio=sample_dump q\n+audio: mic closed, proc \r\n+audio: dump /user/ai_dump.pcm 40960\r\nOK\r\n"))
    }

    /** G2: the BLE location test page, opened with a bound watch, sends the route drawn on its map to the watch. */
    @Test
    fun bleLocationTestSendsTheDrawnRouteToTheWatch() {
        val watch = bindAndOpenDebug(StandInWatch.Model.TA2000, "TA2000-7C01", "C8:47:8C:00:7C:01", "13800017004", "TA2000")
        route("/app/activity/debugtest700", DebugTest700Activity::class.java)
        AppHost.current!!.findViewById<View>(R.id.tv_location).performClick()
        binder.settleUntil(5000) { AppHost.current is BleLocTestActivity }
        val page = AppHost.current as BleLocTestActivity
        AppHost.settle(1000)
        val map = page.findViewById<View>(R.id.mapView)
        for ((x, y) in listOf(100f to 80f, 200f to 160f)) {
            val t = SystemClock.uptimeMillis()
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            page.findViewById<View>(R.id.iv_custom_locus_add).performClick()
            AppHost.settle(300)
        }
        val first = page.aMap.projection.fromScreenLocation(android.graphics.Point(100, 80))
        page.findViewById<View>(R.id.rightButton).performClick()
        binder.settleUntil(5000) { watch.received("PB 16") != null }
        val sent = BleResponse.parseFrom(watch.received("PB 16")).locInfo
        assertEquals(MapUtils.GCJ2WGSLat(first.latitude, first.longitude), sent.latitude.toDouble(), 1e-4)
        assertEquals(MapUtils.GCJ2WGSLon(first.latitude, first.longitude), sent.longitude.toDouble(), 1e-4)
        assertEquals(500f, sent.altitude)
    }

    /** G2: the BLE location test page's map download, with no watch bound, says so instead of crashing. */
    @Test
    fun bleLocationTestMapDownloadWithoutAWatchSaysSo() {
        openDebug(openMine("13800017006"))
        route("/app/activity/test_ble_loc", BleLocTestActivity::class.java)
        AppHost.settle(1000)
        AppHost.current!!.findViewById<View>(R.id.btn_download_map).performClick()
        AppHost.settle(500)
        assertEquals("设备未连接", ShadowToast.getTextOfLatestToast())
    }

    /** G2: a TA600's map test, "Start location", centres the map on the phone's fix and marks it; the fix carries the Geocoder's address. */
    @Test
    fun mapTestStartLocationShowsThePositionAndItsAddress() {
        bindAndOpenDebug(StandInWatch.Model.TA600, "TA600-7D01", "C8:47:8C:00:7D:01", "13800017005", "TA6")
        val app = RuntimeEnvironment.getApplication()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9087; longitude = 116.3975; altitude = 44.0; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(listOf(Address(Locale.CHINA).apply {
            countryName = "中国"; adminArea = "北京市"; locality = "北京市"; subLocality = "东城区"
            thoroughfare = "东长安街"; setAddressLine(0, "北京市东城区东长安街")
        }))
        AppHost.current!!.findViewById<View>(R.id.tv_baidu_map_verify).performClick()
        binder.settleUntil(5000) { AppHost.current is DebugBaiduActivity }
        val page = AppHost.current as DebugBaiduActivity
        page.findViewById<View>(R.id.btn_start_location).performClick()
        binder.settleUntil(5000) { page.mapMarkers.isNotEmpty() }
        val at = (page.mapMarkers.first() as Marker).position
        assertEquals(at, page.getAMap().mapStatus.target)
        assertEquals(fix.latitude, MapUtils.GCJ2WGSLat(at.latitude, at.longitude), 1e-4)
        assertEquals(fix.longitude, MapUtils.GCJ2WGSLon(at.latitude, at.longitude), 1e-4)
        assertEquals("北京市 东城区 北京市东城区东长安街",
            "${GlobalObject.locationProvince} ${GlobalObject.locationDistrict} ${GlobalObject.locationAddress}")
    }
}
