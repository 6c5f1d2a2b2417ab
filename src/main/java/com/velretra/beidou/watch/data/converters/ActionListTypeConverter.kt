/*
 * Turns a JSON array string into a list of ActionList through fastjson parseArray, and turns it
 * back with toJSONString.
 */
package com.velretra.beidou.watch.data.converters

import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.data.model.newplan.ActionList

class ActionListTypeConverter {

    fun string2AdviceObject(data: String): List<ActionList>{
        return JSON.parseArray(data, ActionList::class.java)
    }

    fun objectToString(list: List<ActionList>): String {
        return JSON.toJSONString(list)
    }

}
