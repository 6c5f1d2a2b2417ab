/*
 * Shows each Sport by name, registering layouts for item types 0 and -1, and shows or hides every
 * row's more icon together from one isSelected flag.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Sport

class SportModeAdapter (sportList: MutableList<Sport>): BaseMultiItemQuickAdapter<Sport, BaseViewHolder>(sportList) {

    init {
        addItemType(0, R.layout.view_sport_type_all)
        addItemType(-1, R.layout.view_sport_type_other)
    }

    /**
     * Read at bind time, so a change appears only on rows that are rebound afterwards.
     */
    var isSelected = false

    override fun convert(holder: BaseViewHolder, item: Sport) {
        holder.setText(R.id.sportName, item.name)
        if (isSelected) {
            holder.getView<ImageView>(R.id.moreIcon).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.moreIcon).visibility = View.GONE
        }
    }
}
