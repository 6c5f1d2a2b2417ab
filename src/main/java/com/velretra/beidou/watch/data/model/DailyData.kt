package com.velretra.beidou.watch.data.model

/**
 * Every field has a default, so a no-argument constructor exists and all fields can be filled in
 * afterwards.
 */
data class DailyData(
    // 日期
    var date: String = "",
    // 步数
    var step: Int = 0,
    // 卡路里
    var calorie: Int = 0,
    // 距离
    var distance: Int = 0,
    // 心率
    var heartRate: Int = 0
)
