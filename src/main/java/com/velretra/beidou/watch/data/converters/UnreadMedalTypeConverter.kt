/*
 * Turns a JSON array string into a list of UnreadMedal through fastjson parseArray, and writes it
 * back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.data.model.UnreadMedal

/**
 * 未读奖牌
 */
class UnreadMedalTypeConverter {

    fun string2AdviceObject(data: String): List<UnreadMedal>{
        return JSON.parseArray(data, UnreadMedal::class.java)
    }

    fun objectToString(list: List<UnreadMedal>): String {
        return JSON.toJSONString(list)
    }

}
