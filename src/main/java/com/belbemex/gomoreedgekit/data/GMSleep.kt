/*
 * Holds one sleep session's timestamps, durations, efficiency, score, stage ratios, per-stage
 * minutes and a list of stage codes as an immutable value.
 */
package com.belbemex.gomoreedgekit.data

/**
 * Every numeric field defaults to -9999 and stage defaults to an empty list, so a default-built
 * instance holds -9999 rather than zero in each number.
 */
data class GMSleep(
    val startTimestamp:Long = -9999,
    val endTimestamp:Long = -9999,
    val totalSleepTime:Float = -9999f,
    val wakeAfterSleep:Float = -9999f,
    val sleepPeriod:Float = -9999f,
    val efficiency:Float = -9999f,
    val stage:List<Int> = listOf(),
    val score:Float = -9999f,
    val wakeRatio:Float = -9999f,
    val remRatio:Float = -9999f,
    val lightRatio:Float = -9999f,
    val deepRatio:Float = -9999f,
    val wakeMinute:Float = -9999f,
    val remMinute:Float = -9999f,
    val lightMinute:Float = -9999f,
    val deepMinute:Float = -9999f
)
