/*
 * Groups monthly sport totals with the list items for that month. The data list starts empty, not
 * null.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.beidou.watch.adapter.sport.SportListDataItems

class SportStatisticsMonth {
    var calorieTotal = 0
    var durationTotal = 0
    var frequencyTotal = 0
    var sportMonthLast: String? = null
    var data: List<SportListDataItems>? = ArrayList()

    /**
     * Builds a comma-separated key=value summary. The data list is included through its own
     * toString.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("calorieTotal=")
            .append(calorieTotal)
            .append(",durationTotal=")
            .append(durationTotal)
            .append(",frequencyTotal=")
            .append(frequencyTotal)
            .append(",sportMonthLast=")
            .append(sportMonthLast)
            .append(",data=")
            .append(data)
            .toString()
    }
}
