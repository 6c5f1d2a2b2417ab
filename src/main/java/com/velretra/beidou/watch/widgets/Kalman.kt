/*
 * Smooths a track of map coordinates by running a scalar Kalman-style update on latitude and
 * longitude separately, each carrying its own estimate and error from point to point. R weights
 * measurement noise and Q the drift allowed between points.
 */
package com.velretra.beidou.watch.widgets

import com.baidu.mapapi.model.LatLng
import java.lang.Math.pow
import java.util.ArrayList
import kotlin.math.hypot
import kotlin.math.sqrt

class Kalman(private var R: Double, private var Q: Double) {
    private var K = 0.0
    private var P = 0.0
    private var T = 0.0
    private var Z = 0.0
    private var isDynamic: Boolean = true
    private var initQ = Q
    private fun kalmanFilter(oldMeasure: Double, oldEstimate: Double, oldError: Double): DoubleArray {
        val PEstimate = hypot(oldError, Q)
        // Errors combine as standard deviations; with R = Q = 0.000001 and zero prior error the
        // gain is 0.5, so the estimate moves halfway to the reading.
        K = pow(PEstimate, 2.0) / (pow(PEstimate, 2.0) + pow(R, 2.0))
        val useful_estimate = oldEstimate + K * (oldMeasure - oldEstimate)
        val useful_error = sqrt((1 - K) * pow(PEstimate, 2.0));
        return doubleArrayOf(useful_estimate, useful_error)
    }

    fun getKalmanFilterData(mData: List<LatLng>): List<LatLng> {
        val kalmanResult: MutableList<LatLng> = ArrayList()
        var lastLat = 0.0
        var lastLng = 0.0
        var lastLatError = 0.0
        var lastLngError = 0.0
        for (i in mData.indices) {
            // A zero latitude marks the first point, which seeds both estimates and so passes
            // through unchanged.
            if (lastLat == 0.0) {
                lastLat = mData[i].latitude
                lastLng = mData[i].longitude
            }
            val latResult = kalmanFilter(mData[i].latitude, lastLat, lastLatError)
            val lngResult = kalmanFilter(mData[i].longitude, lastLng, lastLngError)
            lastLat = latResult[0]
            lastLatError = latResult[1]
            lastLng = lngResult[0]
            lastLngError = lngResult[1]
            kalmanResult.add(LatLng(lastLat, lastLng))
        }
        return kalmanResult
    }
}
