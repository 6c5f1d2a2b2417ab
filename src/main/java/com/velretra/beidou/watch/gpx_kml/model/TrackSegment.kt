/*
 * Holds the ordered list of map coordinates for one track piece, with helpers to append, remove by
 * index and clear.
 */
package com.velretra.beidou.watch.gpx_kml.model

import com.baidu.mapapi.model.LatLng

class TrackSegment {
    var points: MutableList<LatLng> = ArrayList()

    fun addTrackPoint(point: LatLng) {
        points?.add(point)
    }

    fun removeTrackPoint(index: Int) {
        points?.removeAt(index)
    }

    fun clearTrackPoints() {
        points?.clear()
    }
}
