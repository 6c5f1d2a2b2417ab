/*
 * Bundles a target, maximum and average value with an optional nullable list of DailyData entries.
 */
package com.velretra.beidou.watch.data.model

data class DailyInfo(
    // 目标值
    var targetData: Int = 0,
    // 最大值
    var maxData: Int = 0,
    // 平均值
    var avgData: Int = 0,
    // 日常数据列表
    var data: List<DailyData>? = null
)
