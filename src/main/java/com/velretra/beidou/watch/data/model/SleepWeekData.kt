/*
 * Groups a week of sleep records in dateSleep with their average stage values and sleep-period
 * extremes; avgScore is an Int, while every other average is a Float.
 */
package com.velretra.beidou.watch.data.model

data class SleepWeekData(
    var avgDeep: Float = 0f,
    var avgLight: Float = 0f,
    var avgRem: Float = 0f,
    var avgScore: Int = 0,
    var avgSleepPeriod: Float = 0f,
    var avgWake: Float = 0f,
    var dateSleep: MutableList<SleepResultData> = mutableListOf(),
    var maxSleepPeriod: Float = 0f,
    var minSleepPeriod: Float = 0f
)
