package com.velretra.beidou.watch.adapter.map

/**
 * One place found by a map search: the name and address SearchAdapter shows.
 */
data class MapSearchInfo(
    var name: String = "",
    var address: String = "",
)
