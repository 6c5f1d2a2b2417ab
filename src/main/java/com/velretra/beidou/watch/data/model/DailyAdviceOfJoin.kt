package com.velretra.beidou.watch.data.model

/**
 * targetMin and targetDistance carry 100 times the value, so "3000" means 30 minutes and "500"
 * means 5 km.
 */
class DailyAdviceOfJoin {

    // 日期
    var date: String? = ""

    // 训练类型
    var type: String = ""

    // 当天的周 周 几 第几周
    var week: String = ""

    // 内容
    var content: String? = ""

    // 技巧
    var skill: String? = ""

    // 0 实时数据建议 训练时长不携带单位  1 非实时数据建议 训练时长携带默认单位 分钟
    var targetType: String = "0"

    // 目标值 建议时长/100 100倍返回 计算用要除以100 单位 分钟
    var targetMin: String? = ""

    // 目标 建议消耗
    var targetCalory: String? = ""

    // 目标配速 表示起始配速
    var targetPaceMin: String? = ""

    // 目标配速
    var targetPaceMax: String? = ""

    // 目标距离 100倍返回 单位 公里
    var targetDistance: String? = ""

    // 休息时长 单位 分钟
    var restTime: String? = ""


    /**
     * targetType is left out of this text, and a null date prints as 'null'.
     */
    override fun toString(): String {
        return "DailyAdviceOfJoin(date='$date',type='$type',week='$week', content=$content, " +
                "skill='$skill', targetMin=$targetMin, targetCalory='$targetCalory', " +
                "targetPaceMin=$targetPaceMin, targetPaceMax=$targetPaceMax," +
                "targetDistance='$targetDistance',restTime='$restTime')"
    }

}
