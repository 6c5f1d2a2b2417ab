package com.velretra.beidou.watch.activity.track

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Route map: the map centres on the phone's fix and draws the public routes found around it. */
@RunWith(RobolectricTestRunner::class)
class LocusMapTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun routesAroundThePhonesFixAreDrawnOnTheMap() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.15; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        AppHost.server
        AppHost.signIn("13800000621", *AppHost.completeProfile)
        AppHost.server.addRecord("locus", mapOf(
            "locusName" to "Lake loop", "sportType" to "跑步", "distance" to "0.3", "status" to 1,
            "firstLatitude" to 30.251, "firstLongitude" to 120.151,
            "trackPosition" to "120.151,30.251,120.152,30.252,120.153,30.2515"
        ))
        AppHost.server.addRecord("locus", mapOf( // 100 km away: not found
            "locusName" to "Far", "sportType" to "跑步", "status" to 1, "firstLatitude" to 31.2, "firstLongitude" to 120.15,
            "trackPosition" to "120.15,31.2,120.16,31.21"
        ))
        AppHost.startToMain()
        AppHost.settle(2000)
        // as the sport page's route entry opens it
        ARouter.getInstance().build("/app/activity/cloud_locus").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        AppHost.settle(3000)

        val map = (AppHost.current as LocusActivity).aMap
        // Other tests' routes near the same fix may stand in the backend too: this one is drawn, the far one not.
        assertTrue(map.overlays.filterIsInstance<Polyline>().any { it.points.size == 3 })
        assertTrue(map.overlays.filterIsInstance<Polyline>().none { p -> p.points.any { it.latitude > 31 } })
        assertTrue(map.overlays.filterIsInstance<Marker>().isNotEmpty()) // the route's start
        assertTrue(DistanceUtil.getDistance(map.mapStatus.target, LatLng(30.25, 120.15)) < 1500)
    }
}
