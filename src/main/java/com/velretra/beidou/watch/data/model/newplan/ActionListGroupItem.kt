package com.velretra.beidou.watch.data.model.newplan

/**
 * Data class, so equality and hashing compare all five fields.
 */
data class ActionListGroupItem(
    val w: Int,          // 负重
    val f: Int,       // 次数
    val d: Int,        // 时间（s）
    val t: Int,          // 已参与时间（s）
    val rt: Int        // 休息时间（s）
)
