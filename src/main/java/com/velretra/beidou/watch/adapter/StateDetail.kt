/*
 * A multi-item list entry whose itemType is the type given to it.
 */
package com.velretra.beidou.watch.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class StateDetail(val type: Int) : MultiItemEntity {
    override val itemType: Int
        get() = type

}
