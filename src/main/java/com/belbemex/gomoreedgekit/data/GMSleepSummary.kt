/*
 * Groups lists of nap and sleep records with an integer valid field; the defaults are -9999 and
 * empty lists.
 */
package com.belbemex.gomoreedgekit.data

data class GMSleepSummary(
    val valid:Int = -9999,
    val napStages:List<GMNap> = listOf(),
    val sleepStages:List<GMSleep> = listOf()
)
