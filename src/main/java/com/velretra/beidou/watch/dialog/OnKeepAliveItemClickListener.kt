/*
 * Single-method callback that receives the Int id of a clicked keep-alive item.
 */
package com.velretra.beidou.watch.dialog

interface OnKeepAliveItemClickListener {
    fun onKeepAliveItemClick(keepAliveItemId: Int)
}
