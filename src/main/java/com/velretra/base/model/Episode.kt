/*
 * Mutable episode record filled by fastjson from the id, uid, name and index keys; groupId and
 * position have no JSON mapping and default to -1.
 */
package com.velretra.base.model

import com.alibaba.fastjson.annotation.JSONField

class Episode {
    @JSONField(name = "id")
    var id: String = ""
    @JSONField(name = "uid")
    var uid: String = ""
    @JSONField(name = "name")
    var name: String = ""
    @JSONField(name = "index")
    var index: Int = -1
    var groupId: Int = -1
    override fun toString(): String {
        return "Episode{id=$id, uid=$uid, name=$name, index=$index, position=$position}"
    }

    var position: Int = -1
}
