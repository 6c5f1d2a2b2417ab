/*
 * Single-method callback that receives the Int id of a clicked report item.
 */
package com.velretra.beidou.watch.dialog

interface OnReportClickListener {
    fun onReportClickListener(reportItemId: Int)
}
