/*
 * Turns a JSON array string into a list of HeartRateList through fastjson parseArray, and writes
 * it back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.data.model.HeartRateList

class HeartRateListConverter {

    fun stringToObject(value: String): List<HeartRateList> {
        return JSON.parseArray(value, HeartRateList::class.java)
    }

    fun objectToString(list: List<HeartRateList>): String{
        return JSON.toJSONString(list)
    }

}
