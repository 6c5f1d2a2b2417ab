package com.velretra.beidou.watch.data.model.group

/**
 * A member's position in a group sport, with the number of its marker on the map.
 */
class GroupLocationInfo {
    var latitude: Double? = null
    var longitude: Double? = null
    var markIndex: Int? = null
}
