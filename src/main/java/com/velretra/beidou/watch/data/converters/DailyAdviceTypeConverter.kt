/*
 * Turns a JSON array string into a list of DailyAdviceOfNotJoin through fastjson parseArray, and
 * serializes the list back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.data.model.DailyAdviceOfNotJoin

/**
 * 每日建议信息
 */
class DailyAdviceTypeConverter {

    fun string2AdviceObject(data: String): List<DailyAdviceOfNotJoin>{
        return JSON.parseArray(data, DailyAdviceOfNotJoin::class.java)
    }

    fun objectToString(list: List<DailyAdviceOfNotJoin>): String {
        return JSON.toJSONString(list)
    }

}
