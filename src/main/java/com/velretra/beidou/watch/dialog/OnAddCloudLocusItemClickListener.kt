/*
 * Single-method callback that receives the Int id of a clicked add item.
 */
package com.velretra.beidou.watch.dialog

interface OnAddCloudLocusItemClickListener {
    fun onAddCloudLocusItemClick(addItemId: Int)
}
