/*
 * Groups four nullable ForecastItemData entries that stay null until assigned, so callers must
 * null-check each one before use.
 */
package com.velretra.beidou.watch.data.model

data class ForecastInfo(
        var forecastHalfMarathon: ForecastItemData? = null,
        var forecast5: ForecastItemData? = null,
        var forecast10: ForecastItemData? = null,
        var forecastMarathon: ForecastItemData? = null
)
