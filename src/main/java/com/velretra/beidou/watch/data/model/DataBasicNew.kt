package com.velretra.beidou.watch.data.model

/**
 * One day of the home card's week: steps, calories (in cal, shown / 1000) and activity seconds.
 */
data class DataBasicNew(
    var date: String = "",
    var step: Int = 0,
    var calorie: Int = 0,
    var sportStrength: Int = 0
)
