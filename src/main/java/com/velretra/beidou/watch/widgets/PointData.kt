package com.velretra.beidou.watch.widgets

/**
 * One track point of RoadView, in degrees (or, after fitting to the view, in pixels).
 */
data class PointData(val latitude: Double, val longitude: Double)
