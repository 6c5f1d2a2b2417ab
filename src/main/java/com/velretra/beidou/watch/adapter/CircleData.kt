package com.velretra.beidou.watch.adapter

/**
 * @param flag  0 代表 正常 1代表完成(绿色)  2代表异常（红色）
 *
 */
data class CircleData(
        val value1: String? = null,
        val value2: String? = null,
        val value3: String? = null,
        val value4: String? = null,
        var flag: Int = 0
)
