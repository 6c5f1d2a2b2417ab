/*
 * Pairs an edit type with the mutable list of drag entries for it.
 */
package com.velretra.beidou.watch.adapter.drag

class EditInfo(
    val editType: Int,
    val dragInfoList: MutableList<DragInfo>
)
