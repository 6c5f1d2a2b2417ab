package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 今日计划
 */
class TodayPlan {
    var date: String? = "" // 计划日期
    var content: String? = ""// 课节内容
    var week: String? = ""//第几个礼拜
    var targetCalory: String? = null   //目标卡路里
    var targetDistance: String? = null  //目标里程，单位：公里
    var targetMin: String? = null      //目标跑步时长，单位：分钟
    /**
     * Pace is text like 3'40, so it is kept as a String rather than a number.
     */
    var targetPaceMax: String? = null  //目标最大配速心率配速范围（从快到慢，如：3'40 ~ 3'30），可为空
    var targetPaceMin: String? = null  //目标最小配速心率配速范围（从快到慢，如：3'40 ~ 3'30），可为空
    var type: String? = ""          //计划类型：1-自动生成的训练计划  2-训练好友上传   3-私教设置   4-单独任务
    var skill: String? = ""//跑步技巧
    /**
     * The JSON key isComplete maps to completeState.
     */
    @JSONField(name = "isComplete")
    var completeState: Int? = 0        //是否完成 0未完成 1已完成
}
