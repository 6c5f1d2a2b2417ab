/*
 * Holds one day's training result for an advice entry: nullable seconds, distance, calories, index
 * and md5, plus a completion state bound to the isComplete key. The derived flags treat null as
 * not done.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

class DailyAdviceResult() {
    // 日期

    var date: String? = ""

    /**
     * isInProgress needs both this and trainDistance above zero, so 600 seconds with a null
     * distance gives false.
     */
    var trainSecond: Int? = 0
    var trainDistance: Int? = 0

    var trainCalory: Int? = 0

    var index: Int? = 0

    var md5: String? = ""

    // 0 正常完成  1 完成是其他运动

    @field:JSONField(name = "isComplete")
    var completeState: Int? = -1

    /**
     * false 表示没有进行运动
     * true 表示已经进行运动
     * 判断公里数>0&&运动时长>0 才算进行运动
     */
    val isInProgress: Boolean
        get() = (trainDistance ?: 0) > 0 && (trainSecond ?: 0) > 0

/**
 * false 表示没有完成辅助运动
 * true 表示已经完成辅助运动
 */

    val isAdviceSportComplete: Boolean
        get() = completeState != null && completeState == 1


    override fun toString(): String {
        return "DailyAdviceOfNotJoin(date='$date',trainSecond='$trainSecond'," +
                "trainDistance='$trainDistance', trainCalory=$trainCalory, index='$index', " +
                "md5=$md5, completeState='$completeState')"
    }


}
