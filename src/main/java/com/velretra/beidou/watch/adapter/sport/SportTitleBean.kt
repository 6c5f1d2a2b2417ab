/*
 * Month header node for the sport list, carrying that month's totals and the records it expands
 * to.
 */
package com.velretra.beidou.watch.adapter.sport

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SportTitleBean : BaseExpandNode() {

    var bodys: MutableList<BaseNode>? = null

    /**
     * Exposes bodys as the expandable children; null leaves nothing to show.
     */
    override val childNode: MutableList<BaseNode>?
        get() = bodys

    var sportMonth: String? = ""

    // 本月运动的天数统计
    var frequencyTotal: Int = 0

    // 本月运动的时长统计
    var durationTotal: Int = 0

    // 本月运动的卡路里统计
    var calorieTotal: Int = 0
}
