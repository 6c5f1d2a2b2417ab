/*
 * Holds running totals of distance, duration, calories and session count.
 */
package com.velretra.beidou.watch.data.model

class SportStatistics {
    var distanceTotal: Double = 0.0
    var durationTotal: Double = 0.0
    var calorieTotal:Int = 0
    var frequencyTotal: Int = 0
}
