/*
 * Holds average, maximum and minimum Bos values plus an optional per-day list.
 */
package com.velretra.beidou.watch.data.model

data class BosInfo(
    var avgBos: Int = 0,
    var maxBos: Int = 0,
    var minBos: Int = 0,
    var dataBos: MutableList<DayBosInfo>? = null

)
