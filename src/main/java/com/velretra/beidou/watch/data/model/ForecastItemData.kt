/*
 * Holds a list of nullable ForecastDayData entries with optional IntMathData and IntValueDate
 * values.
 */
package com.velretra.beidou.watch.data.model

import java.util.ArrayList

data class ForecastItemData (
        var data: MutableList<ForecastDayData?> = ArrayList(),
        var math: IntMathData? = null,
        var newest: IntValueDate? = null
)
