/*
 * Binds each Sport into an item_locus_sport_type row, showing an icon and the sport's name.
 */
package com.velretra.beidou.watch.adapter.locus

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Sport

class LocusSportModeAdapter(sportList: MutableList<Sport>) :
    BaseMultiItemQuickAdapter<Sport, BaseViewHolder>(sportList) {

    /**
     * Registers a single layout, used for items whose item type is -1.
     */
    init {
        // 运动项目列表
        addItemType(-1, R.layout.item_locus_sport_type)
    }

    override fun convert(holder: BaseViewHolder, item: Sport) {
        // The icon comes from the sport's name, converted first to a type and then to a drawable.
        holder.getView<ImageView>(R.id.iv_sport_icon)
            .setImageResource(Sport.getIconFromType(Sport.getTypeFromName(item.name)))
        holder.setText(R.id.sportName, item.name)
    }
}
