/*
 * Turns a JSON array string into a list of SportListDataItems through fastjson parseArray, and
 * serializes the list back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.adapter.sport.SportListDataItems

/**
 * 首页列表使用，提供JSon转换
 */
class HomeSportDataListConverter {

    fun stringToObject(value: String): List<SportListDataItems> {
        return JSON.parseArray(value, SportListDataItems::class.java)
    }

    fun objectToString(list: List<SportListDataItems>): String{
        return JSON.toJSONString(list)
    }

}
