/*
 * The Int fields default to zero and dataHr defaults to null, so a new instance holds no
 * heart-rate samples.
 */
package com.velretra.beidou.watch.data.model

data class HRInfo(
        //当日平均心率
        var avgHr: Int = 0,
        //当日最大心率
        var maxHr: Int = 0,
        var avgBasicHr: Int = 0,
        //当日最小心率
        var minHr: Int = 0,
        //当日心率集合
        var dataHr: MutableList<DayHRInfo>? = null
)
