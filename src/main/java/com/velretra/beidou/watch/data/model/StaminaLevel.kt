/*
 * Groups stamina body-info entries with separate MathData summaries for aerobic, anaerobic and
 * combined stamina.
 */
package com.velretra.beidou.watch.data.model

data class StaminaLevel(
    var data: MutableList<BodyInfo> = mutableListOf(),
    var staminaLevelAerobicMath: MathData = MathData(),
    var staminaLevelAnaerobicMath: MathData = MathData(),
    var staminaLevelMath: MathData = MathData()// 无氧训练和  有氧综合数据
)
