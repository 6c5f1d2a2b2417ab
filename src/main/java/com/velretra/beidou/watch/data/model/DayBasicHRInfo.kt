/*
 * Pairs a date with one resting heart rate value, and either may be null.
 */
package com.velretra.beidou.watch.data.model

data class DayBasicHRInfo(
    var date: String? = null,

    var hrBasic: Int? = null,          //静息心率 单次练习最小值
)
