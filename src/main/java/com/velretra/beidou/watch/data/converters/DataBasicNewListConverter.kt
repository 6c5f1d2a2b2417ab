/*
 * Turns a JSON array string into a list of DataBasicNew through fastjson parseArray, and writes it
 * back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.data.model.DataBasicNew

class DataBasicNewListConverter {

    fun stringToObject(value: String): List<DataBasicNew> {
        return JSON.parseArray(value, DataBasicNew::class.java)
    }

    fun objectToString(list: List<DataBasicNew>): String{
        return JSON.toJSONString(list)
    }

}
