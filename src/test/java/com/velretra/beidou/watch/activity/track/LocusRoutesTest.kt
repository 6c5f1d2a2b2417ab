/*
 * Robolectric tests for route building from the route list page: importing a GPX or KML file into
 * the route editor, and publishing a route taken from a sport record. openAddMenu signs in, runs
 * an optional setup with the new userId, starts at SplashActivity, opens the route list by its
 * route path and opens its add menu. importFile answers the phone's file picker with a file URI,
 * and nameAndConfirm fills in the naming dialog that saving or picking opens. The tests then check
 * what the map draws, what the app stores locally or at AppHost.server, and which pages finish.
 */
package com.velretra.beidou.watch.activity.track

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.map.Polyline
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.common.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URLDecoder
import java.time.LocalDate

/** E6 routes: a GPX or KML file imported into the route editor and saved; a route taken from a sport record and published. */
@RunWith(RobolectricTestRunner::class)
class LocusRoutesTest {

    /**
     * Closing every activity after each test keeps one test's pages from being AppHost.current in
     * the next.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    /** From the app's start to the route list, its "add" menu open; [setup] runs before the start. */
    private fun openAddMenu(phone: String, setup: (userId: String) -> Unit = {}): LocusActivity {
        // The bare property read is kept only for whatever its getter does, and it happens before
        // sign-in and setup.
        AppHost.server
        setup(AppHost.signIn(phone, *AppHost.completeProfile).userId)
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        // as the sport page's route entry opens it
        ARouter.getInstance().build("/app/activity/cloud_locus").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        AppHost.settle(2000)
        val list = AppHost.current as LocusActivity
        // The add menu opens as a dialog; the helpers below find its items through
        // ShadowDialog.getLatestDialog.
        list.findViewById<View>(R.id.btn_add_locus).performClick()
        return list
    }

    private fun nameAndConfirm(name: String) {
        // The latest dialog must be the naming dialog, so the step that opens it has to come right
        // before this call.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogEdit).setText(name)
        // The right button confirms the name, and settling lets the save and any navigation
        // finish.
        dialog.findViewById<View>(R.id.dialogButtonRight).performClick()
        AppHost.settle(2000)
    }

    /** Taps "import file" on the add menu; the phone's file picker hands back [file], which opens in the editor. */
    private fun importFile(list: Activity, file: File): CustomLocusActivity {
        // The import entry starts the phone's file picker, which AppHost records as an external
        // launch.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.constraint_import_file).performClick()
        AppHost.settle(500)
        // The picker's answer is fed back to the list page, which started it, as RESULT_OK with
        // the file's URI as data.
        shadowOf(list).receiveResult(AppHost.external.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHost.settle(2000)
        return AppHost.current as CustomLocusActivity
    }

    @Test
    fun aGpxFileImportedFromTheRouteListOpensInTheEditorAndIsSavedAsARoute() {
        val list = openAddMenu("13800001511")
        // The file is written to the app's files directory, with five track points stepping 0.001
        // in both latitude and longitude from 30.25, 120.15.
        val gpx = File(RuntimeEnvironment.getApplication().filesDir, "lake.gpx")
        gpx.writeText("<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><trkseg>" +
            (0 until 5).joinToString("") { "<trkpt lat=\"${30.25 + it * 0.001}\" lon=\"${120.15 + it * 0.001}\"/>" } +
            "</trkseg></trk></gpx>")
        val editor = importFile(list, gpx)
        // single() also proves the editor draws exactly one polyline, with one point per trkpt.
        assertEquals(5, editor.aMap.overlays.filterIsInstance<Polyline>().single().points.size)
        // The editor's right button opens the naming dialog that nameAndConfirm fills in.
        editor.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(500)
        nameAndConfirm("Lake")

        // Confirming the name closes the editor and opens the saved route's detail page.
        val detail = AppHost.current as CloudLocusDetailActivity
        assertTrue(editor.isFinishing)
        assertEquals(5, detail.aMap.overlays.filterIsInstance<Polyline>().single().points.size)
        // The saved route is read back as Locus JSON from shared preferences under KEY_LOCUS; an
        // empty string is the default when nothing is stored.
        val saved = JSON.parseObject(SharedPreferenceUtils.getString(detail, "KEY_LOCUS", ""), Locus::class.java)
        assertEquals("Lake", saved.name)
        assertEquals(5, saved.trackPositions.size)
        // The last point's latitude is 30.25 + 4 × 0.001 = 30.254, checked within 1e-4 to allow
        // for floating-point error.
        assertEquals(30.254, saved.trackPositions.last().latitude, 1e-4)
    }

    @Test
    fun aKmlFileWithOneCoordinatePerLineOpensInTheEditorWithEveryPoint() {
        val list = openAddMenu("13800001513")
        val kml = File(RuntimeEnvironment.getApplication().filesDir, "lake.kml")
        // KML coordinates are longitude,latitude,altitude, one point per line, so the editor has
        // to split on line breaks as well as take each comma triple.
        kml.writeText("<?xml version=\"1.0\"?><kml><Document><Placemark><LineString><coordinates>\n" +
            (0 until 5).joinToString("\n") { "${120.15 + it * 0.001},${30.25 + it * 0.001},0" } +
            "\n</coordinates></LineString></Placemark></Document></kml>")
        val editor = importFile(list, kml)
        assertEquals(5, editor.aMap.overlays.filterIsInstance<Polyline>().single().points.size)
    }

    @Test
    fun aRoutePickedFromASportRecordIsPublishedAndShowsOnTheRouteMap() {
        // Twelve longitude,latitude pairs in one comma list, the same format the published route's
        // trackPosition must hold after URL decoding.
        val track = (0 until 12).joinToString(",") { "${120.15 + it * 0.001},${30.25 + it * 0.001}" }
        val app = RuntimeEnvironment.getApplication()
        // The phone's fix is set at the track's first point, so the route map around the phone can
        // find the published route by its start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.15; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // The sport record is stored in setup, before the app starts, so the record picker can
        // list it.
        val map = openAddMenu("13800001512") { userId ->
            AppHost.server.addRecord("sport", mapOf("userId" to userId, "sportType" to "跑步", "gpsData" to track,
                "startSportTime" to "${LocalDate.now()} 07:00:00", "distance" to 300000, "actTime" to 1200))
        }
        // This add-menu entry opens LocusSelectActivity, which lists the user's sport records.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.constraint_sport_record).performClick()
        AppHost.settle(2000)

        val select = AppHost.current as LocusSelectActivity
        val rv = select.binding.recyclerLocusSelect
        // A RecyclerView binds no view holders until it is measured and laid out, so without this
        // the lookup at position 0 returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.settle(1500)
        nameAndConfirm("Morning run")

        // Naming and confirming closes the picker page.
        assertTrue(select.isFinishing)
        val route = AppHost.server.records("locus").single { it.getString("locusName") == "Morning run" }
        // The backend holds trackPosition URL-encoded; decoding it as UTF-8 must give back the
        // stored track exactly.
        assertEquals(track, URLDecoder.decode(route.getString("trackPosition"), "UTF-8"))
        // the route map around the phone (the route list) finds it by its start and draws it
        AppHost.settle(1500)
        // map is still the route list opened at the start; after settling, its map must draw the
        // new twelve-point route.
        assertTrue(map.aMap.overlays.filterIsInstance<Polyline>().any { it.points.size == 12 })
    }
}
