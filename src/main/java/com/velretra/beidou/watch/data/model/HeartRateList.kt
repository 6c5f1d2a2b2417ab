package com.velretra.beidou.watch.data.model

/**
 * One day of the home card's heart rate chart; date is yyyy-MM-dd.
 */
data class HeartRateList(
    var date: String = "",
    var heartRate: Int = 0
)
