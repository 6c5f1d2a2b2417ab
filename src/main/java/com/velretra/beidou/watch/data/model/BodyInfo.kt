package com.velretra.beidou.watch.data.model

/**
 * Every numeric field defaults to zero, so a zero cannot be told apart from a value that was never
 * set.
 */
data class BodyInfo(

    var date: String? = null,

    /**
     * 有氧
     */
    var staminaLevelAerobic: Float = 0f,
    /**
     * 无氧
     */
    var staminaLevelAnaerobic: Float = 0f,
    /**
     * 身体机能
     */
    var staminaLevel: Float = 0f,
    /**
     * 7日的训练负荷
     */
    var trainingLoad: Float = 0f,
    /**
     * 心肺耐力年龄
     */
    var fitnessAge: Int = 0,
    /**
     * 训练状态 0 无状态 1 最佳状态 2 保持状态 3生疏状态 4 冗余状态 5 受伤状态 6 恢复状态 7 过渡状态
     */
    var trainingStatus: Int = 0,

    var vo2max: Float = 0f,

    var lactatePace: Float = 0f,

    var lactateHr: Int = 0,

)
