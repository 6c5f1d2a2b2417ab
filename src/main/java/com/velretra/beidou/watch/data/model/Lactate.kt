package com.velretra.beidou.watch.data.model

/**
 * 乳酸阈数据
 *
 */
data class Lactate(
    //心率数据
    var data: MutableList<BodyInfo> = mutableListOf(),

    //配速
    var lactatePaceMath: MathData = MathData(),
    //心率
    var lactateHrMath: MathData = MathData()
)
