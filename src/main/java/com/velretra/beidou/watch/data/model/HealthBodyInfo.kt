/*
 * Holds one snapshot of body and training metrics. Each field is optional and starts null, so an
 * unset field stays distinct from a reported value.
 */
package com.velretra.beidou.watch.data.model

/**
 * As a data class, its equality, copy and toString cover all ten properties.
 */
data class HealthBodyInfo(
    // 训练负荷
    var trainingLoad: FloatValueDate? = null,
    // 体能等级
    var staminaLevel: FloatValueDate? = null,
    // 训练状态
    var trainingStatus: IntValueDate? = null,
    // 体能状态
    var staminaStatus: IntValueDate? = null,
    // 健身年龄
    var fitnessAge: IntValueDate? = null,
    // 最大摄氧量
    var vo2max: FloatValueDate? = null,
    // 乳酸配速
    var lactatePace: FloatValueDate? = null,
    // 乳酸心率
    var lactateHr: IntValueDate? = null,
    // 有氧状态
    var staminaLevelAerobic: FloatValueDate? = null,
    // 无氧状态
    var staminaLevelAnaerobic: FloatValueDate? = null,
)
