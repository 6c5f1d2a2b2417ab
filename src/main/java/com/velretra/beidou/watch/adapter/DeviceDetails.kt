/*
 * List entry whose multi-type adapter view type is the constructor's type value.
 */
package com.velretra.beidou.watch.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class DeviceDetails(val type: Int) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
