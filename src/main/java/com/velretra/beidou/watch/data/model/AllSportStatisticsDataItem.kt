/*
 * One dated entry of sport totals. All of its numbers default to zero.
 */
package com.velretra.beidou.watch.data.model

data class AllSportStatisticsDataItem (
    var duration : Int = 0,
    var date : String = "",
    var distance : Int = 0,
    var calorie : Int = 0,
    var frequency : Int = 0
)
