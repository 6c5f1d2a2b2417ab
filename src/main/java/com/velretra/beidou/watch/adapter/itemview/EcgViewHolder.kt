/*
 * Holds the ECG item's five child views, looked up once when the holder is built; each id must
 * exist in the layout or the non-null property assignment throws.
 */
package com.velretra.beidou.watch.adapter.itemview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.EcgLineView

class EcgViewHolder(view: View) : BaseViewHolder(view) {

    val ecgDate: TextView = view.findViewById(R.id.tv_ecg_measure_date)
    val ecgResultTip: ImageView = view.findViewById(R.id.iv_ecg_result_tip)
    val ecgResult: TextView = view.findViewById(R.id.tv_ecg_result)
    val ecgCurve: EcgLineView = view.findViewById(R.id.ecgLineView_ecg_curve)
    val ecgName: TextView = view.findViewById(R.id.tv_ecg_equipment_name)

}
