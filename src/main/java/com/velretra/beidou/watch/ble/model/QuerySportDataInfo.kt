/*
 * Plain holder for a sport-activity query position: address, count, index and date. Each field is
 * marked so that fastjson serialization leaves it out.
 */
package com.velretra.beidou.watch.ble.model

import com.alibaba.fastjson.annotation.JSONField

class QuerySportDataInfo {
    @JSONField(serialize = false)
    var address: Int = 0
    @JSONField(serialize = false)
    var activityCnt: Int = 0
    @JSONField(serialize = false)
    var activityIndex: Int = 0
    @JSONField(serialize = false)
    var day: Int = 0
    @JSONField(serialize = false)
    var month: Int = 0
    @JSONField(serialize = false)
    var year: Int = 0

    /**
     * day, month and year are not printed.
     */
    override fun toString(): String {
        return "QuerySportDataInfo:activityCnt = $activityCnt address = $address activityIndex = $activityIndex"
    }
}
