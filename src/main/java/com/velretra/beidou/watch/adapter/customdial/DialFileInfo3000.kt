/*
 * Pairs a named DialModel with an optional drag view and x/y offsets.
 */
package com.velretra.beidou.watch.adapter.customdial

import com.velretra.beidou.watch.data.model.DialModel

data class DialFileInfo3000(
    val name: String,
    var dialModel: DialModel,
    var dragItemView: DragItemView?,
    var offsetX: Int,
    var offsetY: Int
)
