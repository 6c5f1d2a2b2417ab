/*
 * Holds one sport record, shown as a leaf row beneath a month header in SportAdapter, with its
 * timing, calorie, distance and device fields.
 */
package com.velretra.beidou.watch.adapter.sport

import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 *
 *  Sport Month 内 的基本数据展示类
 *
 */
class SportListDataItems : BaseNode() {

    /**
     * Returning null marks the record as a leaf, so the node adapter never tries to expand it.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    /**
     * Builds key=value pairs joined by commas, for example "id=3,sportType=...", covering
     * identity, timing, calorie, distance and device fields.
     */
    override fun toString(): String {
        return "id=$id," +
                "sportType=$sportType," +
                "userId=$userId," +
                "isLast=$isLast," +
                "actTime=$actTime," +
                "calories=$calories," +
                "distance=$distance," +
                "startSportTime=$startSportTime," +
                "endSportTime=$endSportTime," +
                "watchName=$watchName"
    }

    var id: Int = 0
    var sportType: String = ""

    /** 是否为最后一条数据 **/
    @JSONField(serialize = false)
    var isLast: Boolean = false

    var userId: String = ""

    // 运动时长
    var actTime: Int = 0
    var calories: Int = 0
    var distance: Int = 0
    var startSportTime: String = ""
    var endSportTime: String = ""
    var watchName: String? = ""

    var state: Int = 0
    var totalLine: Int = 0
    var ropeDistance: Int = 0
    var isIntervalTrain: Boolean = false // 是否间歇循环模式


}
