/*
 * View holder for a failed-load list item that exposes its refresh icon.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class FailedView(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Looked up once, when the holder is built.
     */
    var refreshBtn: ImageView = itemView.findViewById(R.id.iv_cloud_locus_list_failed_icon)

}
