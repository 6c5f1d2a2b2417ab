/*
 * Orders FileInfo entries by their file's name in natural string order, for use when sorting.
 */
package com.velretra.beidou.watch.ble.blemodel

import kotlin.comparisons.compareValues

class GnssBleModelSortFilesByNameComparator : Comparator<GnssBleModel.FileInfo> {
    override fun compare(o1: GnssBleModel.FileInfo, o2: GnssBleModel.FileInfo): Int = compareValues(o1.file.name, o2.file.name)
}
