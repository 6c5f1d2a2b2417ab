package com.velretra.beidou.watch.activity.track

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.mapapi.map.Marker
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A public route tapped on the route map of a bound TA2000 is named and written to the watch. */
@RunWith(RobolectricTestRunner::class)
class RouteToWatchTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun routeFromTheRouteMapReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        // The fix is 0.001° from the route's first point on each axis, so the map opens with a
        // current position right beside the stored route.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.15; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        AppHost.server.addRecord("locus", mapOf(
            "locusName" to "River", "sportType" to "跑步", "distance" to "0.3", "status" to 1,
            "firstLatitude" to 30.251, "firstLongitude" to 120.151,
            "trackPosition" to "120.151,30.251,120.152,30.252,120.153,30.2515"
        ))
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-5C01", "C8:47:8C:00:5C:01", "13800012401", "TA2000")
        binder.leaveGuideToDetails()
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_train_plan_old).performClick() // the route tile
        binder.settleUntil(5000) { AppHost.current is LocusActivity }
        val routes = AppHost.current as LocusActivity
        // Waits for a marker to appear; the single() call below then also requires that exactly
        // one marker is drawn.
        binder.settleUntil(5000) { routes.aMap.overlays.any { it is Marker } }

        // A tap on the route's start opens its detail.
        val start = routes.aMap.projection.toScreenLocation(routes.aMap.overlays.filterIsInstance<Marker>().single().position)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP 50 ms apart at the same spot make a tap, aimed 5 px above the marker's
        // projected position.
        routes.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x.toFloat(), start.y - 5f, 0))
        routes.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, start.x.toFloat(), start.y - 5f, 0))
        binder.settleUntil(5000) { AppHost.current is CloudLocusDetailActivity }
        val detail = AppHost.current as CloudLocusDetailActivity
        detail.findViewById<View>(R.id.downloadButton).performClick()
        AppHost.settle(500)
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<EditText>(R.id.dialogEdit).setText("Lake")
        name.findViewById<View>(R.id.dialogButtonRight).performClick()
        // Allows up to 20 s for the naming, conversion and transfer to finish before the slot is
        // read.
        binder.settleUntil(20000) { watch.files().containsKey("track 0") }

        // The slot holds the route as TrackWrite2000 lays it out: point count, name, then the points.
        val track = ByteBuffer.wrap(watch.files()["track 0"]!!).order(ByteOrder.LITTLE_ENDIAN)
        // The slot is read little-endian; the short at offset 0 is the point count, 3 for this
        // route.
        assertEquals(3, track.getShort(0).toInt())
        // A 48-byte header followed by 8 bytes per point: 48 + 3 × 8 = 72 bytes for three points.
        assertEquals(48 + 3 * 8, track.capacity())
        binder.settleUntil(3000) { detail.findViewById<TextView>(R.id.downloadButton).text == detail.getString(R.string.downloaded_to_watch) }
        assertEquals(detail.getString(R.string.downloaded_to_watch), detail.findViewById<TextView>(R.id.downloadButton).text.toString())

        // A second download writes the same points: they are converted from the stored route again, not twice.
        ShadowToast.reset()
        detail.findViewById<View>(R.id.downloadButton).performClick()
        AppHost.settle(500)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.dialogEdit).setText("Lake2")
        again.findViewById<View>(R.id.dialogButtonRight).performClick()
        binder.settleUntil(20000) { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.locus_download_success) }
        // The second download goes to some other "track " slot, whichever key that is, not to
        // "track 0".
        val second = watch.files().entries.first { it.key.startsWith("track ") && it.key != "track 0" }.value
        // Only bytes 48 to 72, the point section, are compared, because the headers differ by name
        // ("Lake" against "Lake2").
        assertEquals(watch.files()["track 0"]!!.copyOfRange(48, 72).toList(), second.copyOfRange(48, 72).toList())
    }
}
