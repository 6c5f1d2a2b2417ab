/*
 * Single-method callback that receives the Int id of the map item to switch to.
 */
package com.velretra.beidou.watch.dialog

interface OnSwitchMapItemClickListener {
    fun onSwitchMapItemClick(mapItemId: Int)
}
