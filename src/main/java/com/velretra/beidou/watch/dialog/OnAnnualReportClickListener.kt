/*
 * Single-method callback that receives the Int id of a clicked annual report item.
 */
package com.velretra.beidou.watch.dialog

interface OnAnnualReportClickListener {
    fun onAnnualReportClickListener(annualItemId: Int)
}
