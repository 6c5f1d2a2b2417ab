/*
 * Maps three JSON fields by their exact names onto nullable Ints that default to 0; toString
 * formats them into one readable line.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

class SnInfo {

    @JSONField(name = "macBlackList")
    var macBlackList: Int? = 0
    @JSONField(name = "snExist")
    var snExist: Int? = 0
    @JSONField(name = "snUnique")
    var snUnique: Int? = 0

    override fun toString(): String {
        return "SnInfo:" +
                "macBlackList = $macBlackList," +
                "snExist = $snExist," +
                "snUnique = $snUnique"
    }
}
