/*
 * Holds a twelve-slot float array and a float sum for getSleepApenaSummary.
 */
package com.velretra.beidou.watch.jni.sleepapnea.model

class SleepApenaSummary {
    val AHI_ARR_LEN = 12
    var ahi_in_hours = FloatArray(AHI_ARR_LEN)
    var ahi_sum = 0.0f
}
