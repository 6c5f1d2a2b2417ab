package com.velretra.beidou.watch.gpx_kml.model

/**
 * A track read from a GPX or KML file: its segments in file order.
 */
class Track {
    var segments: MutableList<TrackSegment> = ArrayList()

    fun addTrackSegment(segment: TrackSegment) {
        segments.add(segment)
    }
}
