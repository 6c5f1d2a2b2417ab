/*
 * Single-method callback that receives the Int id of a clicked report share item.
 */
package com.velretra.beidou.watch.dialog

interface OnReportShareItemClickListener {
    fun onReportShareItemClick(reportItemId: Int)
}
