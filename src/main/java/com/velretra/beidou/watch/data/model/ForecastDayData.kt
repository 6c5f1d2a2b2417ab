/*
 * Holds four Int forecast fields for one nullable date, and each field defaults to zero.
 */
package com.velretra.beidou.watch.data.model

data class ForecastDayData (
        var date: String? = null,
        var forecastHalfMarathon: Int = 0,
        var forecast5 : Int = 0,
        var forecast10 : Int = 0,
        var forecastMarathon: Int = 0
)
