/*
 * Carries a fixed integer type and returns it as its MultiItemEntity item type.
 */
package com.velretra.beidou.watch.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SportDetail(type: Int) : MultiItemEntity {

    val type: Int

    init {
        this.type = type
    }

    override val itemType: Int get() {
        return type
    }
}
