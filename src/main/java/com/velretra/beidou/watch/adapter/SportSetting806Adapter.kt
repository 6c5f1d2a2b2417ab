/*
 * Lists sports under the single item type -1, each with its name and an icon found by mapping the
 * name to a sport type and that type to an icon resource.
 */
package com.velretra.beidou.watch.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Sport

class SportSetting806Adapter (sportList: MutableList<Sport>): BaseMultiItemQuickAdapter<Sport, BaseViewHolder>(
    sportList) {

    init {
        // Type -1 is the only registered layout, so the items are expected to report that type.
        addItemType(-1,R.layout.item_sport_setting)
    }

    override fun convert(holder: BaseViewHolder, item: Sport) {
        holder.getView<ImageView>(R.id.iv_sport_icon).setImageResource(Sport.getIconFromType(Sport.getTypeFromName(item.name)))
        holder.setText(R.id.sportName, item.name)
    }
}
