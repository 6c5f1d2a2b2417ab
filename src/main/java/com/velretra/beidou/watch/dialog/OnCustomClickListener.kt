/*
 * Single-method callback that receives the Int position of a clicked entry.
 */
package com.velretra.beidou.watch.dialog

interface OnCustomClickListener {
    fun onCustomClickListener(position: Int)
}
