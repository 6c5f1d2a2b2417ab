/*
 * Holds one nap's start and end timestamps, both defaulting to -9999.
 */
package com.belbemex.gomoreedgekit.data

data class GMNap(
    val startTimestamp:Long = -9999,
    val endTimestamp:Long = -9999
)
