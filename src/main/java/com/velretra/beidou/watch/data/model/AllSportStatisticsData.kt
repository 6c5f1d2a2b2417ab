/*
 * Holds overall sport totals plus an optional list of items. The numbers default to zero and the
 * list to null.
 */
package com.velretra.beidou.watch.data.model

data class AllSportStatisticsData(
    var frequencyTotal : Int = 0,
    var calorieTotal : Int = 0,
    var durationTotal : Int = 0,
    var distanceTotal : Int = 0,
    var data: List<AllSportStatisticsDataItem>? = null
)
