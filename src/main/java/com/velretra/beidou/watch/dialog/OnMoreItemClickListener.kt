/*
 * Single-method callback that receives the Int id of a clicked more item.
 */
package com.velretra.beidou.watch.dialog

interface OnMoreItemClickListener {
    fun onMoreItemClick(moreItemId: Int)
}
