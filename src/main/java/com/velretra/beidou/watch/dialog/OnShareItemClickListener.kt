/*
 * Single-method callback that receives the Int id of a clicked share item.
 */
package com.velretra.beidou.watch.dialog

interface OnShareItemClickListener {
    fun onShareItemClick(shareItemId: Int)
}
