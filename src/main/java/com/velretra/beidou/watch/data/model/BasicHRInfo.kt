/*
 * Holds an average basic heart rate and its list of daily entries.
 */
package com.velretra.beidou.watch.data.model

data class BasicHRInfo(
    var avgBasicHr:Int? = null,
    var dataBasicHr: List<DayBasicHRInfo>? = null
)
