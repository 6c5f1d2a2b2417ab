/*
 * Orders FileInfo entries by timestamp, smallest value first, for use when sorting file lists.
 */
package com.velretra.beidou.watch.ble.blemodel

import kotlin.comparisons.compareValues

class GnssBleModelSortFilesByTimestampComparator : Comparator<GnssBleModel.FileInfo> {
    override fun compare(o1: GnssBleModel.FileInfo, o2: GnssBleModel.FileInfo): Int = compareValues(o1.timestamp, o2.timestamp)
}
