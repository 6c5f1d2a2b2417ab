package com.velretra.beidou.watch.data.model

/**
 * 单位转换(GPS)
 */
fun Double.toSemicircles(): Long {
    // 1 degree coordinate = (2^31) / 180 semicircles:
    return (this * 1.19304647111E7).toLong()
}
