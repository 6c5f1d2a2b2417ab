/*
 * Single-method callback that receives the Int id of the map item picked.
 */
package com.velretra.beidou.watch.dialog

interface OnSelectMapItemClickListener {
    fun onSelectMapItemClick(mapItemId: Int)
}
