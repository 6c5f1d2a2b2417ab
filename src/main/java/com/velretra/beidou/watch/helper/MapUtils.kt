/*
 * Converts points between WGS-84 and GCJ-02 by adding or subtracting one offset computed in
 * offset. WGS2GCJ adds the offset taken at the WGS point. The GCJ2WGS functions subtract the
 * offset taken at the GCJ point itself, so a round trip is only approximate.
 */
package com.velretra.beidou.watch.helper

import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * WGS-84 (GPS, the watch) and GCJ-02 (the map) coordinates, by the public GCJ-02 offset formula.
 * Points outside China are not offset. GCJ to WGS is the usual one-step inverse (about 1 m).
 */
object MapUtils {

    /**
     * Used as the ellipsoid's semi-major axis in metres when the offset is turned into degrees
     * below.
     */
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    fun WGS2GCJ(latLng: LatLng): LatLng {
        val (lat, lon) = offset(latLng.latitude, latLng.longitude)
        return LatLng(latLng.latitude + lat, latLng.longitude + lon)
    }

    fun WGS2GCJ(list: List<LatLng>): MutableList<LatLng> = list.mapTo(ArrayList()) { WGS2GCJ(it) }

    fun GCJ2WGS(latLng: LatLng): LatLng =
        LatLng(GCJ2WGSLat(latLng.latitude, latLng.longitude), GCJ2WGSLon(latLng.latitude, latLng.longitude))

    fun GCJ2WGSLat(latitude: Number, longitude: Number): Double =
        latitude.toDouble() - offset(latitude.toDouble(), longitude.toDouble()).first

    fun GCJ2WGSLon(latitude: Number, longitude: Number): Double =
        longitude.toDouble() - offset(latitude.toDouble(), longitude.toDouble()).second

    /** GCJ-02 minus WGS-84 at this point, as (latitude, longitude) degrees. */
    private fun offset(lat: Double, lon: Double): Pair<Double, Double> {
        // Outside this longitude/latitude box the offset is zero, so both directions return the
        // point unchanged; for example, lon 2.35 gives (0, 0).
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return Pair(0.0, 0.0)
        // The shifts are built around lon 105, lat 35. dLat and dLon come out in metres and are
        // turned into degrees below.
        val x = lon - 105.0
        val y = lat - 35.0
        val common = (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) + common +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) + common +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // This converts metres to degrees. dLat is divided by the meridian's radius of curvature
        // at this latitude, and dLon by the radius of the parallel (the prime-vertical radius
        // times cos lat).
        dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return Pair(dLat, dLon)
    }
}
