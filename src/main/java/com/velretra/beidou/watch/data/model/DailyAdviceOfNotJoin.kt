package com.velretra.beidou.watch.data.model

/**
 * Same advice fields as DailyAdviceOfJoin, without date or week but with intermittenRun.
 */
class DailyAdviceOfNotJoin {

    // 训练类型
    var type: String = ""

    // 内容
    var content: String? = ""

    // 技巧
    var skill: String? = ""

    // 0 实时数据建议 训练时长不携带单位 没有秒  1 非实时数据建议 训练时长携带默认单位 分钟
    var targetType: String = "0"

    // 目标值 建议时长 单位 分钟
    var targetMin: String? = ""

    // 目标距离
    var targetDistance: String? = ""

    // 目标 建议消耗
    var targetCalory: String? = ""

    // 目标配速 表示起始配速
    var targetPaceMin: String? = ""

    // 目标配速
    var targetPaceMax: String? = ""

    // 休息时长 单位 分钟
    var restTime: String? = ""

    // 间歇跑  间歇跑
    /**
    -10:同直线跑
    -9:休息(秒)
    -8:距离(米)
    -7:时长(秒)
    -6:配速D
    -5:配速C
    -4:配速B
    -3:配速A
    -2:B
    -1:AB
    1:AA
     */
    var intermittenRun: String? = ""

    /**
     * targetType and intermittenRun are left out, so instances differing only there print alike.
     */
    override fun toString(): String {
        return "DailyAdviceOfNotJoin(type='$type', content=$content, skill='$skill', " +
                "targetMin=$targetMin, targetDistance='$targetDistance', " +
                "targetCalory='$targetCalory', targetPaceMin=$targetPaceMin, " +
                "targetPaceMax=$targetPaceMax, restTime=$restTime)"
    }


}
